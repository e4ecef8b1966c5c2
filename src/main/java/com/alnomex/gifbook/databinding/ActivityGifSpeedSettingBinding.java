/*
 * Gives the GIF speed layout typed fields for the ad banner, seek bar, ready button, speed text
 * and included toolbar binding. The public inflate and bind methods use the default binding
 * component. They delegate to deprecated overloads that accept an explicit component and call
 * inflateInternal or bind with the activity_gif_speed_setting layout. Each path returns the
 * concrete subclass, which fills these fields from its slot array.
 */
package com.alnomex.gifbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.warkiz.widget.IndicatorSeekBar;
import com.alnomex.gifbook.R;

/**
 * Abstract base for the GIF speed layout: the seek bar sets the frame rate shown in speedTv.
 */
public abstract class ActivityGifSpeedSettingBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final IndicatorSeekBar gifSpeedSeekBar;

  @NonNull
  public final Button readyBtn;

  @NonNull
  public final TextView speedTv;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * The order of these parameters differs from the slot order in the subclass, which casts each
   * slot to the matching type.
   */
  protected ActivityGifSpeedSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, IndicatorSeekBar gifSpeedSeekBar, Button readyBtn, TextView speedTv,
      ToolbarBinding toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.gifSpeedSeekBar = gifSpeedSeekBar;
    this.readyBtn = readyBtn;
    this.speedTv = speedTv;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public static ActivityGifSpeedSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component to the deprecated overload, so both entry points share one
    // inflate call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGifSpeedSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the caller must add the view
    // itself.
    return ViewDataBinding.<ActivityGifSpeedSettingBinding>inflateInternal(inflater, R.layout.activity_gif_speed_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGifSpeedSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the overload below inflates with a null root and attachToRoot false. The
    // layout root's own size attributes then have no parent to resolve against.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGifSpeedSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGifSpeedSettingBinding>inflateInternal(inflater, R.layout.activity_gif_speed_setting, null, false, component);
  }

  public static ActivityGifSpeedSettingBinding bind(@NonNull View view) {
    // Same delegation as inflate: the default component goes to the deprecated overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGifSpeedSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the shared bind helper returns the general binding type.
    return (ActivityGifSpeedSettingBinding)bind(component, view, R.layout.activity_gif_speed_setting);
  }
}
