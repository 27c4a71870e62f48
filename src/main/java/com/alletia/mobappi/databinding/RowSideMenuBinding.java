package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alletia.mobappi.R;

public abstract class RowSideMenuBinding extends ViewDataBinding {
  @NonNull
  public final TextView badge;

  @NonNull
  public final View button;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  protected RowSideMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView badge, View button, ImageView icon, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badge = badge;
    this.button = button;
    this.icon = icon;
    this.name = name;
  }

  @NonNull
  public static RowSideMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.row_side_menu, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static RowSideMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowSideMenuBinding>inflateInternal(inflater, R.layout.row_side_menu, root, attachToRoot, component);
  }

  @NonNull
  public static RowSideMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.row_side_menu, null, false, component)
   */
  @NonNull
  @Deprecated
  public static RowSideMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowSideMenuBinding>inflateInternal(inflater, R.layout.row_side_menu, null, false, component);
  }

  public static RowSideMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static RowSideMenuBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowSideMenuBinding)bind(component, view, R.layout.row_side_menu);
  }
}
