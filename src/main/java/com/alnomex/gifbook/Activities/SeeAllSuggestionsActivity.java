/*
 * Loads the follow suggestions once per launch. The toolbar becomes a titled back bar, an empty
 * SeeAllSuggestionsAdapter is attached, and one getsuggestionlist request fills it. Its callback
 * parses each "data" entry into a UserDataModel and hands the whole list to addList in a single
 * call. When success is not "1", it shows the empty-state text instead.
 */
package com.alnomex.gifbook.Activities;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alnomex.gifbook.Adapters.SeeAllSuggestionsAdapter;
import com.alnomex.gifbook.Model.UserDataModel;
import com.alnomex.gifbook.R;
import com.alnomex.gifbook.Utils.BaseAppCompactActivity;
import com.alnomex.gifbook.databinding.ActivitySeeAllSuggestionsBinding;
import com.alnomex.gifbook.databinding.ToolbarBinding;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * People the signed-in user might follow (getsuggestionlist). SeeAllSuggestionsAdapter casts its
 * context to this activity for its Snackbars, and follows or unfollows from each row.
 */
public class SeeAllSuggestionsActivity extends BaseAppCompactActivity {

    /**
     * A field rather than a local, because the response callback reads the empty-state view after
     * onCreate has returned.
     */
    ActivitySeeAllSuggestionsBinding layoutBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutBinding = DataBindingUtil.setContentView(this, R.layout.activity_see_all_suggestions);
        ToolbarBinding toolbarBinding = layoutBinding.toolbarLayout;

        // The same shared toolbar as the other list screens: bell and app icon hidden, and
        // TvReferPremium used as the title.
        toolbarBinding.notificationMainLayout.setVisibility(View.GONE);
        toolbarBinding.ImvAppIcon.setVisibility(View.GONE);
        toolbarBinding.TvReferPremium.setVisibility(View.VISIBLE);
        toolbarBinding.TvReferPremium.setText("Suggestions");
        toolbarBinding.navigationIcon.setImageResource(R.drawable.ic_baseline_arrow_back_ios_24);
        // finish() just closes this screen and returns to the one beneath it.
        toolbarBinding.navigationIcon.setOnClickListener(v -> finish());

        SeeAllSuggestionsAdapter seeAllSuggestionsAdapter = new SeeAllSuggestionsAdapter(this);
        // Set before the request is sent, so rows can arrive later through addList without
        // re-attaching anything.
        layoutBinding.suggestionsRecyclerView.setAdapter(seeAllSuggestionsAdapter);

        showProgress(this);
        post(response -> {
            // Progress is hidden before any parsing, so it goes away even if parsing stops early.
            hideProgress();
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getString("success").equals("1")) {
                // Rows are gathered locally and given to the adapter in one addList call, not
                // added one by one.
                ArrayList<UserDataModel> suggestions = new ArrayList<>();
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject user = jsonArray.getJSONObject(i);
                    UserDataModel model = new UserDataModel();
                    // getString throws on a missing key, so every suggestion must include all five
                    // fields read here.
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
        }, "method", "getsuggestionlist");
    }
}
