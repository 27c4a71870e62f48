/*
 * Wraps the view tree of R.layout.fragment_about in an object with a typed handle to its
 * RecyclerView. Either inflate builds a fresh tree and passes its root to bind, or a caller hands
 * bind a tree it already has. bind looks up the list by id and only then builds an instance, so a
 * returned binding always holds a non-null list. getRoot returns the ConstraintLayout that the
 * fragment host displays.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.mobappi.R;

public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked both
   * views for null.
   */
  private FragmentAboutBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is left unattached, so the caller must add getRoot to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can take layout parameters from it without
    // attaching; attaching is left to the flag below. A true flag with a null parent fails on
    // addView.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so that a missing one can be named in the error.
    int id;
    missingId: {
      // The constant is read from another package's R class; the lookup uses only its int value.
      id = com.alletia.ajuntamentborrassa55.R.id.list;
      // The search covers the root's descendants, so the list must sit below the root, not be the
      // root.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root is cast without a check, so passing bind a tree whose root is not a
      // ConstraintLayout throws ClassCastException.
      return new FragmentAboutBinding((ConstraintLayout) rootView, list);
    }
    // This is reached only through the break, so the resource name is resolved only on failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
