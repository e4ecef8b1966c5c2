/*
 * Gives typed access to the shared toolbar's twelve views: the bar LinearLayout, its icons and
 * buttons, and the bell FrameLayout with its badge. The constructor stores each view once in a
 * final field. The two static methods obtain an instance through the data binding library, using
 * the default component and R.layout.toolbar.
 */
package com.alnomex.gifbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnomex.gifbook.R;

/**
 * Binding for the shared top bar. Screens toggle its optional parts; the bar itself is the root.
 */
public abstract class ToolbarBinding extends ViewDataBinding {
  @NonNull
  public final TextView ImvAppIcon;

  @NonNull
  public final TextView TvReferPremium;

  @NonNull
  public final TextView TvTellMeAboutYou;

  @NonNull
  public final TextView cartBadge;

  @NonNull
  public final TextView contactRefered;

  @NonNull
  public final ImageView invisibleRightIcon;

  @NonNull
  public final ImageView navigationIcon;

  @NonNull
  public final TextView nextBtn;

  @NonNull
  public final FrameLayout notificationMainLayout;

  @NonNull
  public final TextView readALLBtn;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final LinearLayout topAppBar;

  protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ImvAppIcon, TextView TvReferPremium, TextView TvTellMeAboutYou, TextView cartBadge,
      TextView contactRefered, ImageView invisibleRightIcon, ImageView navigationIcon,
      TextView nextBtn, FrameLayout notificationMainLayout, TextView readALLBtn,
      TextView submitBtn, LinearLayout topAppBar) {
    // The implementation passes a local field count of 0, so the parent watches no observable
    // objects for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.ImvAppIcon = ImvAppIcon;
    this.TvReferPremium = TvReferPremium;
    this.TvTellMeAboutYou = TvTellMeAboutYou;
    this.cartBadge = cartBadge;
    this.contactRefered = contactRefered;
    this.invisibleRightIcon = invisibleRightIcon;
    this.navigationIcon = navigationIcon;
    this.nextBtn = nextBtn;
    this.notificationMainLayout = notificationMainLayout;
    this.readALLBtn = readALLBtn;
    this.submitBtn = submitBtn;
    this.topAppBar = topAppBar;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends its layout params; with true, the bar is also added
    // to root.
    return ViewDataBinding.<ToolbarBinding>inflateInternal(inflater, R.layout.toolbar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ToolbarBinding bind(@NonNull View view) {
    // view should be the root of a toolbar layout, since the library's result is cast to this
    // type.
    return (ToolbarBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.toolbar);
  }
}
