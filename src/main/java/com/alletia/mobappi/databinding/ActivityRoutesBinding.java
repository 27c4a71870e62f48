/*
 * Binds the routes list layout, whose LinearLayout root holds a toolbar and a RecyclerView.
 * inflate always goes through bind, which requires both children by id and throws with the
 * resource name of the first one it cannot find, so any binding it returns has both fields set.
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
 * Binding for activity_routes: the routes of one category.
 */
public final class ActivityRoutesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar fragmentToolbar;

  @NonNull
  public final RecyclerView list;

  private ActivityRoutesBinding(@NonNull LinearLayout rootView, @NonNull Toolbar fragmentToolbar, @NonNull RecyclerView list) {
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
  public static ActivityRoutesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated without layout params from a container; the caller
    // attaches it, for example as the activity content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoutesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent here instead of by the inflater, so the root, not the parent,
    // reaches bind. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_routes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoutesBinding bind(@NonNull View rootView) {
    int id;
    // The toolbar is checked before the list, so a layout missing both reports the toolbar's id.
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

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityRoutesBinding((LinearLayout) rootView, fragmentToolbar, list);
    }
    // Reached only through a break, with id holding the first view that failed to resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
