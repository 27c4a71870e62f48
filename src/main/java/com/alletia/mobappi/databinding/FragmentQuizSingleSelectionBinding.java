/*
 * Wraps the single-selection question layout, whose root is a LinearLayout holding a
 * ConstraintLayout, a question label, a ScrollView and a start view. Both inflate overloads end in
 * bind. bind looks up four views by id and takes the linear field from the root itself, so a
 * complete tree gives a binding with every field set. The four lookups run in a fixed order and
 * stop at the first one that is missing.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.mobappi.R;

public final class FragmentQuizSingleSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView questionLabel;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final View startView;

  /**
   * Private and positional: the call in bind must keep this argument order, and rootView and
   * linear receive the same object.
   */
  private FragmentQuizSingleSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraint, @NonNull LinearLayout linear,
      @NonNull TextView questionLabel, @NonNull ScrollView scroll, @NonNull View startView) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.linear = linear;
    this.questionLabel = questionLabel;
    this.scroll = scroll;
    this.startView = startView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuizSingleSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuizSingleSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_quiz_single_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuizSingleSelectionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so that a missing one can be named in the error.
    int id;
    missingId: {
      // This id is read from the sbaseobjects R class, while the other three come from this
      // module's R; the lookup uses only the int.
      id = com.alletia.sbaseobjects.R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because the search only covers views below the
      // root. It cannot be null, so it needs no check, but a root that is not a LinearLayout
      // throws ClassCastException here.
      LinearLayout linear = (LinearLayout) rootView;

      id = R.id.questionLabel;
      TextView questionLabel = ViewBindings.findChildViewById(rootView, id);
      if (questionLabel == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.startView;
      // It is looked up as a plain View, so any widget type with this id is accepted.
      View startView = ViewBindings.findChildViewById(rootView, id);
      if (startView == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView and once as linear.
      return new FragmentQuizSingleSelectionBinding((LinearLayout) rootView, constraint, linear,
          questionLabel, scroll, startView);
    }
    // Only a failed lookup reaches this line; the cast above fails with ClassCastException instead
    // of this error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
