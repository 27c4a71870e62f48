/*
 * Gives typed access to the two views of activity_multi_mobappi, a RecyclerView named list and an
 * ImageView named multiLogo, under a LinearLayout root. inflate builds the tree and passes its
 * root to bind. bind finds both views by id and returns the binding, or throws with the missing
 * id's name.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.mobappi.R;

public final class ActivityMultiMobappiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ImageView multiLogo;

  /**
   * The constructor is private, so a binding exists only once bind has found both views.
   */
  private ActivityMultiMobappiBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list, @NonNull ImageView multiLogo) {
    this.rootView = rootView;
    this.list = list;
    this.multiLogo = multiLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultiMobappiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultiMobappiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not the parent. The addView
    // below does the attaching when it is asked for.
    View root = inflater.inflate(R.layout.activity_multi_mobappi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultiMobappiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // list is looked up first, so when both views are absent the break leaves id = R.id.list and
    // the message names list.
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.multiLogo;
      ImageView multiLogo = ViewBindings.findChildViewById(rootView, id);
      if (multiLogo == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, the type this binding stores and getRoot returns.
      return new ActivityMultiMobappiBinding((LinearLayout) rootView, list, multiLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
