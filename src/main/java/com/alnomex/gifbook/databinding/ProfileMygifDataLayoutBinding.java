/*
 * Exposes six views of profile_mygif_data_layout as final fields: five ImageViews and one
 * TextView. The inflate methods build a new tree through ViewDataBinding.inflateInternal. The bind
 * methods attach to a tree already built from the same layout through ViewDataBinding.bind. Both
 * use R.layout.profile_mygif_data_layout to tell the library which binding to create. Overloads
 * lacking a component argument pass DataBindingUtil.getDefaultComponent(), keeping a single path
 * per operation.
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

public abstract class ProfileMygifDataLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView deleteImv;

  @NonNull
  public final ImageView dislikeWhiteImv;

  @NonNull
  public final ImageView likeBlackImv;

  @NonNull
  public final TextView likeCountTv;

  @NonNull
  public final ImageView reportImv;

  @NonNull
  public final ImageView userGIFImv;

  /**
   * Five parameters share the ImageView type, so the compiler cannot catch a reordered argument;
   * the implementing class must pass them in this order.
   */
  protected ProfileMygifDataLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView deleteImv, ImageView dislikeWhiteImv, ImageView likeBlackImv,
      TextView likeCountTv, ImageView reportImv, ImageView userGIFImv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteImv = deleteImv;
    this.dislikeWhiteImv = dislikeWhiteImv;
    this.likeBlackImv = likeBlackImv;
    this.likeCountTv = likeCountTv;
    this.reportImv = reportImv;
    this.userGIFImv = userGIFImv;
  }

  @NonNull
  public static ProfileMygifDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; attachToRoot follows LayoutInflater semantics.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileMygifDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root and returns the binding built for that tree.
    return ViewDataBinding.<ProfileMygifDataLayoutBinding>inflateInternal(inflater, R.layout.profile_mygif_data_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileMygifDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileMygifDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attach is false, so the returned root has no parent.
    return ViewDataBinding.<ProfileMygifDataLayoutBinding>inflateInternal(inflater, R.layout.profile_mygif_data_layout, null, false, component);
  }

  public static ProfileMygifDataLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileMygifDataLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Fails the cast if the view was not inflated from profile_mygif_data_layout.
    return (ProfileMygifDataLayoutBinding)bind(component, view, R.layout.profile_mygif_data_layout);
  }
}
