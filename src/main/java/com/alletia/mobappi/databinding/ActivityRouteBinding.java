/*
 * Holds typed references to the children of the route screen layout, either by inflating that
 * layout or by binding to a root that is already inflated. Both inflate overloads end in bind,
 * which looks up each required child by id and stops at the first one that is absent, so every
 * binding that gets built has all of its fields set. The root must be a ConstraintLayout, and it
 * serves both as getRoot() and as the constraint field.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alletia.sbaseobjects.views.SProgressBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.alletia.mobappi.R;

/**
 * Binding for activity_route: the route map with its place list over it.
 */
public final class ActivityRouteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up as a plain View, so a view of any class carrying this id satisfies bind.
   */
  @NonNull
  public final View blurView;

  @NonNull
  public final FloatingActionButton centerBtn;

  /**
   * The same object as rootView, because bind passes the root twice; there is no lookup by id for
   * this field.
   */
  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final Toolbar fragmentToolbar;

  @NonNull
  public final FloatingActionButton layerTypeBtn;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SProgressBar loading;

  private ActivityRouteBinding(@NonNull ConstraintLayout rootView, @NonNull View blurView, @NonNull FloatingActionButton centerBtn, @NonNull ConstraintLayout constraint, @NonNull Toolbar fragmentToolbar, @NonNull FloatingActionButton layerTypeBtn, @NonNull RecyclerView list, @NonNull SProgressBar loading) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.centerBtn = centerBtn;
    this.constraint = constraint;
    this.fragmentToolbar = fragmentToolbar;
    this.layerTypeBtn = layerTypeBtn;
    this.list = list;
    this.loading = loading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_ attributes apply only once the caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view itself below, so bind receives the
    // layout root and not the parent. A null parent is allowed only when attachToParent is false,
    // because otherwise addView is called on null.
    View root = inflater.inflate(R.layout.activity_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRouteBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before testing the result. The first null breaks out with id
    // still naming that view, so when several views are absent, the one earliest in this order
    // (blurView, centerBtn, fragmentToolbar, ...) is reported.
    missingId: {
      id = R.id.blurView;
      View blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.centerBtn;
      FloatingActionButton centerBtn = ViewBindings.findChildViewById(rootView, id);
      if (centerBtn == null) {
        break missingId;
      }

      id = R.id.fragmentToolbar;
      Toolbar fragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentToolbar == null) {
        break missingId;
      }

      id = R.id.layerTypeBtn;
      FloatingActionButton layerTypeBtn = ViewBindings.findChildViewById(rootView, id);
      if (layerTypeBtn == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading;
      SProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The casts throw ClassCastException if the root is not a ConstraintLayout. The same root
      // fills both rootView and constraint.
      return new ActivityRouteBinding((ConstraintLayout) rootView, blurView, centerBtn, (ConstraintLayout) rootView, fragmentToolbar, layerTypeBtn, list, loading);
    }
    // Reached only through a break. The numeric id becomes its resource name for the message; for
    // example, a layout that has every view except list reports the id of list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
