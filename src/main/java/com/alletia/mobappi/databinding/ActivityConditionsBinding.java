/*
 * Binds the toolbar and web view of the activity_conditions layout to final fields. Inflate builds
 * the tree and calls bind, which requires both children and a ConstraintLayout root before it
 * constructs the binding.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.mobappi.R;

public final class ActivityConditionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar fragmentToolbar;

  @NonNull
  public final WebView webview;

  private ActivityConditionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar fragmentToolbar, @NonNull WebView webview) {
    this.rootView = rootView;
    this.fragmentToolbar = fragmentToolbar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets this layout's root rather than the parent. The parent,
    // if given, only supplies layout parameters until it is attached below, which needs it
    // non-null.
    View root = inflater.inflate(R.layout.activity_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConditionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // If fragmentToolbar is missing, the webview lookup never runs. The break leaves id as
    // R.id.fragmentToolbar, and the exception below names it.
    missingId: {
      id = R.id.fragmentToolbar;
      Toolbar fragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentToolbar == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityConditionsBinding((ConstraintLayout) rootView, fragmentToolbar, webview);
    }
    // Runs only after a break and turns the failing numeric id into its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
