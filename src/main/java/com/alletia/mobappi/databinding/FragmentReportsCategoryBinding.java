/*
 * Wraps the layout for a reports step, which shows a step number, a title, a separator and a list
 * inside a SwipeRefreshLayout. Both inflate overloads delegate to bind, which looks up the five
 * views in order and stops at the first one that is missing. An instance is built only when all
 * five are found, so every field is non-null. getRoot returns the ConstraintLayout that holds
 * them.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.mobappi.R;
import com.alletia.sbaseobjects.views.STextView;

public final class FragmentReportsCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final View separator;

  @NonNull
  public final STextView stepNumber;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final STextView title;

  /**
   * Private and positional: stepNumber and title are both STextView, so swapping them in the call
   * in bind would still compile.
   */
  private FragmentReportsCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView list, @NonNull View separator, @NonNull STextView stepNumber,
      @NonNull SwipeRefreshLayout swipe, @NonNull STextView title) {
    this.rootView = rootView;
    this.list = list;
    this.separator = separator;
    this.stepNumber = stepNumber;
    this.swipe = swipe;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportsCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from the parent, but nothing is attached unless the flag asks for it,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_reports_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportsCategoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so that a missing one can be named in the error.
    int id;
    missingId: {
      // The list, stepNumber and swipe ids are read from another package's R class; only their int
      // values are matched.
      id = com.alletia.ajuntamentborrassa55.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The separator id comes from this module's R and is accepted as any View type.
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentborrassa55.R.id.stepNumber;
      STextView stepNumber = ViewBindings.findChildViewById(rootView, id);
      if (stepNumber == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentborrassa55.R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      // The title id is read from the coil.gif R class. The lookup compares only the int, so it
      // matches whatever view in this tree carries that value.
      id = coil.gif.R.id.title;
      STextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root that is not a ConstraintLayout throws
      // ClassCastException after every lookup has passed.
      return new FragmentReportsCategoryBinding((ConstraintLayout) rootView, list, separator,
          stepNumber, swipe, title);
    }
    // Reached only by a break, with id still set to the lookup that found nothing, so exactly one
    // missing view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
