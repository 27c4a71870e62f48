/*
 * Binds the row_category layout, a LinearLayout, to a title text and a CheckBox for one push
 * category row. Instances come from an inflate overload, which inflates the layout and then calls
 * bind, or from calling bind on an existing root. bind looks up the two children in order and
 * returns a binding only when both are present. Otherwise it throws a NullPointerException that
 * names the missing one.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.mobappi.R;

/**
 * Holds the views of row_category: a push category's title and its selection check.
 */
public final class RowCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView category;

  @NonNull
  public final CheckBox check;

  /**
   * Private, so both fields are guaranteed non-null by bind's checks.
   */
  private RowCategoryBinding(@NonNull LinearLayout rootView, @NonNull TextView category, @NonNull CheckBox check) {
    this.rootView = rootView;
    this.category = category;
    this.check = check;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only affects layout params; addView attaches the root
    // when the flag asks for it.
    View root = inflater.inflate(R.layout.row_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The category text is checked before the CheckBox, so if both are absent the message names
    // category.
    missingId: {
      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.check;
      CheckBox check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new RowCategoryBinding((LinearLayout) rootView, category, check);
    }
    // Resolves the id left by the failed step into its resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
