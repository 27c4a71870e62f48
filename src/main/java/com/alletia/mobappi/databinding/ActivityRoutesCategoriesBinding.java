/*
 * Binds the route categories layout, a LinearLayout root with a toolbar and a RecyclerView. Both
 * inflate overloads pass the new root to bind, which looks up the two children in a fixed order
 * and throws a NullPointerException naming the first missing id. A returned binding therefore
 * always has a non-null toolbar and list.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.mobappi.R;

/**
 * Binding for activity_routes_categories: the route categories of one level.
 */
public final class ActivityRoutesCategoriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar fragmentToolbar;

  @NonNull
  public final RecyclerView list;

  private ActivityRoutesCategoriesBinding(@NonNull LinearLayout rootView, @NonNull Toolbar fragmentToolbar, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.fragmentToolbar = fragmentToolbar;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoutesCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the placement of the returned root to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoutesCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root for bind. The
    // manual addView below then needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_routes_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoutesCategoriesBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that the throw below can name the view that failed; the
    // toolbar is checked before the list.
    missingId: {
      id = R.id.fragmentToolbar;
      Toolbar fragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentToolbar == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException for any other type.
      return new ActivityRoutesCategoriesBinding((LinearLayout) rootView, fragmentToolbar, list);
    }
    // Only reached through a break from the block above; the numeric id is turned into a resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
