/*
 * Lets a user ask for a password reset by email. The typed address is checked against a regex,
 * then a Volley POST with method "forgetpassword" and the trimmed email is sent to URLs.baseUrl.
 * The reply's "success" field decides the outcome: "1" shows the server message and opens
 * ChangePasswordActivity, while "0" only shows the message. Any parse or network failure shows a
 * generic Snackbar. Users who are not subscribed also get a banner ad and a preloaded
 * interstitial, which is shown on back press.
 */
package com.alnomex.gifbook.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.alnomex.gifbook.Utils.CommonFunctions;
import com.google.android.material.snackbar.Snackbar;
import com.alnomex.gifbook.R;
import com.alnomex.gifbook.Utils.AdsUtils;
import com.alnomex.gifbook.Utils.AppPreference;
import com.alnomex.gifbook.Utils.URLs;
import com.alnomex.gifbook.databinding.ActivityForgetPasswordBinding;
import com.alnomex.gifbook.databinding.ToolbarBinding;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordActivity extends AppCompatActivity {
    ActivityForgetPasswordBinding layoutBinding;
    AppPreference appPreference;
    AdsUtils adsUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutBinding = DataBindingUtil.setContentView(this, R.layout.activity_forget_password);
        ToolbarBinding toolbarBinding = layoutBinding.toolbarLayout;
        appPreference = new AppPreference(this);
        if(!appPreference.isSubscribed()) {
            adsUtils=new AdsUtils();
            // A banner goes into the layout's adView and an interstitial is preloaded for
            // onBackPressed.
            adsUtils.loadAds(this,layoutBinding.adView);
            adsUtils.loadInterstitialAd(this);
        }
        toolbarBinding.navigationIcon.setImageResource(R.drawable.ic_baseline_arrow_back_ios_24);
        // The toolbar back icon goes through onBackPressed, so it also shows the interstitial.
        toolbarBinding.navigationIcon.setOnClickListener(view -> onBackPressed());

        layoutBinding.sendOTPBtn.setOnClickListener(view -> sendEmail());
    }

    private void sendEmail() {
        // simple email format check; the domain may have subdomains, digits, hyphens and capitals
        String emailPattern ="[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z]+";

        if(layoutBinding.forgetPasswordEmailEdText.getText().toString().trim().matches(emailPattern)  && !layoutBinding.forgetPasswordEmailEdText.getText().toString().isEmpty()){
            try {
                RequestQueue queue = CommonFunctions.getRequestQueue(this);
                String url = URLs.baseUrl;
                StringRequest forgetPasswordRequest = new StringRequest(Request.Method.POST, url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                try {
                                    // The response is parsed again for each check. A missing
                                    // "success" key throws JSONException, which leads to the
                                    // generic message, and any value other than "0" or "1" shows
                                    // nothing at all.
                                    if (new JSONObject(response).getString("success").equals("0")) {
                                        Snackbar.make(layoutBinding.getRoot(),new JSONObject(response).optString("msg"),Snackbar.LENGTH_SHORT).show();
                                    } else if (new JSONObject(response).getString("success").equals("1")) {
                                        Snackbar.make(layoutBinding.getRoot(),new JSONObject(response).optString("msg"),Snackbar.LENGTH_SHORT).show();
                                        Intent intent=new Intent(ForgetPasswordActivity.this,ChangePasswordActivity.class);
                                        // CLEAR_TOP removes any activities above an existing
                                        // ChangePasswordActivity in the task, and this activity is
                                        // not finished here.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Snackbar.make(layoutBinding.getRoot(),"Something went wrong!!, Please try again.",Snackbar.LENGTH_SHORT).show();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Network failures and error HTTP statuses both end here with the
                                // same generic message.
                                Snackbar.make(layoutBinding.getRoot(),"Something went wrong!!, Please try again.",Snackbar.LENGTH_SHORT).show();
                            }
                        }
                ) {
                    @Override
                    protected Map<String, String> getParams()
                    {
                        // Volley sends these pairs form-encoded as the POST body.
                        Map<String, String>  params = new HashMap<String, String>();
                        params.put("method", "forgetpassword");
                        // The email is trimmed here, as it was for the check above.
                        params.put("email", Objects.requireNonNull(layoutBinding.forgetPasswordEmailEdText.getText()).toString().trim());
                        return params;
                    }

                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        HashMap<String, String> headers = new HashMap<>();
                        // This header is added to every request built by this method.
                        headers.put("API-KEY","YOUR_API_KEY");
                        return headers;
                    }
                };
                queue.add(forgetPasswordRequest);
                // Sets an initial timeout of 0 ms, with Volley's default retry count and backoff
                // multiplier.
                forgetPasswordRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            } catch (Exception e) {
                e.printStackTrace();
                Snackbar.make(layoutBinding.getRoot(),"Something went wrong!!, Please try again.",Snackbar.LENGTH_SHORT).show();
            }
        }else{
            // Empty and malformed addresses both get this same error, and focus moves back to the
            // field.
            layoutBinding.forgetPasswordEmailEdText.setError("Please Enter your Email");
            layoutBinding.forgetPasswordEmailEdText.requestFocus();
        }
    }

    @Override
    public void onBackPressed() {
        // This must match the condition in onCreate, since adsUtils exists only when that branch
        // ran.
        if(!appPreference.isSubscribed()) {
            adsUtils.showInterstitialAd(this,false);
        }
        super.onBackPressed();
    }
}
