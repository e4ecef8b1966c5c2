/*
 * Gives the add-tags screen typed access to its views: the constructor stores each view and the
 * included toolbar binding in a public final field, and every static inflate and bind overload
 * ends in ViewDataBinding's inflateInternal or bind with R.layout.activity_add_tag_to_gif. The
 * overloads without a component fill in DataBindingUtil's default component, so callers need only
 * a LayoutInflater or the root view. ActivityAddTagToGifBindingImpl is the subclass that finds the
 * views and passes them in.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdView;
import com.hootsuite.nachos.NachoTextView;
import com.alnomex.gifbook.R;

/**
 * Abstract base for the add-tags layout: the GIF preview and the tag chips field in a pull-to-refresh.
 */
public abstract class ActivityAddTagToGifBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageView gifViewImv;

  @NonNull
  public final NachoTextView nachoHashTagsEdText;

  @NonNull
  public final SwipeRefreshLayout pullToRefreshLayout;

  /**
   * A binding of its own for the included toolbar layout rather than a View; the toolbar's views
   * are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * _localFieldCount is how many observed slots the base class reserves; the subclass passes 1,
   * for the toolbar binding.
   */
  protected ActivityAddTagToGifBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, ImageView gifViewImv, NachoTextView nachoHashTagsEdText,
      SwipeRefreshLayout pullToRefreshLayout, ToolbarBinding toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.gifViewImv = gifViewImv;
    this.nachoHashTagsEdText = nachoHashTagsEdText;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public static ActivityAddTagToGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddTagToGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddTagToGifBinding>inflateInternal(inflater, R.layout.activity_add_tag_to_gif, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddTagToGifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddTagToGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and left unattached, so the caller adds the root view itself.
    return ViewDataBinding.<ActivityAddTagToGifBinding>inflateInternal(inflater, R.layout.activity_add_tag_to_gif, null, false, component);
  }

  public static ActivityAddTagToGifBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddTagToGifBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call is given this layout's id, and its result is cast to this type.
    return (ActivityAddTagToGifBinding)bind(component, view, R.layout.activity_add_tag_to_gif);
  }
}
