/*
 * Holds the trim screen's ad banner, save button, toolbar binding and video trimmer view.
 * Inflation and binding come in pairs: the plain overloads fill in DataBindingUtil's default
 * component and forward to deprecated overloads. Those overloads take the component explicitly and
 * call ViewDataBinding with this layout's id, which builds the concrete subclass and fills the
 * fields through the protected constructor.
 */
package com.alnomex.gifbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.redevrx.video_trimmer.view.VideoEditor;
import com.alnomex.gifbook.R;

/**
 * Abstract base for the trim-video layout. The progress include is not exposed; the activity finds
 * it by id.
 */
public abstract class ActivityTrimVideoBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final Button btnSaveVideo;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Typed as the trimmer library's VideoEditor rather than a plain View, so callers can use its
   * API without casting.
   */
  @NonNull
  public final VideoEditor videoTrimmer;

  /**
   * Parameters follow field order, so a subclass must pass its views in this exact sequence.
   */
  protected ActivityTrimVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, Button btnSaveVideo, ToolbarBinding toolbarLayout, VideoEditor videoTrimmer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.btnSaveVideo = btnSaveVideo;
    this.toolbarLayout = toolbarLayout;
    this.videoTrimmer = videoTrimmer;
  }

  @NonNull
  public static ActivityTrimVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default component, so both paths end in a single
    // inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTrimVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through unchanged, and the component is used for this
    // layout's binding adapters.
    return ViewDataBinding.<ActivityTrimVideoBinding>inflateInternal(inflater, R.layout.activity_trim_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTrimVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, this path ends in inflateInternal with a null root and attachToRoot
    // false, so no parent supplies layout params for the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTrimVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false is the only combination this overload uses.
    return ViewDataBinding.<ActivityTrimVideoBinding>inflateInternal(inflater, R.layout.activity_trim_video, null, false, component);
  }

  public static ActivityTrimVideoBinding bind(@NonNull View view) {
    // Delegates to the two-argument bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTrimVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, and the result is cast to this abstract type.
    return (ActivityTrimVideoBinding)bind(component, view, R.layout.activity_trim_video);
  }
}
