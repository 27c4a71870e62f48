/*
 * Binds the activity_login layout: a LinearLayout root with nine child views, including a
 * CheckBox, an SEditText and an SMorphButton. Both inflate overloads feed the inflated root to
 * bind. bind checks the children in declaration order and throws a NullPointerException for the
 * first id it cannot find, so every field of a returned binding refers to a view. It sets no
 * listeners or text; it only locates views.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.mobappi.R;
import com.alletia.sbaseobjects.views.SEditText;
import com.alletia.sbaseobjects.views.SMorphButton;

/**
 * All references are final, so a binding cannot be re-pointed at another tree. Each view hierarchy
 * needs its own inflate or bind call.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SMorphButton action;

  @NonNull
  public final ImageView calendarImage;

  @NonNull
  public final CardView cardInput;

  @NonNull
  public final CheckBox conditionsAccepted;

  @NonNull
  public final TextView conditionsLink;

  @NonNull
  public final Toolbar fragmentToolbar;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final SEditText user;

  @NonNull
  public final TextView welcomeLabel;

  /**
   * Argument order here must match the return statement in bind. Several parameters are TextView,
   * so a swap would compile but mislabel views.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull SMorphButton action,
      @NonNull ImageView calendarImage, @NonNull CardView cardInput,
      @NonNull CheckBox conditionsAccepted, @NonNull TextView conditionsLink,
      @NonNull Toolbar fragmentToolbar, @NonNull TextView phoneLabel, @NonNull SEditText user,
      @NonNull TextView welcomeLabel) {
    this.rootView = rootView;
    this.action = action;
    this.calendarImage = calendarImage;
    this.cardInput = cardInput;
    this.conditionsAccepted = conditionsAccepted;
    this.conditionsLink = conditionsLink;
    this.fragmentToolbar = fragmentToolbar;
    this.phoneLabel = phoneLabel;
    this.user = user;
    this.welcomeLabel = welcomeLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so root gets no LayoutParams derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to derive LayoutParams. Adding root by hand afterwards means
    // bind always receives root, and a null parent with attachToParent true would fail at addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This id constant comes from a different package than most of the others. At runtime only
      // its value matters, and it must equal the id on the button in this layout.
      id = com.onesignal.R.id.action;
      SMorphButton action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.calendarImage;
      ImageView calendarImage = ViewBindings.findChildViewById(rootView, id);
      if (calendarImage == null) {
        break missingId;
      }

      id = R.id.cardInput;
      CardView cardInput = ViewBindings.findChildViewById(rootView, id);
      if (cardInput == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentborrassa55.R.id.conditionsAccepted;
      CheckBox conditionsAccepted = ViewBindings.findChildViewById(rootView, id);
      if (conditionsAccepted == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentborrassa55.R.id.conditionsLink;
      TextView conditionsLink = ViewBindings.findChildViewById(rootView, id);
      if (conditionsLink == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentborrassa55.R.id.fragmentToolbar;
      Toolbar fragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentToolbar == null) {
        break missingId;
      }

      id = R.id.phoneLabel;
      TextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneLabel == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentborrassa55.R.id.user;
      SEditText user = ViewBindings.findChildViewById(rootView, id);
      if (user == null) {
        break missingId;
      }

      id = R.id.welcomeLabel;
      TextView welcomeLabel = ViewBindings.findChildViewById(rootView, id);
      if (welcomeLabel == null) {
        break missingId;
      }

      return new ActivityLoginBinding((LinearLayout) rootView, action, calendarImage, cardInput,
          conditionsAccepted, conditionsLink, fragmentToolbar, phoneLabel, user, welcomeLabel);
    }
    // Reached only through a break. For example, a layout lacking conditionsLink passes the first
    // four lookups, breaks on the fifth and reports conditionsLink's resource name; the later
    // views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
