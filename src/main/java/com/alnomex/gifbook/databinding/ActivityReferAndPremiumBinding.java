/*
 * Declares the refer-and-premium layout's typed views, including two LinearLayout groups, an ad
 * view and the toolbar binding. It also provides inflate and bind entry points for
 * R.layout.activity_refer_and_premium with the default component. The constructor stores each view
 * once, and nothing here shows or hides any of them.
 */
package com.alnomex.gifbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.alnomex.gifbook.R;

/**
 * Abstract base for the refer-and-premium screen. layout1 holds the referral code and share button,
 * layout2 the remove-ads purchase; both are hidden for premium members.
 */
public abstract class ActivityReferAndPremiumBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final Button inAppPurchaseBtn;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final TextView premiumTV;

  @NonNull
  public final TextView referralCodeTV;

  @NonNull
  public final ImageView referralIconImv;

  @NonNull
  public final Button shareReferralCodeBtn;

  /**
   * Held as a binding, not a view, so the toolbar's own fields and bindings are reachable through
   * it.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * A subclass must pass views in this parameter order; layout1 and layout2 share a type, as do
   * premiumTV and referralCodeTV, so a swapped pair would compile and bind the wrong view.
   */
  protected ActivityReferAndPremiumBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AdView adView, Button inAppPurchaseBtn, LinearLayout layout1,
      LinearLayout layout2, TextView premiumTV, TextView referralCodeTV, ImageView referralIconImv,
      Button shareReferralCodeBtn, ToolbarBinding toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.inAppPurchaseBtn = inAppPurchaseBtn;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.premiumTV = premiumTV;
    this.referralCodeTV = referralCodeTV;
    this.referralIconImv = referralIconImv;
    this.shareReferralCodeBtn = shareReferralCodeBtn;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public static ActivityReferAndPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates a fresh hierarchy, unlike bind below, which needs one already inflated.
    return ViewDataBinding.<ActivityReferAndPremiumBinding>inflateInternal(inflater, R.layout.activity_refer_and_premium, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view already inflated from activity_refer_and_premium.
   */
  public static ActivityReferAndPremiumBinding bind(@NonNull View view) {
    return (ActivityReferAndPremiumBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_refer_and_premium);
  }
}
