package com.alnomex.gifbook.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.facebook.login.LoginManager;
import com.google.android.material.snackbar.Snackbar;
import com.alnomex.gifbook.Activities.LoginActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the app's screens: one blocking progress spinner, shown while a request runs. Adapters
 * and fragments reach it through their host activity, so both methods are public.
 */
public class BaseAppCompactActivity extends AppCompatActivity {

    Dialog progressDialog;

    /**
     * Shows the spinner unless one is already up, so a single hideProgress always clears it. It
     * cannot be cancelled: the request's own callback hides it.
     */
    public void showProgress(Activity activity) {
        if (activity.isFinishing() || (progressDialog != null && progressDialog.isShowing())) {
            return;
        }
        progressDialog = new Dialog(activity);
        progressDialog.setOwnerActivity(activity);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(new ProgressBar(activity));
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.show();
    }

    /**
     * Callers hide without knowing whether anything is shown, and responses can arrive after the
     * screen is gone, whose window can no longer be touched; both cases do nothing.
     */
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing() && !progressDialog.getOwnerActivity().isDestroyed()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    /**
     * The server rejected the access token ("9"): the stored session is cleared and login opens in
     * a fresh task, so Back cannot return to a screen using the discarded session.
     */
    public void clearSessionAndOpenLogin() {
        AppPreference appPreference = new AppPreference(this);
        appPreference.setUserProfilePhoto(null);
        appPreference.setUserName(null);
        appPreference.setUserEmail(null);
        appPreference.setUserSocialID(null);
        appPreference.setUserLogin(false);
        appPreference.setAccessToken(null);
        appPreference.setMy_Referral(null);
        appPreference.setUserLoginID(null);
        appPreference.setIs_Premium(false);
        LoginManager.getInstance().logOut();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("invalidAccessToken", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /** Answer handler of post; a malformed answer may throw. */
    protected interface JsonListener {
        void onResponse(String response) throws JSONException;
    }

    /**
     * Posts the given name/value pairs, with the session when there is one. "9" (token rejected)
     * goes to clearSessionAndOpenLogin, as on the other screens; other answers go to the listener.
     */
    protected void post(JsonListener listener, String... pairs) {
        AppPreference appPreference = new AppPreference(this);
        View root = findViewById(android.R.id.content);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URLs.baseUrl, response -> {
            try {
                if (new JSONObject(response).getString("success").equals("9")) {
                    hideProgress();
                    clearSessionAndOpenLogin();
                } else {
                    listener.onResponse(response);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                hideProgress();
                Snackbar.make(root, "Something went wrong!!, Please try again.", Snackbar.LENGTH_SHORT).show();
            }
        }, error -> {
            hideProgress();
            Snackbar.make(root, "Something went wrong!!, Please try again.", Snackbar.LENGTH_SHORT).show();
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                for (int i = 0; i < pairs.length; i += 2) {
                    params.put(pairs[i], pairs[i + 1]);
                }
                // Others' profiles can be seen signed out, so the session goes only when there is one.
                if (appPreference.isUserLogin()) {
                    params.put("accesstoken", appPreference.getAccessToken());
                    params.put("userid", appPreference.getUserLoginID());
                }
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("API-KEY", "YOUR_API_KEY");
                return headers;
            }
        };
        CommonFunctions.getRequestQueue(this).add(stringRequest);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }
}
