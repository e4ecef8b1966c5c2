/*
 * Gives typed access to the single RadioButton in the gifdisplay_hashtags_data_layout layout, and
 * offers static entry points that either inflate that layout or bind a view already inflated from
 * it. Every inflate overload ends in ViewDataBinding.inflateInternal with the layout id, and both
 * bind overloads go through ViewDataBinding.bind. The variants without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The concrete subclass supplies the view reference through
 * the protected constructor.
 */
package com.alnomex.gifbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnomex.gifbook.R;

public abstract class GifdisplayHashtagsDataLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton RadioHashtags;

  protected GifdisplayHashtagsDataLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioButton RadioHashtags) {
    super(_bindingComponent, _root, _localFieldCount);
    this.RadioHashtags = RadioHashtags;
  }

  @NonNull
  public static GifdisplayHashtagsDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so the result matches
    // calling that overload directly with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GifdisplayHashtagsDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GifdisplayHashtagsDataLayoutBinding>inflateInternal(inflater, R.layout.gifdisplay_hashtags_data_layout, root, attachToRoot, component);
  }

  @NonNull
  public static GifdisplayHashtagsDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GifdisplayHashtagsDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated view is returned unattached.
    return ViewDataBinding.<GifdisplayHashtagsDataLayoutBinding>inflateInternal(inflater, R.layout.gifdisplay_hashtags_data_layout, null, false, component);
  }

  public static GifdisplayHashtagsDataLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GifdisplayHashtagsDataLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from gifdisplay_hashtags_data_layout; the
    // layout id tells the library which binding class to build.
    return (GifdisplayHashtagsDataLayoutBinding)bind(component, view, R.layout.gifdisplay_hashtags_data_layout);
  }
}
