/*
 * Shows the user's referral code and premium status, loaded by a POST to the app backend, and
 * sells a one-time in-app product that removes ads. getReferralCode fills userDataModel and
 * setdata writes it to the views and stores the premium flag, while an invalid-token reply clears
 * the stored session and restarts at login. The purchase button runs initBilling, which checks
 * purchase history before launching the billing flow, and completed purchases return through
 * handlePurchase, which acknowledges them and re-reads history to record the subscription. The
 * referral code can be copied to the clipboard or shared as text.
 */
package com.alnomex.gifbook.Activities;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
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
import com.alnomex.gifbook.Utils.CommonFunctions;
import com.facebook.login.LoginManager;
import com.google.android.material.snackbar.Snackbar;
import com.alnomex.gifbook.Model.UserDataModel;
import com.alnomex.gifbook.R;
import com.alnomex.gifbook.Utils.AdsUtils;
import com.alnomex.gifbook.Utils.AppPreference;
import com.alnomex.gifbook.Utils.BaseAppCompactActivity;
import com.alnomex.gifbook.Utils.URLs;
import com.alnomex.gifbook.databinding.ActivityReferAndPremiumBinding;
import com.alnomex.gifbook.databinding.ToolbarBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReferAndPremiumActivity extends BaseAppCompactActivity {
    ActivityReferAndPremiumBinding layoutBinding;
    ToolbarBinding toolbarBinding;

    UserDataModel userDataModel;
    /**
     * Receives userDataModel on each successful detail response; the views are filled from
     * userDataModel itself, not from this list.
     */
    public ArrayList<UserDataModel> userDataModels;
    AppPreference appPreference;
    /**
     * Replaced by a new client on every initBilling call, including the reconnect after a
     * disconnection.
     */
    BillingClient billingClient;
    /**
     * Assigned inside handlePurchase for each purchase; it re-reads purchase history once the
     * acknowledgement is answered.
     */
    AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener;
    /**
     * Created only for users without a subscription; onBackPressed uses the same check before
     * touching it.
     */
    AdsUtils adsUtils;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutBinding = DataBindingUtil.setContentView(this, R.layout.activity_refer_and_premium);
        toolbarBinding = layoutBinding.toolbarLayout;


        appPreference= new AppPreference(this);


        userDataModel = new UserDataModel();

        userDataModels = new ArrayList<>();


        toolbarBinding.ImvAppIcon.setVisibility(View.GONE);
        toolbarBinding.TvReferPremium.setVisibility(View.VISIBLE);
        toolbarBinding.contactRefered.setVisibility(View.VISIBLE);

        // Banner and interstitial ads are loaded only when no subscription is stored.
        if (!appPreference.isSubscribed())
        {
            adsUtils=new AdsUtils();

            adsUtils.loadAds(this,layoutBinding.adView);

            adsUtils.loadInterstitialAd(this);
        }


        toolbarBinding.navigationIcon.setImageResource(R.drawable.ic_baseline_arrow_back_ios_24);

        // Goes through onBackPressed rather than finish(), so the interstitial can show before
        // leaving.
        toolbarBinding.navigationIcon.setOnClickListener(view -> onBackPressed());

        getReferralCode();

        toolbarBinding.contactRefered.setOnClickListener(view -> {
            Intent intent = new Intent(ReferAndPremiumActivity.this, ReferredContactsActivity.class);
            startActivity(intent);

        });

        // The progress indicator shown here is hidden once the purchase history query inside
        // initBilling returns OK.
        layoutBinding.inAppPurchaseBtn.setOnClickListener(view -> {
            showProgress(ReferAndPremiumActivity.this);

            initBilling();

        });

        layoutBinding.referralCodeTV.setOnClickListener(view -> {

            ClipboardManager clipboardManager= (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies whatever text the view currently shows, which is the referral code once
            // setdata has run.
            ClipData clipData= ClipData.newPlainText("text",layoutBinding.referralCodeTV.getText());
            clipboardManager.setPrimaryClip(clipData);
            Toast.makeText(this, "Text copied", Toast.LENGTH_SHORT).show();
        });

        layoutBinding.shareReferralCodeBtn.setOnClickListener(view -> {

            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            // The referral code here comes from AppPreference, not from the value just loaded into
            // userDataModel.
            String shareBody = "Hey! I’m using GIFBook to create my own animated gif image or Meme in a moment. There is lots of public GIF images to share. Let install GIFbook now!" +
                    " When you sign up, use my referral code "+appPreference.getMy_Referral() +
                    " or click on https://www.sharelink.example/referralcode/?referralcode="+appPreference.getMy_Referral();
            // Add data to the intent, the receiving app will decide what to do with it.
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sharingIntent, "Share using"));

        });
    }



    /**
     * Posts a getUserDetail request with the stored user id and access token and branches on the
     * response's success field: "0" shows the server message, "9" treats the token as invalid and
     * signs the user out, and "1" fills userDataModel and calls setdata. The progress indicator
     * shown at the start is hidden on each error path and, for "1", by setdata.
     */
    private void getReferralCode()
    {

        try {

            showProgress(this);

            final RequestQueue requestQueue = CommonFunctions.getRequestQueue(this);

            JSONObject rsp = new JSONObject();
            String url = URLs.baseUrl;

            StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {


                    try {


                        // The response string is parsed again for each check; a missing success
                        // key throws JSONException and lands in the catch below.
                        if (new JSONObject(response).getString("success").equals("0")) {
                            Snackbar.make(layoutBinding.getRoot(), new JSONObject(response).getString("msg"), Snackbar.LENGTH_SHORT).show();
                            hideProgress();
                        } else if (new JSONObject(response).getString("success").equals("9")) {


                            // Clears every stored session value and the premium flag so the login
                            // screen starts from a signed-out state.
                            appPreference.setUserProfilePhoto(null);
                            appPreference.setUserName(null);
                            appPreference.setUserEmail(null);
                            appPreference.setUserSocialID(null);
                            appPreference.setUserLogin(false);

                            appPreference.setAccessToken(null);
                            appPreference.setMy_Referral(null);
                            appPreference.setUserLoginID(null);
                            appPreference.setIs_Premium(false);

                            // Also signs out of the Facebook SDK login session, alongside the
                            // local preference values.
                            LoginManager.getInstance().logOut();

                            Intent intent = new Intent(ReferAndPremiumActivity.this, LoginActivity.class);
                            intent.putExtra("invalidAccessToken", true);
                            // NEW_TASK with CLEAR_TASK removes this activity and everything
                            // beneath it, so back cannot return to this signed-out screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);

                        } else if (new JSONObject(response).getString("success").equals("1")) {
                            // Every field is read with getString, so any missing key aborts the
                            // whole fill and shows the generic error message.
                            JSONObject data = new JSONObject(response).getJSONObject("data");

                            userDataModel.setSocialid(data.getString("socialid"));
                            userDataModel.setUserid(data.getString("userid"));
                            userDataModel.setName(data.getString("name"));
                            userDataModel.setUsername(data.getString("username"));
                            userDataModel.setEmail(data.getString("email"));
                            userDataModel.setBio(data.getString("bio"));

                            userDataModel.setUserphoto(data.getString("userphoto"));

                            userDataModel.setAccesstoken(data.getString("accesstoken"));
                            userDataModel.setMy_referral(data.getString("my_referral"));
                            userDataModel.setIs_premium(data.getString("is_premium"));
                            userDataModel.setUser_count(data.getString("usercount"));

                            userDataModel.setFollowers(data.getString("followers"));
                            userDataModel.setFollowing(data.getString("following"));
                            userDataModel.setGifcount(data.getString("gifcount"));

                            // The same userDataModel instance is added on each call, so repeated
                            // loads put the same reference in the list again.
                            userDataModels.add(userDataModel);
                            setdata();

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();

                        Snackbar.make(layoutBinding.getRoot(), "Something went wrong!!, Please try again.", Snackbar.LENGTH_SHORT).show();
                        hideProgress();

                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    Snackbar.make(layoutBinding.getRoot(), "Something went wrong!!, Please try again.", Snackbar.LENGTH_SHORT).show();
                    hideProgress();

                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    // Sent as form-encoded POST parameters; follow_id is sent empty.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("method", "getUserDetail");
                    params.put("userid", appPreference.getUserLoginID());
                    params.put("accesstoken", appPreference.getAccessToken());
                    params.put("follow_id", "");

                    return params;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<>();
                    // Each request carries an API-KEY header next to the form parameters.
                    headers.put("API-KEY", "YOUR_API_KEY");
                    return headers;
                }
            };

            requestQueue.add(stringRequest);

            // The retry policy has an initial timeout of zero with Volley's default retry count
            // and backoff multiplier.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(0,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        } catch (Exception e) {

            // Catches failures while building or queuing the request; network and parse failures
            // are handled in the listeners above.
            e.printStackTrace();

            Snackbar.make(layoutBinding.getRoot(), "Something went wrong!!, Please try again.", Snackbar.LENGTH_SHORT).show();
            hideProgress();
        }

    }

    /**
     * Writes the loaded referral code and premium state to the screen. With is_premium "1" the
     * star icon and premium text replace both invite layouts; otherwise a nonzero usercount is
     * shown out of 10, so usercount "3" gives "You are remain to invite 3/10 friends more…", and
     * "0" leaves the layout's own text. The premium flag is then saved to AppPreference as a
     * boolean.
     */
    @SuppressLint("SetTextI18n")
    private void setdata(){
            layoutBinding.referralCodeTV.setText(userDataModel.getMy_referral());

            if (userDataModel.getIs_premium().equals("1"))
            {
                layoutBinding.referralIconImv.setImageResource(R.drawable.star_icon);
                layoutBinding.premiumTV.setText("You are premium Member");
                layoutBinding.layout1.setVisibility(View.GONE);
                layoutBinding.layout2.setVisibility(View.GONE);
            }
            else
            {
                if (!userDataModel.getUser_count().equals("0"))
                    layoutBinding.premiumTV.setText("You are remain to invite "+userDataModel.getUser_count()+"/10 friends more to be premium member.");
            }

            appPreference.setIs_Premium(userDataModel.getIs_premium().equals("1"));

        hideProgress();
        }



     /**
      * Acknowledges a purchase only when its state is PURCHASED and it has not yet been
      * acknowledged; other purchases pass through with no billing call. After the acknowledgement
      * is answered, purchase history is fetched again, each record holding the remove-ads product
      * is stored with setSubscription, and if that leaves the user subscribed the progress and
      * banner are hidden and a success message is shown.
      */
     void handlePurchase(Purchase purchase) {

         acknowledgePurchaseResponseListener = billingResult -> {

             billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP, new PurchaseHistoryResponseListener() {
                 @Override
                 public void onPurchaseHistoryResponse(@NonNull BillingResult billingResult, @Nullable List<PurchaseHistoryRecord> list) {

                     if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                         for (PurchaseHistoryRecord purchase : list) {

                             // getProducts returns a list of product ids, so a record matches if
                             // the remove-ads id is any one of them.
                             if (purchase.getProducts().contains("com.alnomex.gifbook.removead")) {
                                 appPreference.setSubscription(purchase);
                             }

                         }

                         if (appPreference.isSubscribed()) {
                             hideProgress();
                             // Hides the banner right away, since ads were only suppressed by the
                             // subscription check in onCreate.
                             findViewById(R.id.ad_view).setVisibility(View.GONE);
                             Snackbar.make(layoutBinding.getRoot(), "Purchased Successfully", Snackbar.LENGTH_SHORT).show();
                         }
                     }

                 }
             });
         };

         if (purchase.getPurchaseState()== Purchase.PurchaseState.PURCHASED){
             if (!purchase.isAcknowledged()){
                 AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                 billingClient.acknowledgePurchase(acknowledgePurchaseParams,acknowledgePurchaseResponseListener);

             }
         }

    }


    /**
     * Builds a new BillingClient whose listener sends each purchase from a successful update to
     * handlePurchase, then connects. Once connected, purchase history is checked first so an owner
     * of the remove-ads product gets "Already Purchased" instead of a new purchase flow; otherwise
     * the product details are queried and the billing flow is launched with the first result.
     */
    private void initBilling() {

        PurchasesUpdatedListener purchasesUpdatedListener = (billingResult, list) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                for (Purchase purchase : list) {
                    handlePurchase(purchase);
                }
            }
        };

        billingClient = BillingClient.newBuilder(this)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    List<String> skuList = new ArrayList<>();
                    skuList.add("com.alnomex.gifbook.removead");
                    // The SKU query parameters are prepared here but used only if the history
                    // check finds no subscription.
                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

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
                                    Snackbar.make(layoutBinding.getRoot(), "Already Purchased", Snackbar.LENGTH_SHORT).show();

                                }

                                // Hides the progress in both cases, before any purchase dialog
                                // appears.
                                hideProgress();


                                if (!appPreference.isSubscribed()) {

                                    billingClient.querySkuDetailsAsync(params.build(), (skuDetailsResult, skuDetailsList) -> {

                                        // Takes the first returned detail, which is the remove-ads
                                        // product since it is the only id requested.
                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                        // The result of the purchase itself arrives later through
                                        // purchasesUpdatedListener.
                                        billingClient.launchBillingFlow(ReferAndPremiumActivity.this, billingFlowParams).getResponseCode();

                                    });
                                }
                            }
                        }
                    });


                }

            }

            @Override
            public void onBillingServiceDisconnected() {
                // Reconnects by running initBilling again, which builds a fresh client and repeats
                // the history check and purchase launch.
                initBilling();
            }
        });

    }


    @Override
    public void onBackPressed() {

        // Shows the interstitial first for users without a subscription, then leaves the screen.
        if (!appPreference.isSubscribed())
        {
            adsUtils.showInterstitialAd(this,false);
        }

        super.onBackPressed();
    }
}
