/*
 * Binds the activity_quiz layout: a ConstraintLayout root holding a plain View, a FrameLayout, a
 * Toolbar, two ProgressBars, three TextViews and two Guidelines. inflate builds the tree from the
 * layout and passes its root to bind. bind finds the ten children by id, one after another, and
 * either returns a fully filled instance or throws a NullPointerException that names the first
 * missing id. The instance keeps no state beyond these final view references, reachable as public
 * fields and, for the root, through getRoot.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.mobappi.R;

public final class ActivityQuizBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so anything beyond View methods needs a cast by the caller.
   */
  @NonNull
  public final View blockingView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final Toolbar fragmentToolbar;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView next;

  /**
   * A Guideline is a view that is not drawn and serves only as a constraint anchor; it is still
   * looked up like any other child, so taking it out of the layout makes bind throw.
   */
  @NonNull
  public final Guideline nextGuideline;

  @NonNull
  public final TextView previous;

  @NonNull
  public final Guideline previousGuideline;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView progressLabel;

  private ActivityQuizBinding(@NonNull ConstraintLayout rootView, @NonNull View blockingView,
      @NonNull FrameLayout fragmentContainer, @NonNull Toolbar fragmentToolbar,
      @NonNull ProgressBar loading, @NonNull TextView next, @NonNull Guideline nextGuideline,
      @NonNull TextView previous, @NonNull Guideline previousGuideline,
      @NonNull ProgressBar progress, @NonNull TextView progressLabel) {
    this.rootView = rootView;
    this.blockingView = blockingView;
    this.fragmentContainer = fragmentContainer;
    this.fragmentToolbar = fragmentToolbar;
    this.loading = loading;
    this.next = next;
    this.nextGuideline = nextGuideline;
    this.previous = previous;
    this.previousGuideline = previousGuideline;
    this.progress = progress;
    this.progressLabel = progressLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuizBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root has only its XML layout params and must be placed by
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that parent only supplies layout params; the addView below does the
    // attach and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityQuizBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in id.
    int id;
    missingId: {
      // Views are checked in field order and the first miss ends the search: with progress absent,
      // the eight lookups before it succeed and are discarded, id keeps progress's id, and
      // progressLabel is never looked up.
      id = R.id.blockingView;
      View blockingView = ViewBindings.findChildViewById(rootView, id);
      if (blockingView == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentborrassa55.R.id.fragmentToolbar;
      Toolbar fragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentToolbar == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentborrassa55.R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.nextGuideline;
      Guideline nextGuideline = ViewBindings.findChildViewById(rootView, id);
      if (nextGuideline == null) {
        break missingId;
      }

      id = R.id.previous;
      TextView previous = ViewBindings.findChildViewById(rootView, id);
      if (previous == null) {
        break missingId;
      }

      id = R.id.previousGuideline;
      Guideline previousGuideline = ViewBindings.findChildViewById(rootView, id);
      if (previousGuideline == null) {
        break missingId;
      }

      id = com.alletia.ssignalconfig.R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressLabel;
      TextView progressLabel = ViewBindings.findChildViewById(rootView, id);
      if (progressLabel == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other type throws
      // ClassCastException here, after all ten lookups have passed.
      return new ActivityQuizBinding((ConstraintLayout) rootView, blockingView, fragmentContainer,
          fragmentToolbar, loading, next, nextGuideline, previous, previousGuideline, progress,
          progressLabel);
    }
    // getResourceName gives the "package:id/name" form of the failing id, so the message shows
    // which entry in the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
