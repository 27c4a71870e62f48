/*
 * Binds the activity_notifications layout to typed fields: a ConstraintLayout root holding a
 * Group, an ImageView and two TextViews whose ids start with "empty", a Toolbar, a plain View and
 * a ViewPager2 for image preview, a RecyclerView and a SwipeRefreshLayout. inflate creates the
 * tree from the layout and hands its root to bind. bind resolves all nine children by id in a
 * fixed order and constructs the binding only when each one is found; otherwise it throws, naming
 * the first id it could not find. Callers then reach the views through the public final fields and
 * the root through getRoot.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.alletia.mobappi.R;

public final class ActivityNotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group draws nothing itself; it is a view so that visibility set on it can
   * apply to the views it references in the layout.
   */
  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView emptyTextDescription;

  @NonNull
  public final Toolbar fragmentToolbar;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View imagePreviewBackground;

  @NonNull
  public final ViewPager2 imagePreviewViewpager;

  @NonNull
  public final RecyclerView notificationList;

  @NonNull
  public final SwipeRefreshLayout pulldown;

  private ActivityNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group emptyGroup, @NonNull ImageView emptyImage, @NonNull TextView emptyText,
      @NonNull TextView emptyTextDescription, @NonNull Toolbar fragmentToolbar,
      @NonNull View imagePreviewBackground, @NonNull ViewPager2 imagePreviewViewpager,
      @NonNull RecyclerView notificationList, @NonNull SwipeRefreshLayout pulldown) {
    this.rootView = rootView;
    this.emptyGroup = emptyGroup;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.emptyTextDescription = emptyTextDescription;
    this.fragmentToolbar = fragmentToolbar;
    this.imagePreviewBackground = imagePreviewBackground;
    this.imagePreviewViewpager = imagePreviewViewpager;
    this.notificationList = notificationList;
    this.pulldown = pulldown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root keeps only the layout params its
    // XML declares.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here because attach is false; the real attach is the
    // addView below, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing, the root has already been
    // added to parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in id.
    int id;
    missingId: {
      // Each step stores the id before the lookup, so after a break id names exactly the view that
      // failed: if emptyText is missing, emptyGroup and emptyImage were found, id holds
      // emptyText's id, and the six later views are never searched.
      id = com.alletia.ajuntamentborrassa55.R.id.emptyGroup;
      Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.emptyImage;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.emptyTextDescription;
      TextView emptyTextDescription = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextDescription == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentborrassa55.R.id.fragmentToolbar;
      Toolbar fragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentToolbar == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentborrassa55.R.id.imagePreviewBackground;
      View imagePreviewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imagePreviewBackground == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentborrassa55.R.id.imagePreviewViewpager;
      ViewPager2 imagePreviewViewpager = ViewBindings.findChildViewById(rootView, id);
      if (imagePreviewViewpager == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentborrassa55.R.id.notificationList;
      RecyclerView notificationList = ViewBindings.findChildViewById(rootView, id);
      if (notificationList == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentborrassa55.R.id.pulldown;
      SwipeRefreshLayout pulldown = ViewBindings.findChildViewById(rootView, id);
      if (pulldown == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; a different root type throws
      // ClassCastException at this cast, even though all nine children were found.
      return new ActivityNotificationsBinding((ConstraintLayout) rootView, emptyGroup, emptyImage,
          emptyText, emptyTextDescription, fragmentToolbar, imagePreviewBackground,
          imagePreviewViewpager, notificationList, pulldown);
    }
    // getResourceName resolves the int id to its "package:type/name" string for the message; an id
    // with no matching resource would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
