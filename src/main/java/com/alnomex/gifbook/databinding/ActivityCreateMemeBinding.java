/*
 * Declares the typed handle for the meme-making layout. It holds seven public final view
 * references, among them a canvas frame, a sticker RecyclerView and the toolbar's own binding,
 * each set once by a subclass constructor. Four inflate overloads and two bind overloads all lead
 * to the same two library calls with the activity_create_meme id. The overloads without a
 * component argument pass the default component, and the deprecated ones accept any component
 * object.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.alnomex.gifbook.R;

/**
 * Abstract base for the meme editor layout: the video-to-GIF views plus the sticker list.
 */
public abstract class ActivityCreateMemeBinding extends ViewDataBinding {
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
  public final RecyclerView stickerRecyclerView;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * The base stores each reference as given. The subclass decides which mapped view goes into
   * which parameter.
   */
  protected ActivityCreateMemeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, TextView addTextBtn, ImageView gifViewImv, FrameLayout mainCanvas,
      FrameLayout mainGifLayout, RecyclerView stickerRecyclerView, ToolbarBinding toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.addTextBtn = addTextBtn;
    this.gifViewImv = gifViewImv;
    this.mainCanvas = mainCanvas;
    this.mainGifLayout = mainGifLayout;
    this.stickerRecyclerView = stickerRecyclerView;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public static ActivityCreateMemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateMemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every other inflate overload ends here or in the parent-less variant below.
    return ViewDataBinding.<ActivityCreateMemeBinding>inflateInternal(inflater, R.layout.activity_create_meme, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCreateMemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent view, so the result is not attached and the layout's root is
    // inflated without a parent's layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateMemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCreateMemeBinding>inflateInternal(inflater, R.layout.activity_create_meme, null, false, component);
  }

  public static ActivityCreateMemeBinding bind(@NonNull View view) {
    // Same path as inflate, but for a view tree that already exists.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreateMemeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCreateMemeBinding)bind(component, view, R.layout.activity_create_meme);
  }
}
