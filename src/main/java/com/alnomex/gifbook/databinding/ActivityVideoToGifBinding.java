/*
 * Declares the typed view references for the video-to-GIF layout and the static factories that
 * create a binding for it. Every inflate overload ends in inflateInternal with
 * R.layout.activity_video_to_gif, and both bind overloads attach to an existing view of that
 * layout. The overloads without a component pass DataBindingUtil's default one.
 */
package com.alnomex.gifbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.alnomex.gifbook.R;

public abstract class ActivityVideoToGifBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final TextView addTextBtn;

  @NonNull
  public final ImageView gifViewImv;

  @NonNull
  public final FrameLayout mainCanvas;

  @NonNull
  public final FrameLayout mainGifLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * _localFieldCount is how many observed child objects the subclass tracks; the view arguments
   * are stored as given.
   */
  protected ActivityVideoToGifBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, TextView addTextBtn, ImageView gifViewImv, FrameLayout mainCanvas,
      FrameLayout mainGifLayout, ToolbarBinding toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.addTextBtn = addTextBtn;
    this.gifViewImv = gifViewImv;
    this.mainCanvas = mainCanvas;
    this.mainGifLayout = mainGifLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public static ActivityVideoToGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that lets the caller choose the binding component instead of the default.
   */
  @NonNull
  @Deprecated
  public static ActivityVideoToGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoToGifBinding>inflateInternal(inflater, R.layout.activity_video_to_gif, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoToGifBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: it inflates with no root and attachToRoot false, so the caller adds the
    // returned view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoToGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoToGifBinding>inflateInternal(inflater, R.layout.activity_video_to_gif, null, false, component);
  }

  public static ActivityVideoToGifBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoToGifBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the library can build the binding for this view; the result is cast
    // to this type.
    return (ActivityVideoToGifBinding)bind(component, view, R.layout.activity_video_to_gif);
  }
}
