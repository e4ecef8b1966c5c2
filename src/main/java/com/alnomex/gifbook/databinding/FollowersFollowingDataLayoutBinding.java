/*
 * Declares the data-binding base for one followers or following row, holding the user photo
 * ImageView and the user name TextView. Its inflate overloads all reach inflateInternal with
 * R.layout.followers_following_data_layout. The bind overloads attach to an existing view of that
 * layout, and overloads without a component use DataBindingUtil's default.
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

public abstract class FollowersFollowingDataLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ImvUserPhoto;

  @NonNull
  public final TextView TvUserName;

  /**
   * Subclasses pass their observed-field count and the views they found; the fields are stored
   * unchanged.
   */
  protected FollowersFollowingDataLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ImvUserPhoto, TextView TvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ImvUserPhoto = ImvUserPhoto;
    this.TvUserName = TvUserName;
  }

  @NonNull
  public static FollowersFollowingDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so the result matches calling the deprecated four-argument form
    // with it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FollowersFollowingDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FollowersFollowingDataLayoutBinding>inflateInternal(inflater, R.layout.followers_following_data_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FollowersFollowingDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FollowersFollowingDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the caller adds the returned root view itself.
    return ViewDataBinding.<FollowersFollowingDataLayoutBinding>inflateInternal(inflater, R.layout.followers_following_data_layout, null, false, component);
  }

  public static FollowersFollowingDataLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FollowersFollowingDataLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the library build the matching binding, which is then cast to this type.
    return (FollowersFollowingDataLayoutBinding)bind(component, view, R.layout.followers_following_data_layout);
  }
}
