/*
 * Gives the privacy policy layout a typed handle on its included toolbar, its only field, plus
 * inflate and bind entry points that use R.layout.activity_privacy_policy with the default
 * component.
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

/**
 * Binding for the privacy policy screen. The web view and the offline notice are found by id.
 */
public abstract class ActivityPrivacyPolicyBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * A subclass passes the mapped toolbar binding, and the local field count tells the superclass
   * how many observable fields to track.
   */
  protected ActivityPrivacyPolicyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ToolbarBinding toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityPrivacyPolicyBinding>inflateInternal(inflater, R.layout.activity_privacy_policy, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPrivacyPolicyBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from activity_privacy_policy; a binding of another
    // type would raise ClassCastException.
    return (ActivityPrivacyPolicyBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_privacy_policy);
  }
}
