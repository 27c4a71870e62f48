/*
 * Holds typed references to the row_appointment views: the card, the category, date and
 * description texts, a cancel text and a delete image button. Rows come from an inflate overload
 * or from passing an existing root to bind, and both paths run the same six lookups in field
 * order. A returned binding has every field set. If any child is missing, the lookups stop there
 * and a NullPointerException names that child's resource.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.mobappi.R;

/**
 * Binding for row_appointment: one requested appointment with its cancel and delete buttons.
 */
public final class RowAppointmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The cancel action is a TextView, while delete below is an ImageButton, so the two are typed
   * differently even though both are controls on the row.
   */
  @NonNull
  public final TextView cancel;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView category;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageButton delete;

  @NonNull
  public final TextView description;

  /**
   * Private and fed only by bind, which null-checks each argument before calling.
   */
  private RowAppointmentBinding(@NonNull FrameLayout rootView, @NonNull TextView cancel, @NonNull CardView card, @NonNull TextView category, @NonNull TextView date, @NonNull ImageButton delete, @NonNull TextView description) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.card = card;
    this.category = category;
    this.date = date;
    this.delete = delete;
    this.description = description;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; adding the root to it is done by
    // addView below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.row_appointment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAppointmentBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order from cancel to description. On a null result the break
    // leaves id at that child, so the error reports the first gap; for example, it names category
    // if cancel and card were found.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageButton delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a different root type fails here rather than with the
      // missing-view message.
      return new RowAppointmentBinding((FrameLayout) rootView, cancel, card, category, date, delete, description);
    }
    // Maps the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
