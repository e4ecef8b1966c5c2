/*
 * Declares the typed handle for the change-password layout. It holds five public final references,
 * two text fields, a button, an ad view and the included toolbar's own binding, which a concrete
 * subclass fills in through the protected constructor. The static inflate and bind helpers both
 * pass the layout id and the default binding component to the library, so the object they return
 * is whatever class the library maps to that layout.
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
 * Binding for the change-password screen.
 */
public abstract class ActivityChangePasswordBinding extends ViewDataBinding {
  @NonNull
  public final EditText OTPEdText;

  @NonNull
  public final AdView adView;

  @NonNull
  public final Button changePasswordBtn;

  @NonNull
  public final EditText newPasswordEdText;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Takes views the subclass has already located. The count is handed straight to the base class,
   * which uses it to size its table of observed fields.
   */
  protected ActivityChangePasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText OTPEdText, AdView adView, Button changePasswordBtn,
      EditText newPasswordEdText, ToolbarBinding toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.OTPEdText = OTPEdText;
    this.adView = adView;
    this.changePasswordBtn = changePasswordBtn;
    this.newPasswordEdText = newPasswordEdText;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityChangePasswordBinding>inflateInternal(inflater, R.layout.activity_change_password, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses the default component. The cast relies on the view coming from activity_change_password,
   * the layout id passed alongside it.
   */
  public static ActivityChangePasswordBinding bind(@NonNull View view) {
    return (ActivityChangePasswordBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_change_password);
  }
}
