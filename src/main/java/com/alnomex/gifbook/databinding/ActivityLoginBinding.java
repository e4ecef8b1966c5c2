/*
 * Gives the login screen typed fields for the email and password inputs, the forgot-password text
 * and the three login buttons. The static inflate and bind methods use the default component and
 * the activity_login layout. Each returns the concrete subclass, which fills these fields from its
 * slot array.
 */
package com.alnomex.gifbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnomex.gifbook.R;

/**
 * Binding for the login screen, which has no toolbar.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button facebookLoginBtn;

  @NonNull
  public final TextView forgetPasswordTv;

  @NonNull
  public final Button googleLoginBtn;

  @NonNull
  public final EditText loginEmailEdText;

  @NonNull
  public final EditText loginPasswordEdText;

  @NonNull
  public final Button normalLoginBtn;

  /**
   * The parameter order is alphabetical, not slot order. The subclass casts each slot index to
   * match.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button facebookLoginBtn, TextView forgetPasswordTv, Button googleLoginBtn,
      EditText loginEmailEdText, EditText loginPasswordEdText, Button normalLoginBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.facebookLoginBtn = facebookLoginBtn;
    this.forgetPasswordTv = forgetPasswordTv;
    this.googleLoginBtn = googleLoginBtn;
    this.loginEmailEdText = loginEmailEdText;
    this.loginPasswordEdText = loginPasswordEdText;
    this.normalLoginBtn = normalLoginBtn;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and may be null.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    // The layout id lets DataBindingUtil build the matching implementation for an inflated view.
    return (ActivityLoginBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_login);
  }
}
