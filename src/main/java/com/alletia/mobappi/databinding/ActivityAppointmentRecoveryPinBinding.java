/*
 * Gives typed access to the nine views of the activity_appointment_recovery_pin layout, rooted in
 * a LinearLayout and including an SEditText field named phone. Creation runs through inflate,
 * which inflates detached, optionally attaches, and then delegates to bind, or through bind alone
 * on an existing tree. bind checks each required view in a fixed sequence and builds the object
 * only when none is missing, so all public fields are non-null for the life of the instance.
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

public final class ActivityAppointmentRecoveryPinBinding implements ViewBinding {
  /**
   * Holds the view handed to bind; the LinearLayout cast happens only after all nine child lookups
   * pass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout buttonContainer;

  @NonNull
  public final CardView cardInput;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final Toolbar fragmentToolbar;

  @NonNull
  public final SProgressBar nextLoading;

  @NonNull
  public final Button nextStep;

  @NonNull
  public final SEditText phone;

  @NonNull
  public final ImageView pinImage;

  @NonNull
  public final TextView pinLabel;

  /**
   * Private, leaving bind as the single entry point that validates every view before construction.
   */
  private ActivityAppointmentRecoveryPinBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout buttonContainer, @NonNull CardView cardInput,
      @NonNull TextView emptyView, @NonNull Toolbar fragmentToolbar,
      @NonNull SProgressBar nextLoading, @NonNull Button nextStep, @NonNull SEditText phone,
      @NonNull ImageView pinImage, @NonNull TextView pinLabel) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.cardInput = cardInput;
    this.emptyView = emptyView;
    this.fragmentToolbar = fragmentToolbar;
    this.nextLoading = nextLoading;
    this.nextStep = nextStep;
    this.phone = phone;
    this.pinImage = pinImage;
    this.pinLabel = pinLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppointmentRecoveryPinBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachment off, so the caller receives an unattached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppointmentRecoveryPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because then it would return parent and bind would
    // not receive the layout root.
    View root = inflater.inflate(R.layout.activity_appointment_recovery_pin, parent, false);
    // Requires parent to be non-null whenever attachToParent is true; otherwise addView fails with
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppointmentRecoveryPinBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is overwritten before each search, so after a break it names the failed view. With
    // buttonContainer and cardInput present but emptyView absent, id ends as R.id.emptyView, and
    // the six views after it are skipped.
    missingId: {
      id = R.id.buttonContainer;
      RelativeLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.cardInput;
      CardView cardInput = ViewBindings.findChildViewById(rootView, id);
      if (cardInput == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentborrassa55.R.id.fragmentToolbar;
      Toolbar fragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentToolbar == null) {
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

      id = com.alletia.ajuntamentborrassa55.R.id.phone;
      SEditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.pinImage;
      ImageView pinImage = ViewBindings.findChildViewById(rootView, id);
      if (pinImage == null) {
        break missingId;
      }

      id = R.id.pinLabel;
      TextView pinLabel = ViewBindings.findChildViewById(rootView, id);
      if (pinLabel == null) {
        break missingId;
      }

      // Only reached once every lookup has returned a view, so the constructor never sees null.
      return new ActivityAppointmentRecoveryPinBinding((LinearLayout) rootView, buttonContainer,
          cardInput, emptyView, fragmentToolbar, nextLoading, nextStep, phone, pinImage, pinLabel);
    }
    // Turns the integer id into its full resource name for the message; if the id has no name,
    // Resources throws instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
