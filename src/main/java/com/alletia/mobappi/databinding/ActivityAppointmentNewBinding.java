/*
 * Holds typed references to the views of the activity_appointment_new layout so callers can reach
 * them without repeated id lookups. Control enters either through inflate, which builds the layout
 * and passes its root on, or directly through bind with an existing view tree. bind searches for
 * ten child views in a fixed order and constructs an instance only when all of them are present;
 * otherwise it throws, naming the first id it could not find. Instances hold no other state, and
 * their fields never change after construction.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.mobappi.R;
import com.alletia.sbaseobjects.views.SProgressBar;

public final class ActivityAppointmentNewBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the given view to ConstraintLayout only after every child
   * lookup succeeds, so a tree with the right children but a different root type fails with a
   * ClassCastException instead of the missing-view message.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardInput;

  @NonNull
  public final TextView category;

  @NonNull
  public final EditText comment;

  @NonNull
  public final Toolbar fragmentToolbar;

  @NonNull
  public final LinearLayout inputLinear;

  @NonNull
  public final SProgressBar loading;

  @NonNull
  public final Button newAppointment;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView timetable;

  @NonNull
  public final TextView title;

  /**
   * Private so that bind is the only path to an instance, which means every argument has already
   * passed a null check.
   */
  private ActivityAppointmentNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardInput, @NonNull TextView category, @NonNull EditText comment,
      @NonNull Toolbar fragmentToolbar, @NonNull LinearLayout inputLinear,
      @NonNull SProgressBar loading, @NonNull Button newAppointment, @NonNull TextView time,
      @NonNull TextView timetable, @NonNull TextView title) {
    this.rootView = rootView;
    this.cardInput = cardInput;
    this.category = category;
    this.comment = comment;
    this.fragmentToolbar = fragmentToolbar;
    this.inputLinear = inputLinear;
    this.loading = loading;
    this.newAppointment = newAppointment;
    this.time = time;
    this.timetable = timetable;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppointmentNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflater creates no layout parameters for the layout root; prefer the
    // three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppointmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always refused here because the inflater would otherwise return the parent
    // rather than the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_appointment_new, parent, false);
    // Manual attachment assumes a non-null parent; passing true with a null parent ends in a
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppointmentNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores its id before searching, so a break leaves exactly that id behind. For
    // example, if cardInput and category are found but comment is not, the block exits with id
    // equal to R.id.comment, and the seven later views are never searched.
    missingId: {
      id = R.id.cardInput;
      CardView cardInput = ViewBindings.findChildViewById(rootView, id);
      if (cardInput == null) {
        break missingId;
      }

      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.comment;
      EditText comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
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

      id = com.alletia.ajuntamentborrassa55.R.id.loading;
      SProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.newAppointment;
      Button newAppointment = ViewBindings.findChildViewById(rootView, id);
      if (newAppointment == null) {
        break missingId;
      }

      id = coil.gif.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.timetable;
      TextView timetable = ViewBindings.findChildViewById(rootView, id);
      if (timetable == null) {
        break missingId;
      }

      id = coil.gif.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityAppointmentNewBinding((ConstraintLayout) rootView, cardInput, category,
          comment, fragmentToolbar, inputLinear, loading, newAppointment, time, timetable, title);
    }
    // getResourceName expands the integer id into its package:type/entry name for the message, and
    // throws its own not-found exception if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
