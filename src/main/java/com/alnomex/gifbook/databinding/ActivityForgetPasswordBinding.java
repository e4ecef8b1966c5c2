/*
 * Declares the typed handle for the forgot-password layout: an email field, a send button, an ad
 * view and the toolbar's own binding. Each is a public final reference set once by a subclass
 * constructor. inflate and bind pass the activity_forget_password id and the default component to
 * the library and cast what it returns.
 */
package com.alnomex.gifbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnomex.gifbook.R;
import com.google.android.gms.ads.AdView;

/**
 * Binding for the forgot-password screen.
 */
public abstract class ActivityForgetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final EditText forgetPasswordEmailEdText;

  @NonNull
  public final Button sendOTPBtn;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * The count goes straight to the base class, and the views are stored as given.
   */
  protected ActivityForgetPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AdView adView, EditText forgetPasswordEmailEdText, Button sendOTPBtn,
      ToolbarBinding toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.forgetPasswordEmailEdText = forgetPasswordEmailEdText;
    this.sendOTPBtn = sendOTPBtn;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityForgetPasswordBinding>inflateInternal(inflater, R.layout.activity_forget_password, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityForgetPasswordBinding bind(@NonNull View view) {
    // Works on an existing view tree instead of inflating a new one.
    return (ActivityForgetPasswordBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_forget_password);
  }
}
