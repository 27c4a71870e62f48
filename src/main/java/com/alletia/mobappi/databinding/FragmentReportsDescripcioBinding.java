/*
 * Connects the views of the fragment_reports_descripcio layout to typed fields. The inflate
 * methods build the view tree and pass its root to bind. bind finds the seven required child views
 * by id and gives them, with the root, to the private constructor. Because bind is the only path
 * to an instance, every field is non-null. A layout lacking any of these ids makes bind throw
 * rather than return a partial binding.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.mobappi.R;
import com.alletia.sbaseobjects.views.SEditText;
import com.alletia.sbaseobjects.views.STextView;

public final class FragmentReportsDescripcioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final STextView date;

  @NonNull
  public final SEditText descripcio;

  @NonNull
  public final View separator;

  @NonNull
  public final STextView stepNumber;

  @NonNull
  public final STextView time;

  @NonNull
  public final STextView title;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private FragmentReportsDescripcioBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView card, @NonNull STextView date, @NonNull SEditText descripcio,
      @NonNull View separator, @NonNull STextView stepNumber, @NonNull STextView time,
      @NonNull STextView title) {
    this.rootView = rootView;
    this.card = card;
    this.date = date;
    this.descripcio = descripcio;
    this.separator = separator;
    this.stepNumber = stepNumber;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportsDescripcioBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root gets no layout parameters from a parent and
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportsDescripcioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and attaching is done by hand below, so
    // attachToParent true with a null parent ends in a NullPointerException from addView.
    View root = inflater.inflate(R.layout.fragment_reports_descripcio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportsDescripcioBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break skips the return and lands on the throw, with id still set to the first id that was
    // not found.
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.date;
      STextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.descripcio;
      SEditText descripcio = ViewBindings.findChildViewById(rootView, id);
      if (descripcio == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.stepNumber;
      STextView stepNumber = ViewBindings.findChildViewById(rootView, id);
      if (stepNumber == null) {
        break missingId;
      }

      id = R.id.time;
      STextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      STextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentReportsDescripcioBinding((ConstraintLayout) rootView, card, date,
          descripcio, separator, stepNumber, time, title);
    }
    // Example: with date absent, id is R.id.date, so the message ends in a resource name like
    // com.alletia.mobappi:id/date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
