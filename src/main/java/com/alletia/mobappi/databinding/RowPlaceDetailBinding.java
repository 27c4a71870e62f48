/*
 * Holds typed references to the nine views of row_place_detail: the card, the title, address, city
 * and distance texts, and the location, mail, phone and web images. An inflate overload creates
 * the tree and passes it on, or a caller hands an existing root straight to bind. bind runs the
 * nine lookups in field order and builds the binding only when all of them succeed. Otherwise it
 * throws a NullPointerException that names the first id it could not find.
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
 * Binding for row_place_detail: one place of the places list, with its distance and contact buttons.
 */
public final class RowPlaceDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView city;

  @NonNull
  public final TextView distance;

  @NonNull
  public final ImageView location;

  @NonNull
  public final ImageView mail;

  @NonNull
  public final ImageView phone;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView web;

  /**
   * Private and fed only by bind, so none of the nine fields can be null.
   */
  private RowPlaceDetailBinding(@NonNull FrameLayout rootView, @NonNull TextView address, @NonNull CardView card, @NonNull TextView city, @NonNull TextView distance, @NonNull ImageView location, @NonNull ImageView mail, @NonNull ImageView phone, @NonNull TextView title, @NonNull ImageView web) {
    this.rootView = rootView;
    this.address = address;
    this.card = card;
    this.city = city;
    this.distance = distance;
    this.location = location;
    this.mail = mail;
    this.phone = phone;
    this.title = title;
    this.web = web;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPlaceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPlaceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only sets layout params; the explicit addView does the
    // attaching.
    View root = inflater.inflate(R.layout.row_place_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPlaceDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go from address to web, and each one stores its id first. A null result breaks out
    // with id pointing at that child, so the later ones are skipped. For example, if only web is
    // missing, all eight earlier lookups succeed and the message names web.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.city;
      TextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.location;
      ImageView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.mail;
      ImageView mail = ViewBindings.findChildViewById(rootView, id);
      if (mail == null) {
        break missingId;
      }

      id = R.id.phone;
      ImageView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.web;
      ImageView web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order, which lists the views
      // alphabetically after the root. The cast throws if the root is not a FrameLayout.
      return new RowPlaceDetailBinding((FrameLayout) rootView, address, card, city, distance, location, mail, phone, title, web);
    }
    // Resolves the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
