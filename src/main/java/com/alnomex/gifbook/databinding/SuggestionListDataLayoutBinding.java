/*
 * Provides typed fields for four views of suggestion_list_data_layout: three TextViews and an
 * ImageView. The inflate overloads build the tree with ViewDataBinding.inflateInternal, and the
 * bind overloads wrap an existing tree with ViewDataBinding.bind. Each passes
 * R.layout.suggestion_list_data_layout so the library returns the matching binding. Overloads
 * without a component argument supply DataBindingUtil.getDefaultComponent(), which leaves the
 * deprecated overloads as the only places that call the library.
 */
package com.alnomex.gifbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnomex.gifbook.R;

public abstract class SuggestionListDataLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView followBtn;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView unFollowBtn;

  @NonNull
  public final ImageView userPhotoImv;

  /**
   * Three TextView parameters in a row mean a swapped argument still compiles; callers must follow
   * this order.
   */
  protected SuggestionListDataLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView followBtn, TextView nameTv, TextView unFollowBtn,
      ImageView userPhotoImv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.followBtn = followBtn;
    this.nameTv = nameTv;
    this.unFollowBtn = unFollowBtn;
    this.userPhotoImv = userPhotoImv;
  }

  @NonNull
  public static SuggestionListDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; attachToRoot true attaches the inflated tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuggestionListDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SuggestionListDataLayoutBinding>inflateInternal(inflater, R.layout.suggestion_list_data_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SuggestionListDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuggestionListDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root to a hierarchy.
    return ViewDataBinding.<SuggestionListDataLayoutBinding>inflateInternal(inflater, R.layout.suggestion_list_data_layout, null, false, component);
  }

  public static SuggestionListDataLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SuggestionListDataLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the library result, which only matches when the view came from
    // suggestion_list_data_layout.
    return (SuggestionListDataLayoutBinding)bind(component, view, R.layout.suggestion_list_data_layout);
  }
}
