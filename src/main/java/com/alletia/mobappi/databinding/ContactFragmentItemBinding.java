/*
 * Binds a contact row layout: a LinearLayout root holding an icon ImageView and two TextViews,
 * title and content. inflate passes the inflated root to bind, which looks up content, icon and
 * title in that order and throws a NullPointerException naming the first one missing. Every
 * binding that is returned has all three fields set.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.mobappi.R;

public final class ContactFragmentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * content, icon and title are all required; there is no optional view in this row.
   */
  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private ContactFragmentItemBinding(@NonNull LinearLayout rootView, @NonNull TextView content, @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the caller places the returned root; this suits the root of a list
    // item only if its params are supplied later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added by hand below instead of through the inflater, which keeps the returned
    // root the row itself. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.contact_fragment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactFragmentItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Checked in the order content, icon, title, so a row with no views at all reports content.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new ContactFragmentItemBinding((LinearLayout) rootView, content, icon, title);
    }
    // Reached only through a break, with id naming the first view that failed to resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
