/*
 * Binds the activity_appointment_pin layout, whose root is a LinearLayout, to ten typed view
 * fields. inflate creates the layout detached, adds it to a parent itself when asked, and passes
 * the root to bind; callers that already hold an inflated tree can call bind directly. bind
 * resolves the views one by one and either returns a fully populated instance or throws at the
 * first lookup that comes back null, so no instance ever has a missing view.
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

public final class ActivityAppointmentPinBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is set from the view passed to bind after a cast, which fails with a
   * ClassCastException if that view is not a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout buttonContainer;

  @NonNull
  public final CardView cardInput;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final Toolbar fragmentToolbar;

  @NonNull
  public final SProgressBar nextLoading;

  @NonNull
  public final Button nextStep;

  @NonNull
  public final SEditText pin;

  @NonNull
  public final ImageView pinImage;

  @NonNull
  public final TextView pinLabel;

  /**
   * Reachable only from bind after each view has been found, which is what keeps the non-null
   * markers on the fields true.
   */
  private ActivityAppointmentPinBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout buttonContainer, @NonNull CardView cardInput,
      @NonNull TextView description, @NonNull TextView emptyView, @NonNull Toolbar fragmentToolbar,
      @NonNull SProgressBar nextLoading, @NonNull Button nextStep, @NonNull SEditText pin,
      @NonNull ImageView pinImage, @NonNull TextView pinLabel) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.cardInput = cardInput;
    this.description = description;
    this.emptyView = emptyView;
    this.fragmentToolbar = fragmentToolbar;
    this.nextLoading = nextLoading;
    this.nextStep = nextStep;
    this.pin = pin;
    this.pinImage = pinImage;
    this.pinLabel = pinLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppointmentPinBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, which leaves the returned root
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppointmentPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when the caller wants attachment keeps the return value equal to the
    // layout root; with true the inflater would hand back parent, and bind would then work on the
    // wrong view.
    View root = inflater.inflate(R.layout.activity_appointment_pin, parent, false);
    // parent is declared nullable but must be non-null when attachToParent is true, or addView
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppointmentPinBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in field order and stop at the first gap. If the layout lacked both pin and
    // pinLabel, id ends as R.id.pin because the search for pinLabel is never reached.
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

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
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

      id = R.id.pin;
      SEditText pin = ViewBindings.findChildViewById(rootView, id);
      if (pin == null) {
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

      // Reached only when all ten lookups found a view; no instance is created on any failure
      // path.
      return new ActivityAppointmentPinBinding((LinearLayout) rootView, buttonContainer, cardInput,
          description, emptyView, fragmentToolbar, nextLoading, nextStep, pin, pinImage, pinLabel);
    }
    // Converts the numeric id that stopped the search into its resource name so the exception
    // message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
