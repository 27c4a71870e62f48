/*
 * Holds typed references to the views of the activity_event_detail layout, so callers can reach
 * them without their own findViewById calls. Either inflate overload reads the layout and hands
 * the new root to bind. bind looks up all twenty-three child views by id in a fixed order and
 * builds an instance only when every one is found. If any lookup returns null, bind stops at that
 * view and throws a NullPointerException naming its resource id, so a returned instance never
 * holds a null field. getRoot returns the outer LinearLayout that bind cast the root to.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.mobappi.R;

/**
 * Instances come only from bind, since the constructor is private. Every field is final and set
 * once, so a binding stays tied to the one view tree it was built from.
 */
public final class ActivityEventDetailBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that class. A layout whose top element is
   * anything else makes bind throw ClassCastException, after all the child lookups have already
   * succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addToCalendar;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final TextView eventCategory;

  @NonNull
  public final TextView eventDate;

  @NonNull
  public final ImageView eventImage;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final Toolbar fragmentToolbar;

  @NonNull
  public final View headerIndicator;

  @NonNull
  public final TextView hourDesc;

  @NonNull
  public final ImageView hourIcon;

  @NonNull
  public final WebView htmlContent;

  @NonNull
  public final TextView locationAddress;

  @NonNull
  public final TextView locationCity;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final TextView locationTitle;

  @NonNull
  public final ImageView mapShadow;

  @NonNull
  public final TextView moreSessions;

  @NonNull
  public final TextView navigateBtn;

  /**
   * A ConstraintLayout Group holds no children of its own. Setting visibility on it applies that
   * visibility to every view it references in the layout.
   */
  @NonNull
  public final Group placeGroup;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView webBtn;

  /**
   * Only bind calls this, after checking that each argument is non-null. The parameter order must
   * match the argument order in bind's return statement; many parameters share a type, so a swap
   * would still compile but point fields at the wrong views.
   */
  private ActivityEventDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addToCalendar, @NonNull ConstraintLayout constraint,
      @NonNull TextView eventCategory, @NonNull TextView eventDate, @NonNull ImageView eventImage,
      @NonNull TextView eventTitle, @NonNull Toolbar fragmentToolbar,
      @NonNull View headerIndicator, @NonNull TextView hourDesc, @NonNull ImageView hourIcon,
      @NonNull WebView htmlContent, @NonNull TextView locationAddress,
      @NonNull TextView locationCity, @NonNull ImageView locationIcon,
      @NonNull TextView locationTitle, @NonNull ImageView mapShadow, @NonNull TextView moreSessions,
      @NonNull TextView navigateBtn, @NonNull Group placeGroup, @NonNull ScrollView scroll,
      @NonNull View separator, @NonNull TextView subtitle, @NonNull TextView webBtn) {
    this.rootView = rootView;
    this.addToCalendar = addToCalendar;
    this.constraint = constraint;
    this.eventCategory = eventCategory;
    this.eventDate = eventDate;
    this.eventImage = eventImage;
    this.eventTitle = eventTitle;
    this.fragmentToolbar = fragmentToolbar;
    this.headerIndicator = headerIndicator;
    this.hourDesc = hourDesc;
    this.hourIcon = hourIcon;
    this.htmlContent = htmlContent;
    this.locationAddress = locationAddress;
    this.locationCity = locationCity;
    this.locationIcon = locationIcon;
    this.locationTitle = locationTitle;
    this.mapShadow = mapShadow;
    this.moreSessions = moreSessions;
    this.navigateBtn = navigateBtn;
    this.placeGroup = placeGroup;
    this.scroll = scroll;
    this.separator = separator;
    this.subtitle = subtitle;
    this.webBtn = webBtn;
  }

  /**
   * Returns the same view that bind received, and every child field sits beneath it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not turn the layout attributes on the root element into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams suited to parent without
    // attaching the root. Attaching is done by hand below, so that root, not parent, is what bind
    // receives.
    View root = inflater.inflate(R.layout.activity_event_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventDetailBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // throw below, giving all twenty-three views a single error path.
    missingId: {
      id = R.id.addToCalendar;
      ImageView addToCalendar = ViewBindings.findChildViewById(rootView, id);
      if (addToCalendar == null) {
        break missingId;
      }

      // This id constant comes from a different package than most of the others. At runtime only
      // its value matters: it must equal the id on the view in this layout, or the lookup returns
      // null and bind throws for it.
      id = com.alletia.sbaseobjects.R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.eventCategory;
      TextView eventCategory = ViewBindings.findChildViewById(rootView, id);
      if (eventCategory == null) {
        break missingId;
      }

      id = R.id.eventDate;
      TextView eventDate = ViewBindings.findChildViewById(rootView, id);
      if (eventDate == null) {
        break missingId;
      }

      id = R.id.eventImage;
      ImageView eventImage = ViewBindings.findChildViewById(rootView, id);
      if (eventImage == null) {
        break missingId;
      }

      id = R.id.eventTitle;
      TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentborrassa55.R.id.fragmentToolbar;
      Toolbar fragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentToolbar == null) {
        break missingId;
      }

      id = R.id.headerIndicator;
      View headerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (headerIndicator == null) {
        break missingId;
      }

      id = R.id.hourDesc;
      TextView hourDesc = ViewBindings.findChildViewById(rootView, id);
      if (hourDesc == null) {
        break missingId;
      }

      id = R.id.hourIcon;
      ImageView hourIcon = ViewBindings.findChildViewById(rootView, id);
      if (hourIcon == null) {
        break missingId;
      }

      id = R.id.htmlContent;
      WebView htmlContent = ViewBindings.findChildViewById(rootView, id);
      if (htmlContent == null) {
        break missingId;
      }

      id = R.id.locationAddress;
      TextView locationAddress = ViewBindings.findChildViewById(rootView, id);
      if (locationAddress == null) {
        break missingId;
      }

      id = R.id.locationCity;
      TextView locationCity = ViewBindings.findChildViewById(rootView, id);
      if (locationCity == null) {
        break missingId;
      }

      id = R.id.locationIcon;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.locationTitle;
      TextView locationTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationTitle == null) {
        break missingId;
      }

      id = R.id.mapShadow;
      ImageView mapShadow = ViewBindings.findChildViewById(rootView, id);
      if (mapShadow == null) {
        break missingId;
      }

      id = R.id.moreSessions;
      TextView moreSessions = ViewBindings.findChildViewById(rootView, id);
      if (moreSessions == null) {
        break missingId;
      }

      id = R.id.navigateBtn;
      TextView navigateBtn = ViewBindings.findChildViewById(rootView, id);
      if (navigateBtn == null) {
        break missingId;
      }

      id = R.id.placeGroup;
      Group placeGroup = ViewBindings.findChildViewById(rootView, id);
      if (placeGroup == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentborrassa55.R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.webBtn;
      TextView webBtn = ViewBindings.findChildViewById(rootView, id);
      if (webBtn == null) {
        break missingId;
      }

      // Reaching this point means every lookup returned a view, so no constructor argument is
      // null. The cast still requires the root to be a LinearLayout.
      return new ActivityEventDetailBinding((LinearLayout) rootView, addToCalendar, constraint,
          eventCategory, eventDate, eventImage, eventTitle, fragmentToolbar, headerIndicator,
          hourDesc, hourIcon, htmlContent, locationAddress, locationCity, locationIcon,
          locationTitle, mapShadow, moreSessions, navigateBtn, placeGroup, scroll, separator,
          subtitle, webBtn);
    }
    // Reached only through a break. For example, if addToCalendar and eventDate are both absent,
    // the first break happens at addToCalendar, so id still holds its constant and only that view
    // is named. getResourceName turns the int into package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no try block, and a mismatch between
    // layout and binding surfaces at the first bind call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
