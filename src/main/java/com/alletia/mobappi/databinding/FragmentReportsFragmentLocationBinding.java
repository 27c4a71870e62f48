/*
 * Connects the views of the fragment_reports_fragment_location layout to typed fields. Inflating
 * goes through bind, which looks up twelve required child views in a fixed order. It stops at the
 * first one not found and throws; otherwise it passes them all, with the root, to the private
 * constructor. The result exposes each view as a public final field and the root through getRoot,
 * and no instance exists without every field set.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alletia.mobappi.R;
import com.alletia.sbaseobjects.views.STextView;

public final class FragmentReportsFragmentLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton centerBtn;

  @NonNull
  public final STextView descLocationInfo;

  @NonNull
  public final FloatingActionButton helpBtn;

  @NonNull
  public final ImageView imageLocationInfo;

  @NonNull
  public final FloatingActionButton layerTypeBtn;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final View separator;

  @NonNull
  public final Switch showMap;

  @NonNull
  public final STextView stepNumber;

  @NonNull
  public final STextView subtitle;

  @NonNull
  public final STextView title;

  @NonNull
  public final STextView titleLocationInfo;

  /**
   * Three parameters are FloatingActionButton and five are STextView, so the argument order must
   * match the call in bind. Swapped arguments of the same type still compile but put views in the
   * wrong fields.
   */
  private FragmentReportsFragmentLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton centerBtn, @NonNull STextView descLocationInfo,
      @NonNull FloatingActionButton helpBtn, @NonNull ImageView imageLocationInfo,
      @NonNull FloatingActionButton layerTypeBtn, @NonNull FrameLayout mapContainer,
      @NonNull View separator, @NonNull Switch showMap, @NonNull STextView stepNumber,
      @NonNull STextView subtitle, @NonNull STextView title, @NonNull STextView titleLocationInfo) {
    this.rootView = rootView;
    this.centerBtn = centerBtn;
    this.descLocationInfo = descLocationInfo;
    this.helpBtn = helpBtn;
    this.imageLocationInfo = imageLocationInfo;
    this.layerTypeBtn = layerTypeBtn;
    this.mapContainer = mapContainer;
    this.separator = separator;
    this.showMap = showMap;
    this.stepNumber = stepNumber;
    this.subtitle = subtitle;
    this.title = title;
    this.titleLocationInfo = titleLocationInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportsFragmentLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root carries no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportsFragmentLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build fitting layout parameters without
    // attaching. The explicit addView below needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_reports_fragment_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportsFragmentLocationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups stop at the first miss, so when several ids are absent only the earliest one in this
    // order is named in the exception.
    missingId: {
      id = R.id.centerBtn;
      FloatingActionButton centerBtn = ViewBindings.findChildViewById(rootView, id);
      if (centerBtn == null) {
        break missingId;
      }

      id = R.id.descLocationInfo;
      STextView descLocationInfo = ViewBindings.findChildViewById(rootView, id);
      if (descLocationInfo == null) {
        break missingId;
      }

      id = R.id.helpBtn;
      FloatingActionButton helpBtn = ViewBindings.findChildViewById(rootView, id);
      if (helpBtn == null) {
        break missingId;
      }

      id = R.id.imageLocationInfo;
      ImageView imageLocationInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageLocationInfo == null) {
        break missingId;
      }

      id = R.id.layerTypeBtn;
      FloatingActionButton layerTypeBtn = ViewBindings.findChildViewById(rootView, id);
      if (layerTypeBtn == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.showMap;
      // The generic result is cast to the declared type on assignment. A view with this id that is
      // of another class therefore throws ClassCastException here, instead of the missing-view
      // error.
      Switch showMap = ViewBindings.findChildViewById(rootView, id);
      if (showMap == null) {
        break missingId;
      }

      id = R.id.stepNumber;
      STextView stepNumber = ViewBindings.findChildViewById(rootView, id);
      if (stepNumber == null) {
        break missingId;
      }

      id = R.id.subtitle;
      STextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      STextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleLocationInfo;
      STextView titleLocationInfo = ViewBindings.findChildViewById(rootView, id);
      if (titleLocationInfo == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast requires a ConstraintLayout root.
      return new FragmentReportsFragmentLocationBinding((ConstraintLayout) rootView, centerBtn,
          descLocationInfo, helpBtn, imageLocationInfo, layerTypeBtn, mapContainer, separator,
          showMap, stepNumber, subtitle, title, titleLocationInfo);
    }
    // Example: if showMap is absent, lookups stop there with id equal to R.id.showMap. The message
    // names that resource even if later ids are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
