/*
 * Holds a row_social_item view with its image, social card and title as typed fields for a list
 * adapter. Either inflate overload inflates the layout and delegates to bind. bind resolves the
 * three children under the root and returns the instance, or throws a NullPointerException naming
 * the first view it could not locate.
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
 * Instances come only from bind; every field is final and non-null after construction.
 */
public final class RowSocialItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CardView socialCard;

  @NonNull
  public final TextView socialTitle;

  private RowSocialItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView image, @NonNull CardView socialCard, @NonNull TextView socialTitle) {
    this.rootView = rootView;
    this.image = image;
    this.socialCard = socialCard;
    this.socialTitle = socialTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSocialItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSocialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the parent serves only for layout params; a true
    // attachToParent with a null parent would fail there.
    View root = inflater.inflate(R.layout.row_social_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSocialItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The search order is image, socialCard, socialTitle. id always matches the view just
    // searched, so the error below reports the right one.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.socialCard;
      CardView socialCard = ViewBindings.findChildViewById(rootView, id);
      if (socialCard == null) {
        break missingId;
      }

      id = R.id.socialTitle;
      TextView socialTitle = ViewBindings.findChildViewById(rootView, id);
      if (socialTitle == null) {
        break missingId;
      }

      return new RowSocialItemBinding((FrameLayout) rootView, image, socialCard, socialTitle);
    }
    // getResourceName converts the numeric id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
