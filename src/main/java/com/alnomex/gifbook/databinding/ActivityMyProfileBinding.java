/*
 * Declares typed view references for the profile layout and the static entry points that create
 * them. Each final field is set once by the constructor from views its subclass maps. inflate
 * builds the layout from R.layout.activity_my_profile, while bind wraps a view that already
 * exists; both use the default binding component.
 */
package com.alnomex.gifbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alnomex.gifbook.R;

/**
 * Abstract base for the profile screen: toolbar, header, counts, buttons, GIF grid and empty-grid
 * message.
 */
public abstract class ActivityMyProfileBinding extends ViewDataBinding {
  @NonNull
  public final TextView bioTv;

  @NonNull
  public final Button editProfileBtn;

  @NonNull
  public final Button followBtn;

  @NonNull
  public final TextView followersTv;

  @NonNull
  public final TextView followingTv;

  @NonNull
  public final TextView gifCountTv;

  @NonNull
  public final RecyclerView gifRecyclerView;

  @NonNull
  public final Button myGifsBtn;

  @NonNull
  public final TextView noGIFErrorMsgTV;

  @NonNull
  public final Button suggestionsBtn;

  /**
   * Held as the included toolbar's binding rather than as a plain view, so its own bindings can
   * run through this one.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final ImageView userPhotoImv;

  /**
   * Parameters arrive in alphabetical field order, and a subclass must pass each mapped view in
   * exactly this order. Several share a type, so a swap would still compile but bind the wrong
   * widget; for example, followersTv and followingTv are both TextView.
   */
  protected ActivityMyProfileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView bioTv, Button editProfileBtn, Button followBtn,
      TextView followersTv, TextView followingTv, TextView gifCountTv, RecyclerView gifRecyclerView,
      Button myGifsBtn, TextView noGIFErrorMsgTV, Button suggestionsBtn,
      ToolbarBinding toolbarLayout, TextView userNameTv, ImageView userPhotoImv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bioTv = bioTv;
    this.editProfileBtn = editProfileBtn;
    this.followBtn = followBtn;
    this.followersTv = followersTv;
    this.followingTv = followingTv;
    this.gifCountTv = gifCountTv;
    this.gifRecyclerView = gifRecyclerView;
    this.myGifsBtn = myGifsBtn;
    this.noGIFErrorMsgTV = noGIFErrorMsgTV;
    this.suggestionsBtn = suggestionsBtn;
    this.toolbarLayout = toolbarLayout;
    this.userNameTv = userNameTv;
    this.userPhotoImv = userPhotoImv;
  }

  @NonNull
  public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the new hierarchy is added to root; with false, root only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityMyProfileBinding>inflateInternal(inflater, R.layout.activity_my_profile, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view already inflated from activity_my_profile.
   */
  public static ActivityMyProfileBinding bind(@NonNull View view) {
    return (ActivityMyProfileBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_my_profile);
  }
}
