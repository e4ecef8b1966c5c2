/*
 * Binds the no_internet_connection_layout layout, exposing its Lottie animation view and its
 * LinearLayout as final fields. Inflate overloads create the tree through
 * ViewDataBinding.inflateInternal using R.layout.no_internet_connection_layout. Bind overloads
 * wrap an already inflated tree through ViewDataBinding.bind with the same id. Each overload
 * without a component argument forwards DataBindingUtil.getDefaultComponent() to its deprecated
 * counterpart, so the component in use is decided in one place.
 */
package com.alnomex.gifbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.alnomex.gifbook.R;

public abstract class NoInternetConnectionLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LinearLayout noInternetConnectionLayout;

  /**
   * The implementation passes the animation view first and the root LinearLayout second, matching
   * this parameter order.
   */
  protected NoInternetConnectionLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LottieAnimationView animationView,
      LinearLayout noInternetConnectionLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.noInternetConnectionLayout = noInternetConnectionLayout;
  }

  @NonNull
  public static NoInternetConnectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new tree to root; false only uses root for layout params, as with
    // LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoInternetConnectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NoInternetConnectionLayoutBinding>inflateInternal(inflater, R.layout.no_internet_connection_layout, root, attachToRoot, component);
  }

  @NonNull
  public static NoInternetConnectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoInternetConnectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach, so the caller places the returned root view.
    return ViewDataBinding.<NoInternetConnectionLayoutBinding>inflateInternal(inflater, R.layout.no_internet_connection_layout, null, false, component);
  }

  public static NoInternetConnectionLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NoInternetConnectionLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the library's result; the view must come from no_internet_connection_layout for the
    // cast to hold.
    return (NoInternetConnectionLayoutBinding)bind(component, view, R.layout.no_internet_connection_layout);
  }
}
