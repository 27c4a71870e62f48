/*
 * Gives typed access to the views of activity_appointment_list: a RecyclerView named container, a
 * Toolbar, the newAppointment Button, the no-data image and two texts, and a SwipeRefreshLayout.
 * inflate creates the tree and hands its root to bind. bind finds the seven children in field
 * order and returns a binding only when every one exists. A missing view stops the lookup and
 * throws a NullPointerException carrying its resource name.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.mobappi.R;

/**
 * Binding for activity_appointment_list: the user's appointments with pull-to-refresh, their empty state and the
 * new appointment button.
 */
public final class ActivityAppointmentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * container is typed as a RecyclerView, so an adapter can be attached to it directly.
   */
  @NonNull
  public final RecyclerView container;

  @NonNull
  public final Toolbar fragmentToolbar;

  @NonNull
  public final Button newAppointment;

  /**
   * The three noData views are bound one by one. Nothing here groups them or sets their
   * visibility.
   */
  @NonNull
  public final TextView noDataDescription;

  @NonNull
  public final ImageView noDataImage;

  @NonNull
  public final TextView noDataTitle;

  @NonNull
  public final SwipeRefreshLayout pullDown;

  /**
   * The constructor is private. bind is its only caller and passes views it has already checked
   * for null.
   */
  private ActivityAppointmentListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView container, @NonNull Toolbar fragmentToolbar, @NonNull Button newAppointment, @NonNull TextView noDataDescription, @NonNull ImageView noDataImage, @NonNull TextView noDataTitle, @NonNull SwipeRefreshLayout pullDown) {
    this.rootView = rootView;
    this.container = container;
    this.fragmentToolbar = fragmentToolbar;
    this.newAppointment = newAppointment;
    this.noDataDescription = noDataDescription;
    this.noDataImage = noDataImage;
    this.noDataTitle = noDataTitle;
    this.pullDown = pullDown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppointmentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to place getRoot() in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppointmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root and not the parent. When
    // attachToParent is true, the addView below attaches it instead.
    View root = inflater.inflate(R.layout.activity_appointment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppointmentListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block reaches its return only if all seven lookups succeed, and any break skips
    // to the throw with id naming the view that failed. Example: if noDataImage is absent,
    // container through noDataDescription are found, id holds R.id.noDataImage, and the message
    // names that resource.
    missingId: {
      id = R.id.container;
      RecyclerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fragmentToolbar;
      Toolbar fragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentToolbar == null) {
        break missingId;
      }

      id = R.id.newAppointment;
      Button newAppointment = ViewBindings.findChildViewById(rootView, id);
      if (newAppointment == null) {
        break missingId;
      }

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

      id = R.id.pullDown;
      SwipeRefreshLayout pullDown = ViewBindings.findChildViewById(rootView, id);
      if (pullDown == null) {
        break missingId;
      }

      return new ActivityAppointmentListBinding((LinearLayout) rootView, container, fragmentToolbar, newAppointment, noDataDescription, noDataImage, noDataTitle, pullDown);
    }
    // getResourceName turns the numeric id back into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
