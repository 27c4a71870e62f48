/*
 * Binds the row_get_date_category_item layout, rooted at a FrameLayout, to a card, a check image
 * and a title. Both inflate overloads inflate the layout and pass the root to bind, which can also
 * take a root inflated elsewhere. bind finds the three children in field order and either builds
 * the binding or throws a NullPointerException naming the first one it could not find.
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
 * Binding for row_get_date_category_item: one appointment category, with a check mark on the picked one.
 */
public final class RowGetDateCategoryItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView card;

  /**
   * The check is an ImageView, not a CheckBox as in row_category, so it has no checked state of
   * its own; the pick is shown only through whatever is set on this image.
   */
  @NonNull
  public final ImageView check;

  @NonNull
  public final TextView title;

  /**
   * Private, so it runs only after bind has verified all three children.
   */
  private RowGetDateCategoryItemBinding(@NonNull FrameLayout rootView, @NonNull CardView card, @NonNull ImageView check, @NonNull TextView title) {
    this.rootView = rootView;
    this.card = card;
    this.check = check;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowGetDateCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowGetDateCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only; the root is attached by addView below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.row_get_date_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowGetDateCategoryItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step saves its id before the lookup, so a null result breaks out with id naming that
    // child. If the card exists but the check does not, the title is never searched.
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast fails.
      return new RowGetDateCategoryItemBinding((FrameLayout) rootView, card, check, title);
    }
    // Looks up the resource name of the failed id to put in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
