/*
 * Gives the home screen typed fields for the ad banner, bottom navigation bar, search bar and
 * included toolbar binding. The static inflate and bind methods use the default component and the
 * activity_landingpage layout. Each returns the concrete subclass, which fills these final fields
 * once in the constructor.
 */
package com.alnomex.gifbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnomex.gifbook.R;
import com.ferfalk.simplesearchview.SimpleSearchView;
import com.google.android.gms.ads.AdView;
import com.simform.custombottomnavigation.SSCustomBottomNavigation;

/**
 * Binding for the home screen. The tab fragments go into flFragment, which the activity finds by
 * id.
 */
public abstract class ActivityLandingpageBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final SSCustomBottomNavigation bottomNavigation;

  @NonNull
  public final SimpleSearchView searchView;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * The fields are final and set once here from the subclass's slot array.
   */
  protected ActivityLandingpageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, SSCustomBottomNavigation bottomNavigation, SimpleSearchView searchView,
      ToolbarBinding toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.bottomNavigation = bottomNavigation;
    this.searchView = searchView;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public static ActivityLandingpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view joins root at once. With false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityLandingpageBinding>inflateInternal(inflater, R.layout.activity_landingpage, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLandingpageBinding bind(@NonNull View view) {
    // The layout id tells DataBindingUtil which implementation to build for this view.
    return (ActivityLandingpageBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_landingpage);
  }
}
