/*
 * Gives typed access to the views of activity_appointment_login under a LinearLayout root. These
 * are an ImageView, a CardView, three TextViews, a Toolbar, two SProgressBar views, a Button and
 * an SEditText. The inflate overloads build the tree and route its root through bind, which looks
 * up the ten children by id in field order. bind returns the binding once all ten are found and
 * otherwise throws on the first one that is absent.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alletia.sbaseobjects.views.SEditText;
import com.alletia.sbaseobjects.views.SProgressBar;

import com.alletia.mobappi.R;

/**
 * Binding for activity_appointment_login: the phone step of the appointment module. The form views start gone while
 * loading shows the config request.
 */
public final class ActivityAppointmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView calendarImage;

  @NonNull
  public final CardView cardInput;

  @NonNull
  public final TextView description;

  @NonNull
  public final Toolbar fragmentToolbar;

  /**
   * Two progress views are bound, loading and phoneCheckLoading, each found by its own id and held
   * independently.
   */
  @NonNull
  public final SProgressBar loading;

  @NonNull
  public final Button nextStep;

  @NonNull
  public final SProgressBar phoneCheckLoading;

  @NonNull
  public final TextView phoneLabel;

  /**
   * The input is typed as SEditText. A view under R.id.user of another type fails the cast when
   * bind assigns it.
   */
  @NonNull
  public final SEditText user;

  @NonNull
  public final TextView welcomeLabel;

  /**
   * The constructor is private and only bind builds it, after all ten lookups succeed. That is
   * what lets every field be non-null.
   */
  private ActivityAppointmentLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView calendarImage, @NonNull CardView cardInput, @NonNull TextView description, @NonNull Toolbar fragmentToolbar, @NonNull SProgressBar loading, @NonNull Button nextStep, @NonNull SProgressBar phoneCheckLoading, @NonNull TextView phoneLabel, @NonNull SEditText user, @NonNull TextView welcomeLabel) {
    this.rootView = rootView;
    this.calendarImage = calendarImage;
    this.cardInput = cardInput;
    this.description = description;
    this.fragmentToolbar = fragmentToolbar;
    this.loading = loading;
    this.nextStep = nextStep;
    this.phoneCheckLoading = phoneCheckLoading;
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
  public static ActivityAppointmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Works the same as the three-argument form called with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppointmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself, which is what bind
    // expects. Attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_appointment_login, parent, false);
    if (attachToParent) {
      // This line runs only when attachToParent is true, and parent must then be a real ViewGroup.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppointmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out with id set to that view's id.
    // Example: if user is missing, calendarImage through phoneLabel are found, the break leaves id
    // = R.id.user, and no binding is built.
    missingId: {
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

      id = R.id.fragmentToolbar;
      Toolbar fragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentToolbar == null) {
        break missingId;
      }

      id = R.id.loading;
      SProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.nextStep;
      Button nextStep = ViewBindings.findChildViewById(rootView, id);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.phoneCheckLoading;
      SProgressBar phoneCheckLoading = ViewBindings.findChildViewById(rootView, id);
      if (phoneCheckLoading == null) {
        break missingId;
      }

      id = R.id.phoneLabel;
      TextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneLabel == null) {
        break missingId;
      }

      id = R.id.user;
      SEditText user = ViewBindings.findChildViewById(rootView, id);
      if (user == null) {
        break missingId;
      }

      id = R.id.welcomeLabel;
      TextView welcomeLabel = ViewBindings.findChildViewById(rootView, id);
      if (welcomeLabel == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. The root is cast to LinearLayout,
      // the type getRoot returns.
      return new ActivityAppointmentLoginBinding((LinearLayout) rootView, calendarImage, cardInput, description, fragmentToolbar, loading, nextStep, phoneCheckLoading, phoneLabel, user, welcomeLabel);
    }
    // The numeric id is turned into its resource name so the exception shows which view was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
