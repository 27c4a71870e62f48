/*
 * Ties the fragment_notifications layout to typed fields. inflate builds the view tree and hands
 * its root to bind, which looks up each required child by id. bind then either returns a binding
 * holding all of them or throws naming the first id not found. The binding looks nothing up again
 * after bind, so its fields stay the views found at that moment. A caller that already has an
 * inflated tree can call bind directly and skip inflate.
 */
package com.alletia.ssignalconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.ssignalconfig.R;

/**
 * Holds the views of fragment_notifications. Every field is non-null once bind returns, because
 * any absent view makes bind throw.
 */
public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView anim;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final Toolbar fragmentToolbar;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView noData;

  @NonNull
  public final ImageView noDataImage;

  @NonNull
  public final TextView noDataTitle;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final FrameLayout topContainer;

  /**
   * Only bind calls this, after every lookup has succeeded; rootView and constraint arrive as the
   * same object.
   */
  private FragmentNotificationsBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView anim, @NonNull ConstraintLayout constraint, @NonNull Toolbar fragmentToolbar, @NonNull RecyclerView list, @NonNull TextView noData, @NonNull ImageView noDataImage, @NonNull TextView noDataTitle, @NonNull SwipeRefreshLayout swipe, @NonNull FrameLayout topContainer) {
    this.rootView = rootView;
    this.anim = anim;
    this.constraint = constraint;
    this.fragmentToolbar = fragmentToolbar;
    this.list = list;
    this.noData = noData;
    this.noDataImage = noDataImage;
    this.noDataTitle = noDataTitle;
    this.swipe = swipe;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets parent supply layout params for the root, and the add is a
    // separate step so bind always gets the inflated root itself. A true attachToParent needs a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets each failed lookup jump straight to the throw below while id still
    // holds the id just looked for. For example, if anim is found but fragmentToolbar is not, the
    // message names fragmentToolbar.
    missingId: {
      id = R.id.anim;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      LottieAnimationView anim = ViewBindings.findChildViewById(rootView, id);
      if (anim == null) {
        break missingId;
      }

      // This is the root cast, not a lookup, so it equals getRoot(). A root that is not a
      // ConstraintLayout fails here with ClassCastException before any later lookup.
      ConstraintLayout constraint = (ConstraintLayout) rootView;

      id = R.id.fragmentToolbar;
      Toolbar fragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentToolbar == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.noData;
      TextView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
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

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.topContainer;
      FrameLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      return new FragmentNotificationsBinding((ConstraintLayout) rootView, anim, constraint, fragmentToolbar, list, noData, noDataImage, noDataTitle, swipe, topContainer);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
