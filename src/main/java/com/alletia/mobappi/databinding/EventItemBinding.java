/*
 * Binds the event row layout: a FrameLayout root holding a CardView, an ImageView named
 * addToCalendar, and six TextViews for the category, day, hour, place, subtitle and title. inflate
 * always passes the new root to bind. bind looks up the eight children by id in a fixed order, and
 * the first lookup that returns null ends the search and throws a NullPointerException carrying
 * that id's resource name. A binding is therefore only ever built with every field non-null.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.mobappi.R;

/**
 * Binding for event_item: one event of the day or one session, with its add-to-calendar button.
 */
public final class EventItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is an ImageView and not a button class, so a click listener has to be set on it directly;
   * bind requires it in every row.
   */
  @NonNull
  public final ImageView addToCalendar;

  /**
   * The card is a separate child of the FrameLayout root, not the root itself, so getRoot() and
   * card are different views.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final TextView category;

  /**
   * dayTv, hourTv and placeTv are required TextViews like the others; a layout that omits one of
   * them fails bind even if it is never shown.
   */
  @NonNull
  public final TextView dayTv;

  @NonNull
  public final TextView hourTv;

  @NonNull
  public final TextView placeTv;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * The order is positional and must match the call at the end of bind. Six of the parameters are
   * TextViews, so a swap compiles but silently binds the wrong text fields.
   */
  private EventItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView addToCalendar, @NonNull CardView card, @NonNull TextView category, @NonNull TextView dayTv, @NonNull TextView hourTv, @NonNull TextView placeTv, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.addToCalendar = addToCalendar;
    this.card = card;
    this.category = category;
    this.dayTv = dayTv;
    this.hourTv = hourTv;
    this.placeTv = placeTv;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params from a container, so the caller must attach the root
    // and supply the sizing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the row root. The manual addView means
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventItemBinding bind(@NonNull View rootView) {
    int id;
    // Each check assigns id first, so the throw names the earliest missing view in the order
    // addToCalendar, card, category, dayTv, hourTv, placeTv, subtitle, title; a layout missing
    // card and title reports card.
    missingId: {
      id = R.id.addToCalendar;
      ImageView addToCalendar = ViewBindings.findChildViewById(rootView, id);
      if (addToCalendar == null) {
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

      id = R.id.dayTv;
      TextView dayTv = ViewBindings.findChildViewById(rootView, id);
      if (dayTv == null) {
        break missingId;
      }

      id = R.id.hourTv;
      TextView hourTv = ViewBindings.findChildViewById(rootView, id);
      if (hourTv == null) {
        break missingId;
      }

      id = R.id.placeTv;
      TextView placeTv = ViewBindings.findChildViewById(rootView, id);
      if (placeTv == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException for any other root type.
      return new EventItemBinding((FrameLayout) rootView, addToCalendar, card, category, dayTv, hourTv, placeTv, subtitle, title);
    }
    // Only reached through a break; getResourceName turns the stored id into readable text for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
