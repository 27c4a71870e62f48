/*
 * Binds the main_side_menu layout, rooted at a LinearLayout, to typed references for its info and
 * weather texts, the side list and the logo image. Callers either inflate the layout through an
 * inflate overload or pass an already inflated root to bind, and both paths end in bind. bind
 * looks each child up once and hands the results to the private constructor. Every field is final,
 * so a binding keeps pointing at the view tree it was built from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.mobappi.R;

public final class MainSideMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appInfo;

  @NonNull
  public final RecyclerView sideList;

  @NonNull
  public final ImageView sideLogo;

  @NonNull
  public final TextView sideWeather;

  /**
   * Only bind calls this, and it does so after every lookup has passed its null check, so no field
   * can be null.
   */
  private MainSideMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView appInfo, @NonNull RecyclerView sideList, @NonNull ImageView sideLogo, @NonNull TextView sideWeather) {
    this.rootView = rootView;
    this.appInfo = appInfo;
    this.sideList = sideList;
    this.sideLogo = sideLogo;
    this.sideWeather = sideWeather;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainSideMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainSideMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that parent only supplies layout params; the addView
    // below does any attaching, and bind then runs on that same root.
    View root = inflater.inflate(R.layout.main_side_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainSideMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first child that
    // was not found. For example, if appInfo is found but sideList is absent, the message names
    // sideList and the later lookups never run.
    missingId: {
      id = R.id.appInfo;
      TextView appInfo = ViewBindings.findChildViewById(rootView, id);
      if (appInfo == null) {
        break missingId;
      }

      id = R.id.sideList;
      RecyclerView sideList = ViewBindings.findChildViewById(rootView, id);
      if (sideList == null) {
        break missingId;
      }

      id = R.id.sideLogo;
      ImageView sideLogo = ViewBindings.findChildViewById(rootView, id);
      if (sideLogo == null) {
        break missingId;
      }

      id = R.id.sideWeather;
      TextView sideWeather = ViewBindings.findChildViewById(rootView, id);
      if (sideWeather == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type fails here with a
      // ClassCastException, not with the missing-view error.
      return new MainSideMenuBinding((LinearLayout) rootView, appInfo, sideList, sideLogo, sideWeather);
    }
    // Turns the numeric id left by the failed step into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
