/*
 * Gives typed access to the views of activity_menu, found under a FrameLayout root. These are a
 * background ImageView, a FrameLayout named container, a RecyclerView, an ImageView named
 * multiBack, a NestedScrollView, a SideMenu view and two TextViews. inflate creates the tree and
 * sends its root to bind. bind finds the eight children by id and builds the binding only when all
 * are present; otherwise it throws, naming the first missing one.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.mobappi.R;
import com.alletia.mobappi.views.SideMenu;

/**
 * Every view reference is final and set once by the private constructor, so a binding always
 * points at the same views.
 */
public final class ActivityMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * container is a FrameLayout of its own inside the tree, separate from rootView, which getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ImageView multiBack;

  @NonNull
  public final NestedScrollView scroll;

  /**
   * SideMenu is this app's own view class, so the view found under R.id.sideMenu must be of that
   * class.
   */
  @NonNull
  public final SideMenu sideMenu;

  @NonNull
  public final TextView userButton;

  @NonNull
  public final TextView weather;

  /**
   * The constructor is private. bind calls it only after all eight lookups returned a view.
   */
  private ActivityMenuBinding(@NonNull FrameLayout rootView, @NonNull ImageView backgroundImage, @NonNull FrameLayout container, @NonNull RecyclerView list, @NonNull ImageView multiBack, @NonNull NestedScrollView scroll, @NonNull SideMenu sideMenu, @NonNull TextView userButton, @NonNull TextView weather) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.container = container;
    this.list = list;
    this.multiBack = multiBack;
    this.scroll = scroll;
    this.sideMenu = sideMenu;
    this.userButton = userButton;
    this.weather = weather;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root instead of the parent. The optional
    // attach is done by addView on the next line.
    View root = inflater.inflate(R.layout.activity_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before the lookup, so the break leaves the failing id in place.
    // Example: if weather is missing, the other seven are found first, and the message then names
    // R.id.weather.
    missingId: {
      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.multiBack;
      ImageView multiBack = ViewBindings.findChildViewById(rootView, id);
      if (multiBack == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.sideMenu;
      SideMenu sideMenu = ViewBindings.findChildViewById(rootView, id);
      if (sideMenu == null) {
        break missingId;
      }

      id = R.id.userButton;
      TextView userButton = ViewBindings.findChildViewById(rootView, id);
      if (userButton == null) {
        break missingId;
      }

      id = R.id.weather;
      TextView weather = ViewBindings.findChildViewById(rootView, id);
      if (weather == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, matching the type that getRoot returns.
      return new ActivityMenuBinding((FrameLayout) rootView, backgroundImage, container, list, multiBack, scroll, sideMenu, userButton, weather);
    }
    // getResourceName converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
