/*
 * Shows the privacy policy web page in a WebView with zoom and JavaScript enabled when a network
 * connection is available, and otherwise hides the WebView and shows the no-internet layout. A
 * progress indicator stays up from the start of loading until the page finishes, and a load error
 * hides it and closes the screen. For users without a subscription, an interstitial ad is loaded
 * on creation and shown when the screen is left through the system back action.
 */
package com.alnomex.gifbook.Activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.alnomex.gifbook.R;
import com.alnomex.gifbook.Utils.AdsUtils;
import com.alnomex.gifbook.Utils.AppPreference;
import com.alnomex.gifbook.Utils.BaseAppCompactActivity;
import com.alnomex.gifbook.Utils.CommonFunctions;
import com.alnomex.gifbook.Utils.URLs;
import com.alnomex.gifbook.databinding.ActivityPrivacyPolicyBinding;
import com.alnomex.gifbook.databinding.ToolbarBinding;

public class PrivacyPolicyActivity extends BaseAppCompactActivity {
    ToolbarBinding toolbarBinding;
    ActivityPrivacyPolicyBinding layoutBinding;
    LinearLayout noInternetConnectionLayout;
    AppPreference appPreference;
    /**
     * Created only when the user is not subscribed, so every later use repeats the same
     * subscription check.
     */
    AdsUtils adsUtils;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutBinding = DataBindingUtil.setContentView(this, R.layout.activity_privacy_policy);
        toolbarBinding = layoutBinding.toolbarLayout;
        noInternetConnectionLayout=findViewById(R.id.noInternetConnectionLayout);

        toolbarBinding.navigationIcon.setImageResource(R.drawable.ic_baseline_arrow_back_ios_24);

        appPreference= new AppPreference(this);

        if (!appPreference.isSubscribed())
        {
            adsUtils =new AdsUtils();

            adsUtils.loadInterstitialAd(this);
        }

        // Calls finish() directly, so leaving through the toolbar icon skips onBackPressed and its
        // interstitial ad.
        toolbarBinding.navigationIcon.setOnClickListener(view -> finish());

        WebView wb = findViewById(R.id.privacy_policy_webview);

        if (CommonFunctions.isNetworkAvailable(this)){

            showProgress(this);

            WebSettings wbset = wb.getSettings();
            wbset.setBuiltInZoomControls(true);
            // Pinch zoom stays available while the on-screen zoom buttons are hidden.
            wbset.setDisplayZoomControls(false);
            wbset.setSupportZoom(true);
            wbset.setJavaScriptEnabled(true);

            wb.loadUrl(URLs.PrivacyPolicyGifURL);

            wb.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String urlAsString) {
                    webView.loadUrl(urlAsString);
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    hideProgress();
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    hideProgress();
                    finish();
                }
            });

        }else {
            wb.setVisibility(View.GONE);
            noInternetConnectionLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onBackPressed() {

        if (!appPreference.isSubscribed())
        {
            adsUtils.showInterstitialAd(this,false);
        }

        super.onBackPressed();
    }
}
