/*
 * Gives typed access to the views of the activity_news_list layout: its root ConstraintLayout plus
 * two RecyclerViews, a TextView, a Toolbar and a SwipeRefreshLayout. Both inflate overloads build
 * the view tree from the layout and pass its root to bind. bind looks up each child by resource id
 * and builds the object only when all five are present, so every field of an instance holds a
 * view. The class keeps no other state and only hands out references.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.mobappi.R;

public final class ActivityNewsListBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which is the ViewBinding contract for getting the
   * top of the tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView categoriesList;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final Toolbar fragmentToolbar;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout swipe;

  private ActivityNewsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView categoriesList, @NonNull TextView categoryName,
      @NonNull Toolbar fragmentToolbar, @NonNull RecyclerView list,
      @NonNull SwipeRefreshLayout swipe) {
    this.rootView = rootView;
    this.categoriesList = categoriesList;
    this.categoryName = categoryName;
    this.fragmentToolbar = fragmentToolbar;
    this.list = list;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets only the layout params its XML declares and is attached
    // nowhere, so the caller must add getRoot() to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attach set to false, so it only supplies layout params; attaching
    // happens through addView below, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_news_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in id.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss: with both categoryName and list
      // absent, id still holds categoryName's id at the break, and list is never searched.
      id = com.alletia.ajuntamentborrassa55.R.id.categoriesList;
      RecyclerView categoriesList = ViewBindings.findChildViewById(rootView, id);
      if (categoriesList == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentborrassa55.R.id.categoryName;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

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

      id = com.alletia.ajuntamentborrassa55.R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a ConstraintLayout; any other root type
      // throws ClassCastException here rather than the NullPointerException below.
      return new ActivityNewsListBinding((ConstraintLayout) rootView, categoriesList, categoryName,
          fragmentToolbar, list, swipe);
    }
    // getResourceName turns the int id back into its "package:id/name" form, so a missing
    // categoryName reads as "...ID: <package>:id/categoryName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
