/*
 * Wraps the view tree of R.layout.fragment_contact, giving typed access to the LinearLayout held
 * inside its ScrollView root. Both inflate overloads end in bind, which finds the LinearLayout by
 * id and builds the binding only if it exists. Code that already has an inflated tree can call
 * bind directly. The same null check makes the field non-null in every instance.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.mobappi.R;

public final class FragmentContactBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Private, so every instance comes from bind with a LinearLayout already found.
   */
  private FragmentContactBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no layout parameters to apply to the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView means a caller that passes true needs a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so that a missing one can be named in the error.
    int id;
    missingId: {
      // The id comes from another package's R class; only its int value is matched against the
      // views below the root.
      id = com.alletia.ajuntamentborrassa55.R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The root is cast unchecked, so a tree whose root is not a ScrollView throws
      // ClassCastException rather than the missing-view error.
      return new FragmentContactBinding((ScrollView) rootView, linearLayout);
    }
    // Only the break lands here, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
