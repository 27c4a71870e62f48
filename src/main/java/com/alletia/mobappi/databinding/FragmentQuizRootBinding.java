/*
 * Wraps the quiz list screen, whose layout holds a toolbar, a list inside a SwipeRefreshLayout,
 * and an image with a title and a description for the no-data state. Both inflate overloads pass
 * the inflated root to bind. bind looks up six views in a fixed order and builds an instance only
 * when all six are found, so every public field is non-null. getRoot returns the ConstraintLayout
 * to display.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.mobappi.R;

public final class FragmentQuizRootBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar fragmentToolbar;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView noDataDescription;

  @NonNull
  public final ImageView noDataImage;

  @NonNull
  public final TextView noDataTitle;

  @NonNull
  public final SwipeRefreshLayout swipe;

  /**
   * Private, and the parameters are positional: the call at the end of bind must list the views in
   * this same order, or two views of the same type, such as the two TextViews, could be swapped
   * without any compile error.
   */
  private FragmentQuizRootBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar fragmentToolbar, @NonNull RecyclerView list,
      @NonNull TextView noDataDescription, @NonNull ImageView noDataImage,
      @NonNull TextView noDataTitle, @NonNull SwipeRefreshLayout swipe) {
    this.rootView = rootView;
    this.fragmentToolbar = fragmentToolbar;
    this.list = list;
    this.noDataDescription = noDataDescription;
    this.noDataImage = noDataImage;
    this.noDataTitle = noDataTitle;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuizRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuizRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching waits for the flag, and a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_quiz_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuizRootBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so that a missing one can be named in the error.
    int id;
    missingId: {
      // Lookups stop at the first missing view, so if the toolbar and the list are both missing,
      // only the toolbar is named in the error.
      id = com.alletia.ajuntamentborrassa55.R.id.fragmentToolbar;
      Toolbar fragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentToolbar == null) {
        break missingId;
      }

      // The toolbar, list and swipe ids come from another package's R class, while the three
      // no-data ids come from this module's R; only the int values are compared.
      id = com.alletia.ajuntamentborrassa55.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The two no-data TextViews are matched by id, not by type, so their order here decides
      // which field gets which view.
      id = R.id.noDataDescription;
      TextView noDataDescription = ViewBindings.findChildViewById(rootView, id);
      if (noDataDescription == null) {
        break missingId;
      }

      id = R.id.noDataImage;
      ImageView noDataImage = ViewBindings.findChildViewById(rootView, id);
      if (noDataImage == null) {
        break missingId;
      }

      id = R.id.noDataTitle;
      TextView noDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (noDataTitle == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentborrassa55.R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      // The root is cast unchecked; any root type other than ConstraintLayout throws
      // ClassCastException after all six lookups have passed.
      return new FragmentQuizRootBinding((ConstraintLayout) rootView, fragmentToolbar, list,
          noDataDescription, noDataImage, noDataTitle, swipe);
    }
    // Reached only by a break, with id still holding the lookup that returned null, so the message
    // names that one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
