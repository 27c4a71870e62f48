/*
 * Gives typed access to the toolbar and RecyclerView of the activity_event_sessions_list layout.
 * The inflate overloads read the layout and pass its root to bind. bind looks up both views by id
 * and throws a NullPointerException naming the first id it cannot find; otherwise it wraps both
 * views, with the root cast to LinearLayout.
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

public final class ActivityEventSessionsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar fragmentToolbar;

  @NonNull
  public final RecyclerView list;

  private ActivityEventSessionsListBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar fragmentToolbar, @NonNull RecyclerView list) {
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
  public static ActivityEventSessionsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventSessionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies LayoutParams. Attaching by hand keeps root, not parent, as bind's
    // input, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_event_sessions_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventSessionsListBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = com.alletia.ajuntamentborrassa55.R.id.fragmentToolbar;
      Toolbar fragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentToolbar == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentborrassa55.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // If the toolbar is missing, id still equals its constant and the list is never looked up. A
      // root that is not a LinearLayout fails with ClassCastException at this cast.
      return new ActivityEventSessionsListBinding((LinearLayout) rootView, fragmentToolbar, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
