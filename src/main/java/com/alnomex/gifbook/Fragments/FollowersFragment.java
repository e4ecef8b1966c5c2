/*
 * Builds one followers-or-followings list screen and fills it from a single POST to the shared
 * Volley queue. The two arguments pick the server method and the adapter, and the same flag is
 * read again when the reply is parsed. Volley delivers the reply later on the main thread. It
 * hides the loader, then either shows the empty message, fills the chosen adapter, or shows a
 * snackbar on a parse or network error.
 */
package com.alnomex.gifbook.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.alnomex.gifbook.Utils.CommonFunctions;
import com.google.android.material.snackbar.Snackbar;
import com.alnomex.gifbook.Activities.FollowersAndFollowingActivity;
import com.alnomex.gifbook.Adapters.FollowersAdapter;
import com.alnomex.gifbook.Adapters.FollowingAdapter;
import com.alnomex.gifbook.Model.UserDataModel;
import com.alnomex.gifbook.Utils.AppPreference;
import com.alnomex.gifbook.Utils.URLs;
import com.alnomex.gifbook.databinding.FragmentFollowersBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page of FollowersAndFollowingActivity: the followers (argument "followers" true, getfollowers
 * into FollowersAdapter) or the followings (getfollowings into FollowingAdapter) of the user in
 * argument "userid". Both adapters cast their context to the activity, so they get the activity.
 */
public class FollowersFragment extends Fragment {

    /**
     * Kept as a field so the response and error lambdas, which run after onCreateView returns, can
     * reach the loader and the message views.
     */
    FragmentFollowersBinding layoutBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutBinding = FragmentFollowersBinding.inflate(inflater, container, false);
        // A missing "followers" key reads as false, so the screen then shows followings.
        boolean followers = requireArguments().getBoolean("followers");
        String userId = requireArguments().getString("userid");
        FollowersAndFollowingActivity activity = (FollowersAndFollowingActivity) requireActivity();
        AppPreference appPreference = new AppPreference(activity);
        // Both adapters are built here so the response lambda can use the same followers flag to
        // pick which one gets the rows.
        FollowersAdapter followersAdapter = new FollowersAdapter(activity, activity);
        FollowingAdapter followingAdapter = new FollowingAdapter(activity, activity);
        layoutBinding.followersRecyclerView.setAdapter(followers ? followersAdapter : followingAdapter);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, URLs.baseUrl, response -> {
            // The loader is hidden before parsing starts, so it also goes away when the reply
            // turns out to be malformed.
            layoutBinding.customLoader.getRoot().setVisibility(View.GONE);
            try {
                JSONObject jsonObject = new JSONObject(response);
                // "0" is an empty list.
                if (!jsonObject.getString("success").equals("1")) {
                    layoutBinding.noFollowersErrorMsgTV.setVisibility(View.VISIBLE);
                    return;
                }
                ArrayList<UserDataModel> users = new ArrayList<>();
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                // getString throws when a row lacks any of these keys. The whole reply then falls
                // to the catch, and the adapter gets none of the rows, not even the ones parsed
                // before it.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject user = jsonArray.getJSONObject(i);
                    UserDataModel model = new UserDataModel();
                    model.setFollowid(user.getString("followid"));
                    model.setUserid(user.getString("userid"));
                    model.setName(user.getString("name"));
                    model.setUsername(user.getString("username"));
                    model.setUserphoto(user.getString("userphoto"));
                    // "1" when the signed-in user follows this row's user.
                    model.setIs_friend(user.getString("is_friend"));
                    users.add(model);
                }
                // The adapter is given the list only once, after every row has been parsed.
                if (followers) {
                    followersAdapter.addList(users);
                } else {
                    followingAdapter.addList(users);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Snackbar.make(layoutBinding.getRoot(), "Something went wrong!!, Please try again.", Snackbar.LENGTH_SHORT).show();
            }
        }, error -> {
            layoutBinding.customLoader.getRoot().setVisibility(View.GONE);
            Snackbar.make(layoutBinding.getRoot(), "Something went wrong!!, Please try again.", Snackbar.LENGTH_SHORT).show();
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The method follows the same flag that chose the adapter, so each adapter only
                // ever gets rows from its own call.
                params.put("method", followers ? "getfollowers" : "getfollowings");
                // userid is the caller (for is_friend); follow_id the user whose lists these are.
                params.put("accesstoken", appPreference.getAccessToken());
                params.put("userid", appPreference.getUserLoginID());
                params.put("follow_id", userId);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("API-KEY", "YOUR_API_KEY");
                return headers;
            }
        };
        CommonFunctions.getRequestQueue(activity).add(stringRequest);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The view is returned at once, before any reply arrives. The loader stays visible until
        // one of the two callbacks hides it.
        return layoutBinding.getRoot();
    }
}
