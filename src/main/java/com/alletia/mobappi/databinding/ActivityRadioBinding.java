/*
 * Gives typed access to the activity_radio layout: a ConstraintLayout root plus a TextView for
 * errors, a Toolbar, an ImageView, an ImageButton, an SProgressBar, two title TextViews and a
 * SeekBar. inflate creates the tree and passes its root to bind. bind takes the constraint field
 * from the root itself, then looks up the eight children by id in order and throws a
 * NullPointerException naming the first one missing. Once built, the instance only exposes these
 * final references.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.mobappi.R;
import com.alletia.sbaseobjects.views.SProgressBar;

public final class ActivityRadioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView: bind fills it by casting the root instead of searching
   * the tree, so the two are interchangeable and this one can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final TextView errorLabel;

  @NonNull
  public final Toolbar fragmentToolbar;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageButton play;

  /**
   * The lookup is generic and does not check the type, so a view of a different class under this
   * id fails with ClassCastException at the assignment in bind, not through the missing-id path.
   */
  @NonNull
  public final SProgressBar progress;

  @NonNull
  public final TextView radioSubtitle;

  @NonNull
  public final TextView radioTitle;

  @NonNull
  public final SeekBar volume;

  private ActivityRadioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraint, @NonNull TextView errorLabel,
      @NonNull Toolbar fragmentToolbar, @NonNull ImageView logo, @NonNull ImageButton play,
      @NonNull SProgressBar progress, @NonNull TextView radioSubtitle,
      @NonNull TextView radioTitle, @NonNull SeekBar volume) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.errorLabel = errorLabel;
    this.fragmentToolbar = fragmentToolbar;
    this.logo = logo;
    this.play = play;
    this.progress = progress;
    this.radioSubtitle = radioSubtitle;
    this.radioTitle = radioTitle;
    this.volume = volume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller must put getRoot() into a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params because attach is false; the addView below does the
    // attach and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRadioBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in id.
    int id;
    missingId: {
      // Casting the root first means a root that is not a ConstraintLayout throws
      // ClassCastException before any child is searched.
      ConstraintLayout constraint = (ConstraintLayout) rootView;

      // Each id is stored before its lookup, so a break leaves the failing id behind: if play is
      // missing, errorLabel, fragmentToolbar and logo were found, id holds play's id, and the four
      // later views are never searched.
      id = com.alletia.ajuntamentborrassa55.R.id.errorLabel;
      TextView errorLabel = ViewBindings.findChildViewById(rootView, id);
      if (errorLabel == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentborrassa55.R.id.fragmentToolbar;
      Toolbar fragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentToolbar == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentborrassa55.R.id.play;
      ImageButton play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = com.alletia.ssignalconfig.R.id.progress;
      SProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentborrassa55.R.id.radio_subtitle;
      TextView radioSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (radioSubtitle == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentborrassa55.R.id.radio_title;
      TextView radioTitle = ViewBindings.findChildViewById(rootView, id);
      if (radioTitle == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentborrassa55.R.id.volume;
      SeekBar volume = ViewBindings.findChildViewById(rootView, id);
      if (volume == null) {
        break missingId;
      }

      // This cast repeats the one done for constraint on the same object, so once bind gets here
      // it succeeds.
      return new ActivityRadioBinding((ConstraintLayout) rootView, constraint, errorLabel,
          fragmentToolbar, logo, play, progress, radioSubtitle, radioTitle, volume);
    }
    // getResourceName turns the int id into its "package:id/name" form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
