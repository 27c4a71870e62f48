/*
 * Holds typed references for the activity_profile layout, whose root is a LinearLayout containing
 * two TextViews, a Toolbar, four CardViews and an ImageView. Inflating goes through
 * LayoutInflater, then bind searches the tree for each child by id in declaration order. bind
 * either returns an instance whose eight child fields all refer to views or throws a
 * NullPointerException naming the first id it could not find. getRoot returns the same
 * LinearLayout that was bound.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.mobappi.R;

public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView email;

  @NonNull
  public final Toolbar fragmentToolbar;

  @NonNull
  public final TextView hello;

  /**
   * The four CardViews are separate fields with no array or list behind them, so code that treats
   * them together has to name each one.
   */
  @NonNull
  public final CardView option1;

  @NonNull
  public final CardView option2;

  @NonNull
  public final CardView option3;

  @NonNull
  public final CardView option4;

  @NonNull
  public final ImageView userIcon;

  private ActivityProfileBinding(@NonNull LinearLayout rootView, @NonNull TextView email,
      @NonNull Toolbar fragmentToolbar, @NonNull TextView hello, @NonNull CardView option1,
      @NonNull CardView option2, @NonNull CardView option3, @NonNull CardView option4,
      @NonNull ImageView userIcon) {
    this.rootView = rootView;
    this.email = email;
    this.fragmentToolbar = fragmentToolbar;
    this.hello = hello;
    this.option1 = option1;
    this.option2 = option2;
    this.option3 = option3;
    this.option4 = option4;
    this.userIcon = userIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root carries only its XML layout params and must be added to a
    // container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params because attach is false here; attaching is done by
    // addView below, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in id.
    int id;
    missingId: {
      // Lookups stop at the first miss, leaving its id in id: if option3 is absent, email through
      // option2 are found and discarded, id holds option3's id, and option4 and userIcon are never
      // searched.
      id = com.alletia.ajuntamentborrassa55.R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentborrassa55.R.id.fragmentToolbar;
      Toolbar fragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentToolbar == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentborrassa55.R.id.hello;
      TextView hello = ViewBindings.findChildViewById(rootView, id);
      if (hello == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentborrassa55.R.id.option1;
      CardView option1 = ViewBindings.findChildViewById(rootView, id);
      if (option1 == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentborrassa55.R.id.option2;
      CardView option2 = ViewBindings.findChildViewById(rootView, id);
      if (option2 == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentborrassa55.R.id.option3;
      CardView option3 = ViewBindings.findChildViewById(rootView, id);
      if (option3 == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentborrassa55.R.id.option4;
      CardView option4 = ViewBindings.findChildViewById(rootView, id);
      if (option4 == null) {
        break missingId;
      }

      id = R.id.userIcon;
      ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; any other root type fails this cast with
      // ClassCastException after all eight lookups have succeeded.
      return new ActivityProfileBinding((LinearLayout) rootView, email, fragmentToolbar, hello,
          option1, option2, option3, option4, userIcon);
    }
    // getResourceName turns the id into "package:id/name", so a missing option3 produces a message
    // ending in ":id/option3".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
