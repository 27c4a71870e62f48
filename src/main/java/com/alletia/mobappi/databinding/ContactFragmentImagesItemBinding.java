/*
 * Binds a layout with a FrameLayout root whose only required child is the RecyclerView listImages.
 * Both inflate overloads end in bind, which returns a binding only when that RecyclerView is found
 * and otherwise throws a NullPointerException carrying its resource name.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.mobappi.R;

public final class ContactFragmentImagesItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Must be a RecyclerView with this id, found under the root, or bind throws.
   */
  @NonNull
  public final RecyclerView listImages;

  private ContactFragmentImagesItemBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView listImages) {
    this.rootView = rootView;
    this.listImages = listImages;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactFragmentImagesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the caller must add the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactFragmentImagesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so bind always gets the layout root.
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.contact_fragment_images_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactFragmentImagesItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.listImages;
      RecyclerView listImages = ViewBindings.findChildViewById(rootView, id);
      if (listImages == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new ContactFragmentImagesItemBinding((FrameLayout) rootView, listImages);
    }
    // Reached only when listImages was not found; id still holds that view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
