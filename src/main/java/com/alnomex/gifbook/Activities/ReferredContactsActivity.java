/*
 * Sets up a one-shot list screen. It turns the shared toolbar into a titled back bar, attaches an
 * empty adapter, then sends a single getreferredcontacts request. The request's callback either
 * turns the "data" array into ReferredContactsModel rows for the adapter or shows the empty-state
 * message. Nothing is fetched again while the activity lives, and no state is kept besides the
 * binding.
 */
package com.alnomex.gifbook.Activities;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alnomex.gifbook.Adapters.ReferredContactsAdapter;
import com.alnomex.gifbook.Model.ReferredContactsModel;
import com.alnomex.gifbook.R;
import com.alnomex.gifbook.Utils.BaseAppCompactActivity;
import com.alnomex.gifbook.databinding.ActivityReferredContactsBinding;
import com.alnomex.gifbook.databinding.ToolbarBinding;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Users who signed up with the signed-in user's referral code (getreferredcontacts), opened from
 * ReferAndPremiumActivity. ReferredContactsAdapter casts its context to this activity for its
 * Snackbars, and follows or unfollows from each row.
 */
public class ReferredContactsActivity extends BaseAppCompactActivity {

    /**
     * Kept as a field because the response callback runs after onCreate has returned and still
     * needs the empty-state view.
     */
    ActivityReferredContactsBinding layoutBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutBinding = DataBindingUtil.setContentView(this, R.layout.activity_referred_contacts);
        ToolbarBinding toolbarBinding = layoutBinding.toolbarLayout;

        // The toolbar layout is shared by several screens: here its bell and app icon are hidden,
        // and the TvReferPremium view carries the screen title.
        toolbarBinding.notificationMainLayout.setVisibility(View.GONE);
        toolbarBinding.ImvAppIcon.setVisibility(View.GONE);
        toolbarBinding.TvReferPremium.setVisibility(View.VISIBLE);
        toolbarBinding.TvReferPremium.setText("Referred Contacts");
        toolbarBinding.navigationIcon.setImageResource(R.drawable.ic_baseline_arrow_back_ios_24);
        // The back arrow only closes this screen; there is no notification case that routes to the
        // home screen.
        toolbarBinding.navigationIcon.setOnClickListener(v -> finish());

        // Attached before the request, so the list exists empty while loading and addList can fill
        // it once the response arrives.
        ReferredContactsAdapter referredContactsAdapter = new ReferredContactsAdapter(this);
        layoutBinding.referredContactsRecyclerView.setAdapter(referredContactsAdapter);

        showProgress(this);
        post(response -> {
            // Hidden first, so the spinner goes away whatever the rest of the callback does.
            hideProgress();
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getString("success").equals("1")) {
                ArrayList<ReferredContactsModel> referredContacts = new ArrayList<>();
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject user = jsonArray.getJSONObject(i);
                    ReferredContactsModel model = new ReferredContactsModel();
                    // getString, unlike optString, throws if a row lacks any of these four fields,
                    // so every row must carry all of them.
                    model.setUserid(user.getString("userid"));
                    model.setName(user.getString("name"));
                    model.setUserphoto(user.getString("userphoto"));
                    model.setIs_following(user.getString("is_following"));
                    referredContacts.add(model);
                }
                referredContactsAdapter.addList(referredContacts);
            } else {
                // "0": nobody has used the referral code yet.
                layoutBinding.noReferredContactsErrorMsgTV.setVisibility(View.VISIBLE);
            }
        }, "method", "getreferredcontacts");
    }
}
