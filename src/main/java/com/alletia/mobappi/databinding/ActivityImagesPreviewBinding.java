/*
 * Binds the activity_images_preview layout, exposing a plain background View and a ViewPager2
 * under a ConstraintLayout root. Both inflate overloads end in bind. bind requires both ids to be
 * found beneath the root and throws a NullPointerException naming the first missing one; otherwise
 * it returns a binding whose fields are never null.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.alletia.mobappi.R;

public final class ActivityImagesPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so callers get only View methods on it, such as visibility or alpha,
   * unless they cast it.
   */
  @NonNull
  public final View imagePreviewBackground;

  @NonNull
  public final ViewPager2 imagePreviewViewpager;

  private ActivityImagesPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View imagePreviewBackground, @NonNull ViewPager2 imagePreviewViewpager) {
    this.rootView = rootView;
    this.imagePreviewBackground = imagePreviewBackground;
    this.imagePreviewViewpager = imagePreviewViewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagesPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagesPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives root LayoutParams from parent, and bind
    // then always sees root itself. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_images_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagesPreviewBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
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

      return new ActivityImagesPreviewBinding((ConstraintLayout) rootView,
          imagePreviewBackground, imagePreviewViewpager);
    }
    // For example, if the root has the background view but not the pager, id holds the pager's
    // constant here and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
