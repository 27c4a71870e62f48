/*
 * Binds a layout with a LinearLayout root that holds a title, a description, a CardView, a
 * ViewPager2 and an ImageView named playButton. Both inflate overloads end in bind, which resolves
 * the five children in a fixed order and throws a NullPointerException with the resource name of
 * the first one missing. Any binding it returns has all five fields set.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.alletia.mobappi.R;

public final class ItemAboutUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  /**
   * imagesCardView and imagesPager are looked up separately, so the pager is not reached through
   * the card; both ids must be present in the layout.
   */
  @NonNull
  public final CardView imagesCardView;

  /**
   * A ViewPager2 still needs an adapter to be set before it shows anything; the binding only holds
   * the reference.
   */
  @NonNull
  public final ViewPager2 imagesPager;

  /**
   * This is an ImageView, so any click handling is attached to it directly; it is required even
   * where nothing plays.
   */
  @NonNull
  public final ImageView playButton;

  @NonNull
  public final TextView title;

  private ItemAboutUsBinding(@NonNull LinearLayout rootView, @NonNull TextView description, @NonNull CardView imagesCardView, @NonNull ViewPager2 imagesPager, @NonNull ImageView playButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.imagesCardView = imagesCardView;
    this.imagesPager = imagesPager;
    this.playButton = playButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller must put the returned root into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind sees the layout root. When attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.item_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAboutUsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The order is description, imagesCardView, imagesPager, playButton, title; for example, if
    // both imagesPager and title are missing, the error names imagesPager.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.imagesCardView;
      CardView imagesCardView = ViewBindings.findChildViewById(rootView, id);
      if (imagesCardView == null) {
        break missingId;
      }

      id = R.id.imagesPager;
      ViewPager2 imagesPager = ViewBindings.findChildViewById(rootView, id);
      if (imagesPager == null) {
        break missingId;
      }

      id = R.id.playButton;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new ItemAboutUsBinding((LinearLayout) rootView, description, imagesCardView, imagesPager, playButton, title);
    }
    // Reached only through a break, with id still naming the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
