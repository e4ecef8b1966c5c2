/*
 * Declares the typed handle for the single-GIF layout. It holds thirteen public final references:
 * eight TextViews for the like, count, report and share controls, plus the GIF ImageView, its
 * frame, a LinearLayout group, an ad view and the toolbar's own binding. A subclass supplies them
 * all through the protected constructor. inflate and bind pass the activity_final_display_gif id
 * with the default component to the library and cast its result.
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
import com.google.android.gms.ads.AdView;

/**
 * Binding for the single-GIF screen: the GIF, its like and report controls and the share buttons.
 */
public abstract class ActivityFinalDisplayGifBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final TextView facebookShareImv;

  @NonNull
  public final TextView finalDislikeWhiteImv;

  @NonNull
  public final TextView finalLikeBlackImv;

  @NonNull
  public final TextView finalLikeCountTv;

  @NonNull
  public final TextView finalReportImv;

  @NonNull
  public final ImageView gifViewImv;

  @NonNull
  public final LinearLayout likeDislikeLL;

  @NonNull
  public final FrameLayout mainGifLayout;

  @NonNull
  public final TextView shareIconImv;

  /**
   * The included toolbar is exposed as its own binding, not as a view.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TextView twitterShareImv;

  @NonNull
  public final TextView whatsAppShareImv;

  /**
   * Parameters follow the field order, which is alphabetical by name. The subclass must therefore
   * pass each slot in that order rather than in layout order.
   */
  protected ActivityFinalDisplayGifBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AdView adView, TextView facebookShareImv,
      TextView finalDislikeWhiteImv, TextView finalLikeBlackImv, TextView finalLikeCountTv,
      TextView finalReportImv, ImageView gifViewImv, LinearLayout likeDislikeLL,
      FrameLayout mainGifLayout, TextView shareIconImv, ToolbarBinding toolbarLayout,
      TextView twitterShareImv, TextView whatsAppShareImv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.facebookShareImv = facebookShareImv;
    this.finalDislikeWhiteImv = finalDislikeWhiteImv;
    this.finalLikeBlackImv = finalLikeBlackImv;
    this.finalLikeCountTv = finalLikeCountTv;
    this.finalReportImv = finalReportImv;
    this.gifViewImv = gifViewImv;
    this.likeDislikeLL = likeDislikeLL;
    this.mainGifLayout = mainGifLayout;
    this.shareIconImv = shareIconImv;
    this.toolbarLayout = toolbarLayout;
    this.twitterShareImv = twitterShareImv;
    this.whatsAppShareImv = whatsAppShareImv;
  }

  @NonNull
  public static ActivityFinalDisplayGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root, setting attachToRoot adds the inflated tree to that parent.
    return ViewDataBinding.<ActivityFinalDisplayGifBinding>inflateInternal(inflater, R.layout.activity_final_display_gif, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityFinalDisplayGifBinding bind(@NonNull View view) {
    // The cast holds only if the library returns this layout's binding for the view.
    return (ActivityFinalDisplayGifBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_final_display_gif);
  }
}
