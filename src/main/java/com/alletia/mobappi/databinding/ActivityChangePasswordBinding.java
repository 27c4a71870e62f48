/*
 * Binds the ten required children of the activity_change_password layout to final fields of one
 * immutable object: three SEditText fields, an SMorphButton, three card views, a toolbar, an image
 * and a text view. Inflate creates the view tree, bind resolves each child by id in a fixed order,
 * and the private constructor stores them with the root. A binding exists only when every child
 * was found; a missing one ends bind with an exception naming its resource.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.mobappi.R;
import com.alletia.sbaseobjects.views.SEditText;
import com.alletia.sbaseobjects.views.SMorphButton;

public final class ActivityChangePasswordBinding implements ViewBinding {
  /**
   * Exposed through getRoot, whose return type is narrowed from View to ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SMorphButton action;

  @NonNull
  public final CardView card;

  @NonNull
  public final CardView card2;

  @NonNull
  public final CardView card3;

  @NonNull
  public final SEditText confirmPassword;

  @NonNull
  public final Toolbar fragmentToolbar;

  @NonNull
  public final ImageView image;

  @NonNull
  public final SEditText newPassword;

  @NonNull
  public final SEditText oldPassword;

  @NonNull
  public final TextView subtitle;

  /**
   * Private, so bind is the only path to an instance. No null checks are done here, because bind
   * has already rejected every missing view.
   */
  private ActivityChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull SMorphButton action, @NonNull CardView card, @NonNull CardView card2,
      @NonNull CardView card3, @NonNull SEditText confirmPassword,
      @NonNull Toolbar fragmentToolbar, @NonNull ImageView image, @NonNull SEditText newPassword,
      @NonNull SEditText oldPassword, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.action = action;
    this.card = card;
    this.card2 = card2;
    this.card3 = card3;
    this.confirmPassword = confirmPassword;
    this.fragmentToolbar = fragmentToolbar;
    this.image = image;
    this.newPassword = newPassword;
    this.oldPassword = oldPassword;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the root is created detached and without layout parameters
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true, the inflater would return the parent rather than this layout's root,
    // which bind needs. Passing the parent anyway gives the root matching layout parameters.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      // Manual attach, so parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The first null lookup breaks out of this block with id naming that view. For example, if
    // oldPassword is missing, the eight earlier lookups succeed, id is set to R.id.oldPassword,
    // and the break skips the subtitle lookup and the constructor.
    missingId: {
      id = R.id.action;
      SMorphButton action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.card2;
      CardView card2 = ViewBindings.findChildViewById(rootView, id);
      if (card2 == null) {
        break missingId;
      }

      id = R.id.card3;
      CardView card3 = ViewBindings.findChildViewById(rootView, id);
      if (card3 == null) {
        break missingId;
      }

      id = R.id.confirmPassword;
      SEditText confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.fragmentToolbar;
      Toolbar fragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentToolbar == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.newPassword;
      SEditText newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.oldPassword;
      SEditText oldPassword = ViewBindings.findChildViewById(rootView, id);
      if (oldPassword == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // Reached only when all ten views were found. The root must be a ConstraintLayout, or this
      // cast throws ClassCastException.
      return new ActivityChangePasswordBinding((ConstraintLayout) rootView, action, card, card2,
          card3, confirmPassword, fragmentToolbar, image, newPassword, oldPassword, subtitle);
    }
    // Runs only after a break. It converts the failing numeric id into its package:type/entry
    // name, such as one ending in id/oldPassword, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
