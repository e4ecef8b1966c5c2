/*
 * Runs the app's main screen: a four-tab bottom bar swaps fragments into one container, and banner
 * ads load unless the stored subscription flag is set. onCreate builds the tabs and routes a
 * launch intent to a GIF detail, a user profile or video trimming. It then creates the
 * notification channel and sets up Google sign-in, and last shows the feed tab and starts billing.
 * Billing reads the in-app purchase history for the ad-removal product, stores matches in
 * AppPreference and hides the ad view once that marks the user subscribed. onResume refreshes the
 * toolbar's notification badge with a Volley POST.
 */
package com.alnomex.gifbook.Activities;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.facebook.CallbackManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.snackbar.Snackbar;
import com.simform.custombottomnavigation.Model;
import com.alnomex.gifbook.Fragments.GifMakerFragment;
import com.alnomex.gifbook.Fragments.NotificationFragment;
import com.alnomex.gifbook.Fragments.SettingFragment;
import com.alnomex.gifbook.Fragments.gifDisplayFragment;
import com.alnomex.gifbook.R;
import com.alnomex.gifbook.Utils.AdsUtils;
import com.alnomex.gifbook.Utils.AppPreference;
import com.alnomex.gifbook.Utils.BaseAppCompactActivity;
import com.alnomex.gifbook.Utils.CommonFunctions;
import com.alnomex.gifbook.Utils.RatingAndReviewUtils;
import com.alnomex.gifbook.Utils.URLs;
import com.alnomex.gifbook.databinding.ActivityLandingpageBinding;
import com.alnomex.gifbook.databinding.HeaderNavigationDrawerBinding;
import com.alnomex.gifbook.databinding.ToolbarBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LandingPageActivity extends BaseAppCompactActivity {

    /**
     * Replaced on every tab click and once at the end of onCreate; onActivityResult forwards
     * results to whichever fragment this holds.
     */
    Fragment fragment = null;  //for bottomNavigationFragments

    /**
     * Built in onCreate from the default sign-in options with email requested; account is the last
     * signed-in Google account, or null when none is stored on the device.
     */
    public GoogleSignInClient mGoogleSignInClient;
    public GoogleSignInAccount account;
    public CallbackManager callbackManager;
    ActivityLandingpageBinding layoutBinding;
    HeaderNavigationDrawerBinding headerNavigationDrawerBinding;
    public ToolbarBinding toolbarBinding;
    /**
     * initBilling builds a new client each time the service disconnects, and handlePurchase and
     * the history queries use whichever instance is current.
     */
    BillingClient billingClient;
    AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener;
    AppPreference appPreference;
    /**
     * A new instance replaces this on every ad load rather than one being reused.
     */
    AdsUtils adsUtils;
    /**
     * Counter text from AppPreference; only the exact string "3" shows the rating prompt and
     * resets it to "0".
     */
    String userLoginTime;
    CommonFunctions commonFunctions;
    /**
     * Path of a shared mp4 or gif file, handed to the trimming screen.
     */
    String sharedFilePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The data-binding call both inflates the layout and returns the binding, so it and the
        // toolbar binding must be set before any view or listener below is touched.
        layoutBinding = DataBindingUtil.setContentView(this, R.layout.activity_landingpage);
        toolbarBinding = layoutBinding.toolbarLayout;
        toolbarBinding.navigationIcon.setVisibility(View.INVISIBLE);
        // Forces the light theme app-wide, whatever the system's dark-mode setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // Must exist before the tab listener and the subscription checks below run.
        appPreference = new AppPreference(this);
        commonFunctions = new CommonFunctions();

        callbackManager = CallbackManager.Factory.create();

        //bottomNavigation items
        Model model1 = new Model(R.drawable.app_symbol_icon, R.id.homeFragment, 1, R.string.gif, R.string.empty_value);
        Model model2 = new Model(R.drawable.add_icon, R.id.maker, 2, R.string.maker, R.string.empty_value);
        Model model3 = new Model(R.drawable.notification_icon, R.id.notification, 3, R.string.notification, R.string.empty_value);
        Model model4 = new Model(R.drawable.setting_icon, R.id.setting, 4, R.string.setting, R.string.empty_value);

        // Each tab replaces the shown fragment and sets the toolbar icon, search view and ads; the
        // listener must return a value, so it returns null.
        layoutBinding.bottomNavigation.setOnClickMenuListener(model -> {
            switch (model.getDestinationId()) {
                case R.id.homeFragment:
                    fragment = new gifDisplayFragment();
                    loadFragment(fragment);
                    // Only the home tab also shows an interstitial; the maker and notification
                    // tabs reload just the banner for unsubscribed users.
                    if (!appPreference.isSubscribed()) {
                        adsUtils = new AdsUtils();
                        adsUtils.loadAds(this, layoutBinding.adView);
                        adsUtils.showInterstitialAd(this, false);
                    }
                    // The right toolbar icon is visible only on the home tab; every other tab sets
                    // it to GONE.
                    toolbarBinding.invisibleRightIcon.setVisibility(View.VISIBLE);
                    break;

                case R.id.maker:
                    fragment = new GifMakerFragment();
                    toolbarBinding.invisibleRightIcon.setVisibility(View.GONE);
                    if (!appPreference.isSubscribed()) {
                        adsUtils = new AdsUtils();
                        adsUtils.loadAds(this, layoutBinding.adView);
                    }
                    // Every tab except home closes the search view before its fragment is shown.
                    layoutBinding.searchView.closeSearch();
                    loadFragment(fragment);
                    break;

                case R.id.notification:
                    // Gets this activity, through which it reaches getNotificationCount.
                    fragment = new NotificationFragment(this);
                    toolbarBinding.invisibleRightIcon.setVisibility(View.GONE);
                    if (!appPreference.isSubscribed()) {
                        adsUtils = new AdsUtils();
                        adsUtils.loadAds(this, layoutBinding.adView);
                    }
                    layoutBinding.searchView.closeSearch();
                    loadFragment(fragment);
                    break;

                case R.id.setting:
                    fragment = new SettingFragment();
                    loadFragment(fragment);
                    layoutBinding.searchView.closeSearch();
                    toolbarBinding.invisibleRightIcon.setVisibility(View.GONE);
                    // The settings tab hides the banner without checking the subscription.
                    layoutBinding.adView.setVisibility(View.GONE);
                    break;
            }
            return null;
        });

        //ad load main
        toolbarBinding.invisibleRightIcon.setVisibility(View.VISIBLE);
        // Only the presence of this extra is checked; its value is never read.
        if (getIntent().hasExtra("LandingPageActivity")) {
            Snackbar.make(layoutBinding.getRoot(), "Something went wrong!!, Please try again.", Snackbar.LENGTH_SHORT).show();

        }
        // Subscribed users load no ads here; the loadInterstitialAd extra only adds the rating
        // popup, since both branches load the banner the same way.
        if (!appPreference.isSubscribed()) {
            if (getIntent().hasExtra("loadInterstitialAd")) {
                adsUtils = new AdsUtils();
                adsUtils.loadAds(this, layoutBinding.adView);
                new RatingAndReviewUtils(this).displayRatingAndReviewPopUp();
            } else {
                adsUtils = new AdsUtils();
                adsUtils.loadAds(this, layoutBinding.adView);
            }
        }

        // deep link from notification; a screen recreated (e.g. rotated) has opened it already
        if (savedInstanceState == null && getIntent().hasExtra("notification_type")) {
            // getExtras cannot be null here because hasExtra returned true; any other type value
            // leaves mIntent null, so nothing starts.
            String type = getIntent().getExtras().getString("notification_type");
            Intent mIntent;
            switch (type) {
                case "1":
                case "2":
                    // Types "1" and "2" both open the GIF detail for the gifbookid extra, flagged
                    // as coming from a notification.
                    mIntent = new Intent(this, FinalDisplayGif.class);
                    mIntent.putExtra("gifId", getIntent().getExtras().getString("gifbookid"));
                    mIntent.putExtra("isfromnotification", true);
                    break;
                case "0":
                    // Type "0" opens the profile of the userid extra with both flags set.
                    mIntent = new Intent(this, MyProfileActivity.class);
                    mIntent.putExtra("value1", getIntent().getExtras().getString("userid"));
                    mIntent.putExtra("isfromuser1", true);
                    mIntent.putExtra("isfromnotification",true);
                    break;
                default:
                    mIntent = null;
                    break;
            }

            if (mIntent != null) {
                startActivity(mIntent);
            }
        }


        // Notification channels exist only from Android 8.0 (API 26); creating a channel again
        // with the same id keeps a single channel, so running this on every onCreate is fine.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("GIFNotification", "GIFNotification", NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
        // Tapping the toolbar bell opens the full notification list.
        toolbarBinding.notificationMainLayout.setOnClickListener(view -> startActivity(new Intent(LandingPageActivity.this, MyNotificationsActivity.class)));

        userLoginTime = appPreference.getUserLoginTime();
        // For example "2" or "4" leave the counter as it is; only "3" shows the prompt and stores
        // "0".
        if (userLoginTime.equals("3")) {
            appPreference.setUserLoginTime("0");
            RatingAndReviewUtils ratingAndReviewUtils = new RatingAndReviewUtils(this);
            ratingAndReviewUtils.displayRatingAndReviewPopUp();
        }

        // requestEmail makes the signed-in account carry the user's email address.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        account = GoogleSignIn.getLastSignedInAccount(this);

        // Shows the confirmation when the launch intent carries loggedIn; the extra's value is not
        // read.
        if (getIntent().hasExtra("loggedIn") && getIntent().hasExtra("loggedIn")) {
            Snackbar.make(layoutBinding.getRoot(), "You are successfully logged in.", Snackbar.LENGTH_SHORT).show();
        }
        // Handles files shared into the app, once: not again when the screen is recreated. Only
        // paths ending in mp4 or gif go on to trimming. If the content URI cannot be resolved to a
        // file, nothing happens.
        if (savedInstanceState == null && getIntent() != null && getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_SEND)) {
            // For ACTION_SEND the shared content arrives as a content URI in EXTRA_STREAM.
            Uri uriIntents = getIntent().getParcelableExtra(Intent.EXTRA_STREAM);
            File file = commonFunctions.getFileFromContentProvider(this, uriIntents);
            if (file != null) {

                // The extension comes from the resolved file path, not the MIME type of the share,
                // so a shared file is routed by its name alone.
                if (CommonFunctions.getExtension(file.getPath()).equals("mp4") || CommonFunctions.getExtension(file.getPath()).equals("gif")) {
                    sharedFilePath = file.toString();
                    Intent mIntent = new Intent(this, TrimVideoActivity.class);
                    mIntent.putExtra("videoURis", sharedFilePath);
                    // Only the key is meaningful here; the value is an empty string.
                    mIntent.putExtra("forMeme","");
                    startActivity(mIntent);
                } else {
                    Snackbar snack = Snackbar.make(layoutBinding.getRoot(), "Invalid File Format...", Snackbar.LENGTH_SHORT);
                    View snackbarView = snack.getView();
                    snackbarView.setBackgroundColor(Color.RED);
                    // Gravity CENTER moves the red snackbar from the bottom edge to the middle of
                    // its parent.
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snackbarView.getLayoutParams();
                    params.gravity = Gravity.CENTER;
                    snackbarView.setLayoutParams(params);
                    snack.show();
                    hideProgress();
                }
            }

        }

        // Index 1 marks the home item as selected, matching the feed fragment loaded next as the
        // starting tab.
        layoutBinding.bottomNavigation.setMenuItems(new Model[]{model1, model2, model3, model4}, 1);
        fragment = new gifDisplayFragment();
        loadFragment(fragment);
        // Billing starts last, once the views its callbacks touch already exist.
        initBilling();
    }

    /**
     * A null fragment is ignored; commit() runs asynchronously and throws IllegalStateException if
     * called after the activity has saved its state.
     */
    public void loadFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.flFragment, fragment);
            transaction.commit();
        }
    }

    /**
     * Fetches the notification count for the logged-in user. A "success" of "0" shows the server's
     * msg, "1" puts data.is_read on the badge, and any other value is ignored. The notifications
     * tab calls it after reading all.
     */
    public void getNotificationCount() {
        try {
            RequestQueue queue = CommonFunctions.getRequestQueue(this);
            // The server picks the operation from the "method" form field, not from the URL, which
            // is the shared base URL.
            StringRequest sr = new StringRequest(Request.Method.POST, URLs.baseUrl, new Response.Listener<String>() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onResponse(String response) {
                    try {
                        // The response is parsed again in each branch; a missing "success" key
                        // throws JSONException and shows the generic error snackbar instead.
                        if (new JSONObject(response).getString("success").equals("0")) {
                            Snackbar.make(layoutBinding.getRoot(), new JSONObject(response).optString("msg"), Snackbar.LENGTH_SHORT).show();
                        } else if (new JSONObject(response).getString("success").equals("1")) {
                            // optString gives an empty string when is_read is absent, which then
                            // clears the badge text.
                            String count = new JSONObject(response).getJSONObject("data").optString("is_read");
                            toolbarBinding.cartBadge.setText(count);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Snackbar.make(layoutBinding.getRoot(), "Something went wrong!!, Please try again.", Snackbar.LENGTH_SHORT).show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Snackbar.make(layoutBinding.getRoot(), "Something went wrong!!, Please try again.", Snackbar.LENGTH_SHORT).show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("method", "getreadnotificationcount");
                    params.put("accesstoken", appPreference.getAccessToken());
                    params.put("userid", appPreference.getUserLoginID());
                    return params;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("API-KEY", "YOUR_API_KEY");
                    return headers;
                }
            };
            queue.add(sr);
            sr.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        } catch (Exception e) {
            e.printStackTrace();
            Snackbar.make(layoutBinding.getRoot(), "Something went wrong!! , Please try again.", Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Only purchases in the PURCHASED state that are not yet acknowledged are acknowledged;
     * pending ones wait for a later update, and Google Play refunds purchases left unacknowledged
     * for three days.
     */
    void handlePurchase(Purchase purchases) {
        acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {

            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                // The acknowledge result code is not checked; the purchase history is read again
                // and alone decides whether the user is now subscribed.
                billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP, new PurchaseHistoryResponseListener() {
                    @Override
                    public void onPurchaseHistoryResponse(@NonNull BillingResult billingResult, @Nullable List<PurchaseHistoryRecord> list) {

                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                            for (PurchaseHistoryRecord purchase : list) {
                                // Records are matched by the ad-removal product id, and each match
                                // is stored through setSubscription.
                                if (purchase.getProducts().contains("com.alnomex.gifbook.removead")) {
                                    appPreference.setSubscription(purchase);
                                }
                            }
                            if (appPreference.isSubscribed()) {
                                hideProgress();
                                findViewById(R.id.ad_view).setVisibility(View.GONE);
                                Snackbar.make(layoutBinding.getRoot(), "Purchased Successfully", Snackbar.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
        };
        if (purchases.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchases.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchases.getPurchaseToken())
                                .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
            }
        }
    }

    private void initBilling() {
        // Called for purchase updates; non-OK results, such as a cancelled flow, and a null list
        // are ignored.
        PurchasesUpdatedListener purchasesUpdatedListener = (billingResult, purchases) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                    && purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        };
        // The billing library requires enablePendingPurchases before build, and the listener must
        // be attached here to receive purchase updates.
        billingClient = BillingClient.newBuilder(this).setListener(purchasesUpdatedListener).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    List<String> skuList = new ArrayList<>();
                    skuList.add("com.alnomex.gifbook.removead");
                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                    // Reads the history at every start, so a purchase made on this account applies
                    // even when the local flag was never set on this device.
                    billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP, new PurchaseHistoryResponseListener() {
                        @Override
                        public void onPurchaseHistoryResponse(@NonNull BillingResult billingResult, @Nullable List<PurchaseHistoryRecord> list) {
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                                for (PurchaseHistoryRecord purchase : list) {
                                    if (purchase.getProducts().contains("com.alnomex.gifbook.removead")) {
                                        appPreference.setSubscription(purchase);
                                    }
                                }
                                if (appPreference.isSubscribed()) {
                                    hideProgress();
                                    findViewById(R.id.ad_view).setVisibility(View.GONE);
                                }

                                // Runs on every OK reply, whether or not a matching purchase was
                                // found.
                                hideProgress();
                            }
                        }
                    });
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Reconnects by calling initBilling again, which builds a new client and listener
                // each time the service drops.
                initBilling();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.navigation_drawer, menu);
        // The drawer menu is inflated into the options menu, and the base class's result decides
        // whether it is shown.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The feed's adapter starts the GIF detail from this activity; its result belongs to the
        // shown tab.
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The first resume follows onCreate, and later ones refresh the toolbar badge after the
        // notifications were read elsewhere. Guests have no count.
        if (appPreference.isUserLogin())
            getNotificationCount();
    }

}
