package com.alnomex.gifbook.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.login.LoginManager;
import com.google.android.material.snackbar.Snackbar;
import com.alnomex.gifbook.Adapters.SeeAllSuggestionsAdapter;
import com.alnomex.gifbook.Model.UserDataModel;
import com.alnomex.gifbook.R;
import com.alnomex.gifbook.Utils.AppPreference;
import com.alnomex.gifbook.Utils.BaseAppCompactActivity;
import com.alnomex.gifbook.Utils.URLs;
import com.alnomex.gifbook.databinding.ActivitySeeAllSuggestionsBinding;
import com.alnomex.gifbook.databinding.ToolbarBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * People the signed-in user might follow (getsuggestionlist). SeeAllSuggestionsAdapter casts its
 * context to this activity for its Snackbars, and follows or unfollows from each row.
 */
public class SeeAllSuggestionsActivity extends BaseAppCompactActivity {

    ActivitySeeAllSuggestionsBinding layoutBinding;
    AppPreference appPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutBinding = DataBindingUtil.setContentView(this, R.layout.activity_see_all_suggestions);
        ToolbarBinding toolbarBinding = layoutBinding.toolbarLayout;
        appPreference = new AppPreference(this);

        toolbarBinding.notificationMainLayout.setVisibility(View.GONE);
        toolbarBinding.ImvAppIcon.setVisibility(View.GONE);
        toolbarBinding.TvReferPremium.setVisibility(View.VISIBLE);
        toolbarBinding.TvReferPremium.setText("Suggestions");
        toolbarBinding.navigationIcon.setImageResource(R.drawable.ic_baseline_arrow_back_ios_24);
        toolbarBinding.navigationIcon.setOnClickListener(v -> finish());

        SeeAllSuggestionsAdapter seeAllSuggestionsAdapter = new SeeAllSuggestionsAdapter(this);
        layoutBinding.suggestionsRecyclerView.setAdapter(seeAllSuggestionsAdapter);

        showProgress(this);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URLs.baseUrl, response -> {
            hideProgress();
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("success").equals("9")) {
                    // Access token rejected: clear the stored session and return to login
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
                } else if (jsonObject.getString("success").equals("1")) {
                    ArrayList<UserDataModel> suggestions = new ArrayList<>();
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject user = jsonArray.getJSONObject(i);
                        UserDataModel model = new UserDataModel();
                        model.setUserid(user.getString("userid"));
                        model.setName(user.getString("name"));
                        model.setUsername(user.getString("username"));
                        model.setUserphoto(user.getString("userphoto"));
                        // "following" is the "1"/"0" flag the adapter's buttons show and write.
                        model.setFollowing(user.getString("following"));
                        suggestions.add(model);
                    }
                    seeAllSuggestionsAdapter.addList(suggestions);
                } else {
                    // "0": nobody to suggest.
                    layoutBinding.noSuggestionsErrorMsgTV.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Snackbar.make(layoutBinding.getRoot(), "Something went wrong!!, Please try again.", Snackbar.LENGTH_SHORT).show();
            }
        }, error -> {
            hideProgress();
            Snackbar.make(layoutBinding.getRoot(), "Something went wrong!!, Please try again.", Snackbar.LENGTH_SHORT).show();
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("method", "getsuggestionlist");
                params.put("accesstoken", appPreference.getAccessToken());
                params.put("userid", appPreference.getUserLoginID());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("API-KEY", "YOUR_API_KEY");
                return headers;
            }
        };
        Volley.newRequestQueue(this).add(stringRequest);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }
}
