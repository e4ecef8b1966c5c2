/*
 * Gives the notifications layout typed fields for the ad banner, list, empty-list text and
 * included toolbar binding. The static inflate and bind methods use the default component and the
 * activity_my_notifications layout. Each returns the concrete subclass, which fills these final
 * fields once from its slot array.
 */
package com.alnomex.gifbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.alnomex.gifbook.R;

/**
 * Abstract base for the notifications screen: toolbar, list, empty-list message and ad banner.
 */
public abstract class ActivityMyNotificationsBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final RecyclerView myNotificationsRv;

  @NonNull
  public final TextView noNotificationsErrorMsgTV;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Each field is final and set once here, so the references stay fixed for the life of the
   * binding.
   */
  protected ActivityMyNotificationsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AdView adView, RecyclerView myNotificationsRv,
      TextView noNotificationsErrorMsgTV, ToolbarBinding toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.myNotificationsRv = myNotificationsRv;
    this.noNotificationsErrorMsgTV = noNotificationsErrorMsgTV;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public static ActivityMyNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityMyNotificationsBinding>inflateInternal(inflater, R.layout.activity_my_notifications, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view already inflated from activity_my_notifications.
   */
  public static ActivityMyNotificationsBinding bind(@NonNull View view) {
    return (ActivityMyNotificationsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_my_notifications);
  }
}
