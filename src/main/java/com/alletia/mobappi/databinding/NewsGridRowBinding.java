/*
 * Binds the news_grid_row layout to typed references for a grid cell: a card, an image with a
 * shadow view, a nested ConstraintLayout, and date and title texts. The root ConstraintLayout is
 * exposed both by getRoot and by the constraint field. bind fills the constraint field from the
 * root itself instead of from a lookup. Both inflate overloads end in bind, which either returns a
 * binding with all seven views set or throws with the name of the first missing id.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.mobappi.R;

public final class NewsGridRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView image;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View imageShadow;

  @NonNull
  public final ConstraintLayout nestedConstraint;

  @NonNull
  public final TextView title;

  /**
   * Reachable only through bind. Here rootView and constraint are the same object, so the root is
   * stored under two names.
   */
  private NewsGridRowBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card, @NonNull ConstraintLayout constraint, @NonNull TextView date, @NonNull ImageView image, @NonNull View imageShadow, @NonNull ConstraintLayout nestedConstraint, @NonNull TextView title) {
    this.rootView = rootView;
    this.card = card;
    this.constraint = constraint;
    this.date = date;
    this.image = image;
    this.imageShadow = imageShadow;
    this.nestedConstraint = nestedConstraint;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsGridRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsGridRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only shapes the layout params; addView below attaches
    // the root when asked.
    View root = inflater.inflate(R.layout.news_grid_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsGridRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break out of this block skips the constructor and reaches the exception, with id holding
    // the lookup that failed.
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // No lookup happens here, because the root itself is the constraint view. This step cannot
      // fail and leaves id at the card's value, although a failure of the next step overwrites it
      // anyway.
      ConstraintLayout constraint = (ConstraintLayout) rootView;

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageShadow;
      View imageShadow = ViewBindings.findChildViewById(rootView, id);
      if (imageShadow == null) {
        break missingId;
      }

      id = R.id.nestedConstraint;
      // The nested layout is found by id under the root, unlike the constraint field, which is the
      // root.
      ConstraintLayout nestedConstraint = ViewBindings.findChildViewById(rootView, id);
      if (nestedConstraint == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casts the same root object that constraint already holds.
      return new NewsGridRowBinding((ConstraintLayout) rootView, card, constraint, date, image, imageShadow, nestedConstraint, title);
    }
    // Converts the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
