/*
 * Connects the views of the fragment_reports_images layout to typed fields. Inflation ends in
 * bind, which looks up seventeen required child views by id in a fixed order. It either hands all
 * of them, with the root, to the private constructor, or throws with the resource name of the
 * first one not found. The fields include four numbered sets of CardView, ImageView and
 * ImageButton, plus an add icon, a separator and three text views.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.mobappi.R;
import com.alletia.sbaseobjects.views.STextView;

public final class FragmentReportsImagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView card1;

  @NonNull
  public final ImageView card1Image;

  @NonNull
  public final CardView card2;

  @NonNull
  public final ImageView card2Image;

  @NonNull
  public final CardView card3;

  @NonNull
  public final ImageView card3Image;

  @NonNull
  public final CardView card4;

  @NonNull
  public final ImageView card4Image;

  @NonNull
  public final ImageButton deleteCard1;

  @NonNull
  public final ImageButton deleteCard2;

  @NonNull
  public final ImageButton deleteCard3;

  @NonNull
  public final ImageButton deleteCard4;

  @NonNull
  public final ImageView iconAdd;

  @NonNull
  public final View separator;

  @NonNull
  public final STextView stepNumber;

  @NonNull
  public final STextView subtitle;

  @NonNull
  public final STextView title;

  /**
   * Four CardView, five ImageView, four ImageButton and three STextView parameters share types, so
   * the order here must match the call in bind. A swap such as card2Image with card3Image still
   * compiles but binds the wrong view.
   */
  private FragmentReportsImagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView card1, @NonNull ImageView card1Image, @NonNull CardView card2,
      @NonNull ImageView card2Image, @NonNull CardView card3, @NonNull ImageView card3Image,
      @NonNull CardView card4, @NonNull ImageView card4Image, @NonNull ImageButton deleteCard1,
      @NonNull ImageButton deleteCard2, @NonNull ImageButton deleteCard3,
      @NonNull ImageButton deleteCard4, @NonNull ImageView iconAdd, @NonNull View separator,
      @NonNull STextView stepNumber, @NonNull STextView subtitle, @NonNull STextView title) {
    this.rootView = rootView;
    this.card1 = card1;
    this.card1Image = card1Image;
    this.card2 = card2;
    this.card2Image = card2Image;
    this.card3 = card3;
    this.card3Image = card3Image;
    this.card4 = card4;
    this.card4Image = card4Image;
    this.deleteCard1 = deleteCard1;
    this.deleteCard2 = deleteCard2;
    this.deleteCard3 = deleteCard3;
    this.deleteCard4 = deleteCard4;
    this.iconAdd = iconAdd;
    this.separator = separator;
    this.stepNumber = stepNumber;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportsImagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root is not attached and gets no layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportsImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters. Attaching happens in the next step, which
    // calls addView on the parent and so requires it to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_reports_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportsImagesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run through the card and image pairs, then the four delete buttons, then the
    // remaining views. With several ids missing, the exception names the earliest in this order.
    missingId: {
      id = R.id.card1;
      CardView card1 = ViewBindings.findChildViewById(rootView, id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.card1Image;
      ImageView card1Image = ViewBindings.findChildViewById(rootView, id);
      if (card1Image == null) {
        break missingId;
      }

      id = R.id.card2;
      CardView card2 = ViewBindings.findChildViewById(rootView, id);
      if (card2 == null) {
        break missingId;
      }

      id = R.id.card2Image;
      ImageView card2Image = ViewBindings.findChildViewById(rootView, id);
      if (card2Image == null) {
        break missingId;
      }

      id = R.id.card3;
      CardView card3 = ViewBindings.findChildViewById(rootView, id);
      if (card3 == null) {
        break missingId;
      }

      id = R.id.card3Image;
      ImageView card3Image = ViewBindings.findChildViewById(rootView, id);
      if (card3Image == null) {
        break missingId;
      }

      id = R.id.card4;
      CardView card4 = ViewBindings.findChildViewById(rootView, id);
      if (card4 == null) {
        break missingId;
      }

      id = R.id.card4Image;
      ImageView card4Image = ViewBindings.findChildViewById(rootView, id);
      if (card4Image == null) {
        break missingId;
      }

      id = R.id.deleteCard1;
      ImageButton deleteCard1 = ViewBindings.findChildViewById(rootView, id);
      if (deleteCard1 == null) {
        break missingId;
      }

      id = R.id.deleteCard2;
      ImageButton deleteCard2 = ViewBindings.findChildViewById(rootView, id);
      if (deleteCard2 == null) {
        break missingId;
      }

      id = R.id.deleteCard3;
      ImageButton deleteCard3 = ViewBindings.findChildViewById(rootView, id);
      if (deleteCard3 == null) {
        break missingId;
      }

      id = R.id.deleteCard4;
      ImageButton deleteCard4 = ViewBindings.findChildViewById(rootView, id);
      if (deleteCard4 == null) {
        break missingId;
      }

      id = R.id.iconAdd;
      // iconAdd is declared as ImageView, so a view with this id must be an ImageView or a
      // subclass, or the assignment throws ClassCastException.
      ImageView iconAdd = ViewBindings.findChildViewById(rootView, id);
      if (iconAdd == null) {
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

      id = R.id.subtitle;
      STextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      STextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached when all seventeen lookups returned a view; a root other than
      // ConstraintLayout fails this cast with ClassCastException.
      return new FragmentReportsImagesBinding((ConstraintLayout) rootView, card1, card1Image, card2,
          card2Image, card3, card3Image, card4, card4Image, deleteCard1, deleteCard2, deleteCard3,
          deleteCard4, iconAdd, separator, stepNumber, subtitle, title);
    }
    // Example: if deleteCard3 is the first absent view, id is R.id.deleteCard3 at the break, and
    // the message ends in its resource name, such as com.alletia.mobappi:id/deleteCard3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
