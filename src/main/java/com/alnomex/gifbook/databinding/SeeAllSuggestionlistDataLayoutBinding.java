/*
 * Holds the six views of see_all_suggestionlist_data_layout: two LinearLayouts, three TextViews
 * and an ImageView. Static inflate overloads create the tree through
 * ViewDataBinding.inflateInternal, and bind overloads attach to a tree already inflated from that
 * layout through ViewDataBinding.bind. Whenever no component is given,
 * DataBindingUtil.getDefaultComponent() is passed on to the deprecated overload that does the
 * work. As a result, both entry styles end at the same library call with the same layout id.
 */
package com.alnomex.gifbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnomex.gifbook.R;

public abstract class SeeAllSuggestionlistDataLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView followBtn;

  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final TextView unFollowBtn;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final ImageView userPhotoImv;

  /**
   * Same-typed parameters (two LinearLayouts, three TextViews) make ordering errors invisible to
   * the compiler; the subclass must pass views in this order.
   */
  protected SeeAllSuggestionlistDataLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout buttonLayout, TextView followBtn, LinearLayout linearlayout,
      TextView unFollowBtn, TextView userNameTv, ImageView userPhotoImv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonLayout = buttonLayout;
    this.followBtn = followBtn;
    this.linearlayout = linearlayout;
    this.unFollowBtn = unFollowBtn;
    this.userNameTv = userNameTv;
    this.userPhotoImv = userPhotoImv;
  }

  @NonNull
  public static SeeAllSuggestionlistDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the default component; attachToRoot true adds the tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SeeAllSuggestionlistDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects both the resource to inflate and the binding class the library
    // returns.
    return ViewDataBinding.<SeeAllSuggestionlistDataLayoutBinding>inflateInternal(inflater, R.layout.see_all_suggestionlist_data_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SeeAllSuggestionlistDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SeeAllSuggestionlistDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller adds the returned root view to a hierarchy.
    return ViewDataBinding.<SeeAllSuggestionlistDataLayoutBinding>inflateInternal(inflater, R.layout.see_all_suggestionlist_data_layout, null, false, component);
  }

  public static SeeAllSuggestionlistDataLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SeeAllSuggestionlistDataLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view came from see_all_suggestionlist_data_layout.
    return (SeeAllSuggestionlistDataLayoutBinding)bind(component, view, R.layout.see_all_suggestionlist_data_layout);
  }
}
