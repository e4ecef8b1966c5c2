/*
 * Holds final references to the profile form's views and to the included toolbar's binding.
 * inflate and bind both delegate to ViewDataBinding with this layout's resource id, which builds
 * the concrete subclass, and that subclass passes every view through the protected constructor in
 * a fixed order.
 */
package com.alnomex.gifbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.alnomex.gifbook.R;

/**
 * Abstract base for the first-login profile form: photo, full name, referral code and save button.
 */
public abstract class ActivityTellMeAboutYouBinding extends ViewDataBinding {
  /**
   * Keeps the uppercase first letter of its layout id, unlike the other fields.
   */
  @NonNull
  public final EditText ReferralCodeEdtxt;

  /**
   * Only the view reference is held here. Nothing in this class loads an ad.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageView addProfilePhotoImv;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final EditText userFullNameEdtxt;

  /**
   * Parameters follow field order, with uppercase R sorting ahead of the lowercase names. A
   * subclass must pass its slots in exactly this order: two parameters are EditText, so swapping
   * them would still compile.
   */
  protected ActivityTellMeAboutYouBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText ReferralCodeEdtxt, AdView adView, ImageView addProfilePhotoImv,
      Button saveBtn, ToolbarBinding toolbarLayout, EditText userFullNameEdtxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ReferralCodeEdtxt = ReferralCodeEdtxt;
    this.adView = adView;
    this.addProfilePhotoImv = addProfilePhotoImv;
    this.saveBtn = saveBtn;
    this.toolbarLayout = toolbarLayout;
    this.userFullNameEdtxt = userFullNameEdtxt;
  }

  @NonNull
  public static ActivityTellMeAboutYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, the same one the bind path uses.
    return ViewDataBinding.<ActivityTellMeAboutYouBinding>inflateInternal(inflater, R.layout.activity_tell_me_about_you, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view already inflated from activity_tell_me_about_you.
   */
  public static ActivityTellMeAboutYouBinding bind(@NonNull View view) {
    // The layout id decides which binding class is built, and the result is cast to this abstract
    // type.
    return (ActivityTellMeAboutYouBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_tell_me_about_you);
  }
}
