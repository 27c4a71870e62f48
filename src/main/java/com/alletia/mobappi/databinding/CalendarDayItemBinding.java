/*
 * Binds one calendar day cell, a FrameLayout root holding a day TextView and two plain Views named
 * indicator and selection. inflate passes the new root to bind, which requires all three children
 * by id in a fixed order and throws a NullPointerException naming the first missing one. A built
 * binding never has a null field.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.mobappi.R;

/**
 * Binding for calendar_day_item: one day cell, with its selection background and the dot for days with events.
 */
public final class CalendarDayItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView day;

  /**
   * indicator and selection are typed as plain View, so bind accepts a view of any class with
   * these ids; only day must be a TextView.
   */
  @NonNull
  public final View indicator;

  @NonNull
  public final View selection;

  private CalendarDayItemBinding(@NonNull FrameLayout rootView, @NonNull TextView day, @NonNull View indicator, @NonNull View selection) {
    this.rootView = rootView;
    this.day = day;
    this.indicator = indicator;
    this.selection = selection;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDayItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no layout params from a container; the overload that
    // takes a parent is the one to use when sizing matters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the cell's own root; when attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.calendar_day_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDayItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order is day, indicator, selection, so if several are missing the error names
      // the first one in that order.
      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.selection;
      View selection = ViewBindings.findChildViewById(rootView, id);
      if (selection == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a FrameLayout.
      return new CalendarDayItemBinding((FrameLayout) rootView, day, indicator, selection);
    }
    // Reached only through a break; id still holds the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
