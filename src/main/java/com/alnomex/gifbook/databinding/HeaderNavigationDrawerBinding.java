/*
 * Holds typed references to three views of the header_navigation_drawer layout: a LinearLayout, a
 * TextView and an ImageView. Static inflate overloads create the layout through
 * ViewDataBinding.inflateInternal, while the bind overloads attach to a view tree that was already
 * inflated from the same layout. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(), so the non-deprecated forms are thin wrappers over the
 * deprecated ones.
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

public abstract class HeaderNavigationDrawerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout drawerHeader;

  @NonNull
  public final TextView profileUserNameTv;

  @NonNull
  public final ImageView userProfilePhotoImv;

  /**
   * The view arguments are stored as given; the subclass calling this constructor decides which
   * mapped view goes into which field.
   */
  protected HeaderNavigationDrawerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout drawerHeader, TextView profileUserNameTv,
      ImageView userProfilePhotoImv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerHeader = drawerHeader;
    this.profileUserNameTv = profileUserNameTv;
    this.userProfilePhotoImv = userProfilePhotoImv;
  }

  @NonNull
  public static HeaderNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default component; attachToRoot follows
    // LayoutInflater semantics, so true adds the inflated tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeaderNavigationDrawerBinding>inflateInternal(inflater, R.layout.header_navigation_drawer, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach flag mean the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<HeaderNavigationDrawerBinding>inflateInternal(inflater, R.layout.header_navigation_drawer, null, false, component);
  }

  public static HeaderNavigationDrawerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderNavigationDrawerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only if the view came from header_navigation_drawer; the layout id tells
    // the library which binding class to build.
    return (HeaderNavigationDrawerBinding)bind(component, view, R.layout.header_navigation_drawer);
  }
}
