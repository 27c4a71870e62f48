/*
 * Binds the activity_appointment_register layout, whose root is a LinearLayout, to fourteen typed
 * fields, five of them SEditText inputs: email, name, pin, pinConfirm and user. Callers obtain an
 * instance from inflate, which inflates the layout detached, attaches it to a parent by hand if
 * requested and hands the root to bind, or from bind directly on an existing tree. bind looks up
 * each view in a fixed order, and the first absent one aborts construction with an exception
 * naming its id. An instance therefore exists only when all fourteen views are present, and its
 * fields stay fixed afterwards.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.mobappi.R;
import com.alletia.sbaseobjects.views.SEditText;
import com.alletia.sbaseobjects.views.SProgressBar;

public final class ActivityAppointmentRegisterBinding implements ViewBinding {
  /**
   * Set from the view given to bind. The cast to LinearLayout runs only after the fourteen child
   * checks, so a wrong root type surfaces as a ClassCastException, not as a missing-view error.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout buttonContainer;

  @NonNull
  public final ImageView calendarImage;

  @NonNull
  public final CardView cardInput;

  @NonNull
  public final TextView description;

  @NonNull
  public final SEditText email;

  @NonNull
  public final Toolbar fragmentToolbar;

  @NonNull
  public final LinearLayout inputLinear;

  @NonNull
  public final SEditText name;

  @NonNull
  public final SProgressBar nextLoading;

  @NonNull
  public final Button nextStep;

  @NonNull
  public final SEditText pin;

  @NonNull
  public final SEditText pinConfirm;

  @NonNull
  public final TextView pinLabel;

  @NonNull
  public final SEditText user;

  /**
   * Private so that only bind, after confirming every view is non-null, can create an instance;
   * the parameter order matches the call at the end of bind.
   */
  private ActivityAppointmentRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout buttonContainer, @NonNull ImageView calendarImage,
      @NonNull CardView cardInput, @NonNull TextView description, @NonNull SEditText email,
      @NonNull Toolbar fragmentToolbar, @NonNull LinearLayout inputLinear, @NonNull SEditText name,
      @NonNull SProgressBar nextLoading, @NonNull Button nextStep, @NonNull SEditText pin,
      @NonNull SEditText pinConfirm, @NonNull TextView pinLabel, @NonNull SEditText user) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.calendarImage = calendarImage;
    this.cardInput = cardInput;
    this.description = description;
    this.email = email;
    this.fragmentToolbar = fragmentToolbar;
    this.inputLinear = inputLinear;
    this.name = name;
    this.nextLoading = nextLoading;
    this.nextStep = nextStep;
    this.pin = pin;
    this.pinConfirm = pinConfirm;
    this.pinLabel = pinLabel;
    this.user = user;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppointmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment; the returned root has no parent and no
    // layout parameters generated from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppointmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is hard-coded false so the inflater returns the layout root; asking it to
    // attach would make it return parent, which bind cannot use as the root.
    View root = inflater.inflate(R.layout.activity_appointment_register, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppointmentRegisterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The search follows the field order and ends at the first gap. For example, if only user is
    // missing, the thirteen earlier lookups all succeed, then id is set to the user id, the lookup
    // returns null, and the block exits with that id.
    missingId: {
      id = R.id.buttonContainer;
      RelativeLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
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

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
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

      id = R.id.inputLinear;
      LinearLayout inputLinear = ViewBindings.findChildViewById(rootView, id);
      if (inputLinear == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentborrassa55.R.id.name;
      SEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nextLoading;
      SProgressBar nextLoading = ViewBindings.findChildViewById(rootView, id);
      if (nextLoading == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentborrassa55.R.id.nextStep;
      Button nextStep = ViewBindings.findChildViewById(rootView, id);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.pin;
      SEditText pin = ViewBindings.findChildViewById(rootView, id);
      if (pin == null) {
        break missingId;
      }

      id = R.id.pinConfirm;
      SEditText pinConfirm = ViewBindings.findChildViewById(rootView, id);
      if (pinConfirm == null) {
        break missingId;
      }

      id = R.id.pinLabel;
      TextView pinLabel = ViewBindings.findChildViewById(rootView, id);
      if (pinLabel == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentborrassa55.R.id.user;
      SEditText user = ViewBindings.findChildViewById(rootView, id);
      if (user == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups have succeeded; the arguments must stay in the same
      // order as the constructor parameters, since several share the SEditText type and would not
      // be caught if swapped.
      return new ActivityAppointmentRegisterBinding((LinearLayout) rootView, buttonContainer,
          calendarImage, cardInput, description, email, fragmentToolbar, inputLinear, name,
          nextLoading, nextStep, pin, pinConfirm, pinLabel, user);
    }
    // Resolves the id left by the break into its resource name for the exception message; an id
    // without a name makes getResourceName throw its own exception first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
