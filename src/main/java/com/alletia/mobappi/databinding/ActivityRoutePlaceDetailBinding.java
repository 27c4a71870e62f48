/*
 * Binds the place detail layout: 24 public view fields plus the root, covering text, contact rows
 * with their icons, an image, and a bottom player made of a button, card, loading bar, seek bar
 * and time label. inflate always hands the new root to bind. bind looks up 23 of those fields by
 * id in a fixed order and throws on the first one that is missing. The remaining field,
 * rootConstraint, is the root itself. Callers get either a fully populated binding or an
 * exception; no field is ever left null.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.mobappi.R;

/**
 * Binding for activity_route_place_detail: a place of a route with its contact data, map preview and audio player.
 */
public final class ActivityRoutePlaceDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView audioButton;

  /**
   * The five bottomPlayer fields are all required by bind, so a layout variant without the player
   * still has to contain each of them, even if they are hidden.
   */
  @NonNull
  public final ImageView bottomPlayerButton;

  @NonNull
  public final CardView bottomPlayerCard;

  @NonNull
  public final ProgressBar bottomPlayerLoading;

  @NonNull
  public final SeekBar bottomPlayerProgress;

  @NonNull
  public final TextView bottomPlayerTime;

  @NonNull
  public final TextView directions;

  @NonNull
  public final Toolbar fragmentToolbar;

  @NonNull
  public final TextView htmlContent;

  /**
   * mail, mobile and phone each pair with an icon field, and bind requires all six views
   * separately; a missing icon fails the bind just as a missing text would.
   */
  @NonNull
  public final TextView mail;

  @NonNull
  public final ImageView mailIcon;

  @NonNull
  public final TextView mobile;

  @NonNull
  public final ImageView mobileIcon;

  @NonNull
  public final TextView moreInfoButton;

  @NonNull
  public final TextView nameAddress;

  @NonNull
  public final TextView phone;

  @NonNull
  public final ImageView phoneIcon;

  @NonNull
  public final ImageView placeImage;

  /**
   * Not looked up: bind passes the root in this position, so this is the same object that
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout rootConstraint;

  @NonNull
  public final TextView showMoreButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView videoButton;

  /**
   * Arguments are positional and must follow the order used in the call at the end of bind. Many
   * neighbouring parameters share a type (TextView, ImageView), so swapping two of them still
   * compiles but points the fields at the wrong views.
   */
  private ActivityRoutePlaceDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView address, @NonNull TextView audioButton, @NonNull ImageView bottomPlayerButton, @NonNull CardView bottomPlayerCard, @NonNull ProgressBar bottomPlayerLoading, @NonNull SeekBar bottomPlayerProgress, @NonNull TextView bottomPlayerTime, @NonNull TextView directions, @NonNull Toolbar fragmentToolbar, @NonNull TextView htmlContent, @NonNull TextView mail, @NonNull ImageView mailIcon, @NonNull TextView mobile, @NonNull ImageView mobileIcon, @NonNull TextView moreInfoButton, @NonNull TextView nameAddress, @NonNull TextView phone, @NonNull ImageView phoneIcon, @NonNull ImageView placeImage, @NonNull ConstraintLayout rootConstraint, @NonNull TextView showMoreButton, @NonNull TextView subtitle, @NonNull TextView title, @NonNull TextView videoButton) {
    this.rootView = rootView;
    this.address = address;
    this.audioButton = audioButton;
    this.bottomPlayerButton = bottomPlayerButton;
    this.bottomPlayerCard = bottomPlayerCard;
    this.bottomPlayerLoading = bottomPlayerLoading;
    this.bottomPlayerProgress = bottomPlayerProgress;
    this.bottomPlayerTime = bottomPlayerTime;
    this.directions = directions;
    this.fragmentToolbar = fragmentToolbar;
    this.htmlContent = htmlContent;
    this.mail = mail;
    this.mailIcon = mailIcon;
    this.mobile = mobile;
    this.mobileIcon = mobileIcon;
    this.moreInfoButton = moreInfoButton;
    this.nameAddress = nameAddress;
    this.phone = phone;
    this.phoneIcon = phoneIcon;
    this.placeImage = placeImage;
    this.rootConstraint = rootConstraint;
    this.showMoreButton = showMoreButton;
    this.subtitle = subtitle;
    this.title = title;
    this.videoButton = videoButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoutePlaceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the caller must place the returned root, for
    // example through setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoutePlaceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that bind gets the inflated root. When attachToParent is true
    // the view is added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_route_place_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoutePlaceDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stands in for a chain of nested ifs. Each lookup first sets id, and a null
    // result breaks to the throw below, so id always names the first missing view in this order.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.audioButton;
      TextView audioButton = ViewBindings.findChildViewById(rootView, id);
      if (audioButton == null) {
        break missingId;
      }

      // The player controls are checked in the order button, card, loading, progress, time; if
      // both card and time are missing, the error names the card.
      id = R.id.bottomPlayerButton;
      ImageView bottomPlayerButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomPlayerButton == null) {
        break missingId;
      }

      id = R.id.bottomPlayerCard;
      CardView bottomPlayerCard = ViewBindings.findChildViewById(rootView, id);
      if (bottomPlayerCard == null) {
        break missingId;
      }

      id = R.id.bottomPlayerLoading;
      ProgressBar bottomPlayerLoading = ViewBindings.findChildViewById(rootView, id);
      if (bottomPlayerLoading == null) {
        break missingId;
      }

      id = R.id.bottomPlayerProgress;
      SeekBar bottomPlayerProgress = ViewBindings.findChildViewById(rootView, id);
      if (bottomPlayerProgress == null) {
        break missingId;
      }

      id = R.id.bottomPlayerTime;
      TextView bottomPlayerTime = ViewBindings.findChildViewById(rootView, id);
      if (bottomPlayerTime == null) {
        break missingId;
      }

      id = R.id.directions;
      TextView directions = ViewBindings.findChildViewById(rootView, id);
      if (directions == null) {
        break missingId;
      }

      id = R.id.fragmentToolbar;
      Toolbar fragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentToolbar == null) {
        break missingId;
      }

      id = R.id.htmlContent;
      TextView htmlContent = ViewBindings.findChildViewById(rootView, id);
      if (htmlContent == null) {
        break missingId;
      }

      // The contact rows are checked text first and then icon, so a layout missing both mail and
      // mailIcon reports mail.
      id = R.id.mail;
      TextView mail = ViewBindings.findChildViewById(rootView, id);
      if (mail == null) {
        break missingId;
      }

      id = R.id.mailIcon;
      ImageView mailIcon = ViewBindings.findChildViewById(rootView, id);
      if (mailIcon == null) {
        break missingId;
      }

      id = R.id.mobile;
      TextView mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.mobileIcon;
      ImageView mobileIcon = ViewBindings.findChildViewById(rootView, id);
      if (mobileIcon == null) {
        break missingId;
      }

      id = R.id.moreInfoButton;
      TextView moreInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoButton == null) {
        break missingId;
      }

      id = R.id.nameAddress;
      TextView nameAddress = ViewBindings.findChildViewById(rootView, id);
      if (nameAddress == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phoneIcon;
      ImageView phoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (phoneIcon == null) {
        break missingId;
      }

      // placeImage is the last ImageView checked; its absence is reported only if every view
      // before it in this chain was found.
      id = R.id.placeImage;
      ImageView placeImage = ViewBindings.findChildViewById(rootView, id);
      if (placeImage == null) {
        break missingId;
      }

      id = R.id.showMoreButton;
      TextView showMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (showMoreButton == null) {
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

      id = R.id.videoButton;
      TextView videoButton = ViewBindings.findChildViewById(rootView, id);
      if (videoButton == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException for any other root type.
      // The root goes in twice, as rootView and as rootConstraint, which keeps the two fields
      // identical.
      return new ActivityRoutePlaceDetailBinding((ConstraintLayout) rootView, address, audioButton, bottomPlayerButton, bottomPlayerCard, bottomPlayerLoading, bottomPlayerProgress, bottomPlayerTime, directions, fragmentToolbar, htmlContent, mail, mailIcon, mobile, mobileIcon, moreInfoButton, nameAddress, phone, phoneIcon, placeImage, (ConstraintLayout) rootView, showMoreButton, subtitle, title, videoButton);
    }
    // Only reached through a break. getResourceName turns the stored int into a readable name for
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
