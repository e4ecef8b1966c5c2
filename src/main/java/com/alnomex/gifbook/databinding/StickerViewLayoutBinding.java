/*
 * Wraps the sticker_view_layout layout, exposing its single ImageView as a final field. Inflate
 * overloads create the view through ViewDataBinding.inflateInternal, and bind overloads wrap an
 * existing view through ViewDataBinding.bind. Those without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.alnomex.gifbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnomex.gifbook.R;

public abstract class StickerViewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView stickerView;

  /**
   * Stores the image view given by the implementing subclass; the field is final, so it never
   * changes afterwards.
   */
  protected StickerViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView stickerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stickerView = stickerView;
  }

  @NonNull
  public static StickerViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StickerViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StickerViewLayoutBinding>inflateInternal(inflater, R.layout.sticker_view_layout, root, attachToRoot, component);
  }

  @NonNull
  public static StickerViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StickerViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach flag leave the returned view detached.
    return ViewDataBinding.<StickerViewLayoutBinding>inflateInternal(inflater, R.layout.sticker_view_layout, null, false, component);
  }

  public static StickerViewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StickerViewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding by layout id, so a view from another layout makes the cast
    // fail.
    return (StickerViewLayoutBinding)bind(component, view, R.layout.sticker_view_layout);
  }
}
