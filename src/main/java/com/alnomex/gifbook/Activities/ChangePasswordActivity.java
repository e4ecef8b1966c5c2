/*
 * Lets a user set a new password with a reset code, which can be filled in from the "forgetcode"
 * query parameter of the link that opened the screen. The button checks the code and password
 * fields, then posts method "verifiedforgetpassword" with the code and new password to
 * URLs.baseUrl through the shared Volley queue. The server's "success" value picks the result: "0"
 * shows its message, while "1" shows it and opens LoginActivity flagged "passwordChanged".
 * Non-subscribers get a banner and an interstitial ad shown on Back.
 */
package com.alnomex.gifbook.Activities;

import android.content.Intent;
import android.net.Uri;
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
import com.alnomex.gifbook.databinding.ActivityChangePasswordBinding;
import com.alnomex.gifbook.databinding.ToolbarBinding;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordActivity extends AppCompatActivity {
    ActivityChangePasswordBinding layoutBinding;
    AppPreference appPreference;
    AdsUtils adsUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutBinding = DataBindingUtil.setContentView(this, R.layout.activity_change_password);
        ToolbarBinding toolbarBinding = layoutBinding.toolbarLayout;
        appPreference = new AppPreference(this);
        // adsUtils exists only when this check passes, and onBackPressed repeats the same check
        // before using it.
        if (!appPreference.isSubscribed()) {
            adsUtils = new AdsUtils();
            adsUtils.loadAds(this, layoutBinding.adView);
            adsUtils.loadInterstitialAd(this);
        }
        //On click back icon
        toolbarBinding.navigationIcon.setImageResource(R.drawable.ic_baseline_arrow_back_ios_24);
        toolbarBinding.navigationIcon.setOnClickListener(view -> onBackPressed());

        // Fill in the reset code when opened from a link carrying "forgetcode"
        Uri uri = getIntent().getData();
        if (uri != null) {
            // If the link has no "forgetcode", getQueryParameter returns null and the field stays
            // empty.
            String otpCode = uri.getQueryParameter("forgetcode");
            layoutBinding.OTPEdText.setText(otpCode);
        }

        layoutBinding.changePasswordBtn.setOnClickListener(view -> {
            changePasswordAPI();
        });
    }

    //Change / Reset password method
    private void changePasswordAPI() {
        // Validation stops at the first failing rule and sends nothing until all of them pass.
        if (layoutBinding.OTPEdText.getText().toString().isEmpty()) {
            layoutBinding.OTPEdText.setError("Please Enter OTP");
        } else if (layoutBinding.newPasswordEdText.getText().toString().length() < 6) {
            layoutBinding.newPasswordEdText.setError("Please enter atleast 6 character length password.");
            layoutBinding.newPasswordEdText.requestFocus();
        } else if (layoutBinding.newPasswordEdText.getText().toString().isEmpty()) {
            layoutBinding.newPasswordEdText.setError("Please Enter your New Password.");
        } else {
            try {
                // Uses the same application-wide queue that ApiCall uses.
                RequestQueue queue = CommonFunctions.getRequestQueue(this);
                String url = URLs.baseUrl;
                // prepare the Request
                StringRequest changePasswordRequest = new StringRequest(Request.Method.POST, url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                try {
                                    // The response is parsed again for each comparison; a
                                    // "success" value other than "0" or "1" shows nothing.
                                    if (new JSONObject(response).getString("success").equals("0")) {
                                        Snackbar.make(layoutBinding.getRoot(), new JSONObject(response).optString("msg"), Snackbar.LENGTH_SHORT).show();
                                    } else if (new JSONObject(response).getString("success").equals("1")) {
                                        Snackbar.make(layoutBinding.getRoot(), new JSONObject(response).optString("msg"), Snackbar.LENGTH_SHORT).show();
                                        //intent to login activity with message changed password, please login
                                        Intent intent = new Intent(ChangePasswordActivity.this, LoginActivity.class);
                                        // CLEAR_TOP removes any screens above an existing
                                        // LoginActivity, and the "passwordChanged" extra tells it
                                        // why it was opened.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtra("passwordChanged", true);
                                        startActivity(intent);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Snackbar.make(layoutBinding.getRoot(), "Something went wrong!!, Please try again.", Snackbar.LENGTH_SHORT).show();
                                }


                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Snackbar.make(layoutBinding.getRoot(), "Something went wrong!!, Please try again.", Snackbar.LENGTH_SHORT).show();
                            }
                        }
                ) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("method", "verifiedforgetpassword");
                        params.put("code", Objects.requireNonNull(layoutBinding.OTPEdText.getText()).toString().trim());
                        params.put("newpassword", Objects.requireNonNull(layoutBinding.newPasswordEdText.getText()).toString().trim());
                        return params;
                    }

                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("API-KEY", "YOUR_API_KEY");
                        return headers;
                    }
                };


                queue.add(changePasswordRequest);
                changePasswordRequest.setRetryPolicy(new DefaultRetryPolicy(
                        0,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            } catch (Exception e) {
                e.printStackTrace();
                Snackbar.make(layoutBinding.getRoot(), "Something went wrong!!, Please try again.", Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Shows the interstitial before leaving only when ads were set up in onCreate.
        if (!appPreference.isSubscribed()) {
            adsUtils.showInterstitialAd(this, false);
        }
        super.onBackPressed();
    }
}
