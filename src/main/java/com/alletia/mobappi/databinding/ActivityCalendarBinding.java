/*
 * Binds the views of the activity_calendar layout to typed final fields, so callers reach them
 * without repeated id lookups. Both inflate overloads build the view tree and hand its root to
 * bind. bind finds each of the fifteen required children by id, one at a time, and passes them
 * with the root to the private constructor. Each field is assigned once and keeps the same view
 * for the binding's life. If any child is absent, bind throws instead of returning a partial
 * binding.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.alletia.mobappi.R;
import com.alletia.sbaseobjects.views.SProgressBar;

public final class ActivityCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 calendarPager;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView currentMonthTv;

  @NonNull
  public final Toolbar fragmentToolbar;

  @NonNull
  public final TextView friday;

  @NonNull
  public final RecyclerView listEvents;

  @NonNull
  public final SProgressBar loading;

  @NonNull
  public final TextView monday;

  @NonNull
  public final LottieAnimationView noEventsAnimation;

  @NonNull
  public final TextView noEventsText;

  @NonNull
  public final TextView saturday;

  @NonNull
  public final TextView sunday;

  @NonNull
  public final TextView thursday;

  @NonNull
  public final TextView tuesday;

  @NonNull
  public final TextView wednesday;

  /**
   * Private, so bind is the only way to get an instance. The constructor checks nothing itself and
   * relies on bind having found every argument non-null.
   */
  private ActivityCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 calendarPager, @NonNull CardView card, @NonNull TextView currentMonthTv,
      @NonNull Toolbar fragmentToolbar, @NonNull TextView friday, @NonNull RecyclerView listEvents,
      @NonNull SProgressBar loading, @NonNull TextView monday,
      @NonNull LottieAnimationView noEventsAnimation, @NonNull TextView noEventsText,
      @NonNull TextView saturday, @NonNull TextView sunday, @NonNull TextView thursday,
      @NonNull TextView tuesday, @NonNull TextView wednesday) {
    this.rootView = rootView;
    this.calendarPager = calendarPager;
    this.card = card;
    this.currentMonthTv = currentMonthTv;
    this.fragmentToolbar = fragmentToolbar;
    this.friday = friday;
    this.listEvents = listEvents;
    this.loading = loading;
    this.monday = monday;
    this.noEventsAnimation = noEventsAnimation;
    this.noEventsText = noEventsText;
    this.saturday = saturday;
    this.sunday = sunday;
    this.thursday = thursday;
    this.tuesday = tuesday;
    this.wednesday = wednesday;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree. With a null parent the inflater has no container to derive the
    // root's layout parameters from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true the inflater would return the
    // parent instead of the new layout root, and bind needs that root. The parent is still passed
    // so the root gets layout parameters suited to it.
    View root = inflater.inflate(R.layout.activity_calendar, parent, false);
    // Attaching is done by hand here, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Labeled block: when every lookup succeeds, control falls through to the return. The first
    // null lookup leaves the block with id still holding the id that failed. Only that first
    // missing view is reported, even if later ones are missing too, and the lookups after it never
    // run.
    missingId: {
      id = R.id.calendarPager;
      ViewPager2 calendarPager = ViewBindings.findChildViewById(rootView, id);
      if (calendarPager == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.currentMonthTv;
      TextView currentMonthTv = ViewBindings.findChildViewById(rootView, id);
      if (currentMonthTv == null) {
        break missingId;
      }

      id = R.id.fragmentToolbar;
      Toolbar fragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentToolbar == null) {
        break missingId;
      }

      id = R.id.friday;
      TextView friday = ViewBindings.findChildViewById(rootView, id);
      if (friday == null) {
        break missingId;
      }

      id = R.id.listEvents;
      RecyclerView listEvents = ViewBindings.findChildViewById(rootView, id);
      if (listEvents == null) {
        break missingId;
      }

      id = R.id.loading;
      SProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.monday;
      TextView monday = ViewBindings.findChildViewById(rootView, id);
      if (monday == null) {
        break missingId;
      }

      id = R.id.noEventsAnimation;
      LottieAnimationView noEventsAnimation = ViewBindings.findChildViewById(rootView, id);
      if (noEventsAnimation == null) {
        break missingId;
      }

      id = R.id.noEventsText;
      TextView noEventsText = ViewBindings.findChildViewById(rootView, id);
      if (noEventsText == null) {
        break missingId;
      }

      id = R.id.saturday;
      TextView saturday = ViewBindings.findChildViewById(rootView, id);
      if (saturday == null) {
        break missingId;
      }

      id = R.id.sunday;
      TextView sunday = ViewBindings.findChildViewById(rootView, id);
      if (sunday == null) {
        break missingId;
      }

      id = R.id.thursday;
      TextView thursday = ViewBindings.findChildViewById(rootView, id);
      if (thursday == null) {
        break missingId;
      }

      id = R.id.tuesday;
      TextView tuesday = ViewBindings.findChildViewById(rootView, id);
      if (tuesday == null) {
        break missingId;
      }

      id = R.id.wednesday;
      TextView wednesday = ViewBindings.findChildViewById(rootView, id);
      if (wednesday == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException, and
      // that happens only after all fifteen lookups have succeeded.
      return new ActivityCalendarBinding((ConstraintLayout) rootView, calendarPager, card,
          currentMonthTv, fragmentToolbar, friday, listEvents, loading, monday, noEventsAnimation,
          noEventsText, saturday, sunday, thursday, tuesday, wednesday);
    }
    // Reached only through a break. getResourceName turns the numeric id into a package:type/entry
    // name. For example, if card is missing, calendarPager has already been found and the message
    // ends in com.alletia.mobappi:id/card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
