package com.alnomex.gifbook.Utils;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Banner and interstitial ads. Callers check isSubscribed() first, so nothing here looks at the
 * purchase.
 */
public class AdsUtils {

    /** Google's published test unit, which never bills real impressions. */
    static final String INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712";

    InterstitialAd interstitialAd;

    public void loadAds(Activity activity, AdView adView) {
        MobileAds.initialize(activity);
        adView.setVisibility(View.VISIBLE);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /** Loads in the background; the ad is kept for showInterstitialAd when one arrives. */
    public void loadInterstitialAd(Activity activity) {
        InterstitialAd.load(activity, INTERSTITIAL_AD_UNIT_ID, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                interstitialAd = null;
            }
        });
    }

    /**
     * Some screens call this without loading first, or before the load finished: then there is
     * nothing to show and the call does nothing. The flag is passed by every caller as false and
     * changes nothing.
     */
    public void showInterstitialAd(Activity activity, boolean flag) {
        if (interstitialAd != null) {
            interstitialAd.show(activity);
            interstitialAd = null;
        }
    }
}
