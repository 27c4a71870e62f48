/*
 * Binds the activity_forgot_password layout: a ConstraintLayout root plus six child views, among
 * them an SEditText and an SMorphButton. Both inflate overloads go through bind, which resolves
 * each child by id in field order. bind stops at the first child it cannot find and throws a
 * NullPointerException naming it. A returned binding therefore always holds all six views, each in
 * a final, non-null field.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.mobappi.R;
import com.alletia.sbaseobjects.views.SEditText;
import com.alletia.sbaseobjects.views.SMorphButton;

public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SMorphButton action;

  @NonNull
  public final CardView card;

  @NonNull
  public final SEditText email;

  @NonNull
  public final Toolbar fragmentToolbar;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView subtitle;

  /**
   * Private, so bind is the only way to build an instance; bind passes the views in the order
   * declared here.
   */
  private ActivityForgotPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull SMorphButton action, @NonNull CardView card, @NonNull SEditText email,
      @NonNull Toolbar fragmentToolbar, @NonNull ImageView image, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.action = action;
    this.card = card;
    this.email = email;
    this.fragmentToolbar = fragmentToolbar;
    this.image = image;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false makes the inflater size root for parent without adding it. The
    // manual addView then attaches it, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This id constant comes from yet another package rather than this app's own. Its value must
      // match the id on the button in this layout, or bind throws at this very first step.
      id = com.onesignal.R.id.action;
      SMorphButton action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentborrassa55.R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentborrassa55.R.id.email;
      SEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentborrassa55.R.id.fragmentToolbar;
      Toolbar fragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentToolbar == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentborrassa55.R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // Casting to ConstraintLayout requires the layout's top element to be one. Otherwise bind
      // fails with ClassCastException even though every child was found.
      return new ActivityForgotPasswordBinding((ConstraintLayout) rootView, action, card, email,
          fragmentToolbar, image, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
