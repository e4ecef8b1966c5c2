/*
 * Binds one row per user in the list, with the avatar, the name and a follow or unfollow button
 * chosen from is_friend. A button tap changes the row model and the buttons at once, then posts
 * the change to the server without waiting for the reply. A failed reply only shows a snackbar and
 * leaves the local change in place. The name, the photo and the row each open that user's profile.
 * Every snackbar casts context to FollowersAndFollowingActivity, so the adapter needs that
 * activity as its context.
 */
package com.alnomex.gifbook.Adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.alnomex.gifbook.Utils.CommonFunctions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.snackbar.Snackbar;
import com.alnomex.gifbook.Activities.FollowersAndFollowingActivity;
import com.alnomex.gifbook.Activities.MyProfileActivity;
import com.alnomex.gifbook.Model.UserDataModel;
import com.alnomex.gifbook.R;
import com.alnomex.gifbook.Utils.AppPreference;
import com.alnomex.gifbook.Utils.URLs;
import com.alnomex.gifbook.databinding.SeeAllSuggestionlistDataLayoutBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists followers with follow and unfollow buttons. It keeps the owning activity's following count
 * in step on the viewer's own lists, and it sends each change to the server.
 */
public class FollowersAdapter extends RecyclerView.Adapter<FollowersAdapter.FollowersViewHolder> {
    /**
     * addList stores the list it is given as this field, without copying it, and redraws every
     * row.
     */
    public List<UserDataModel> followersList = new ArrayList<>();
    public Context context;
    AppPreference appPreference;
    FollowersAndFollowingActivity followersAndFollowingActivity;
    int userFollowing;

    /**
     * The activity is kept so follow taps can read and update the following count it shows in its
     * tabs.
     */
    public FollowersAdapter(Context context, FollowersAndFollowingActivity followersAndFollowingActivity) {
        this.context = context;
        appPreference = new AppPreference(context);
        this.followersAndFollowingActivity = followersAndFollowingActivity;
    }

    public void addList(List<UserDataModel> followersList) {
        this.followersList = followersList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FollowersViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.see_all_suggestionlist_data_layout, parent, false);
        return new FollowersViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull FollowersViewHolder holder, int position) {
        // Listeners are set again on every bind and capture this position's model, so a recycled
        // holder always acts on the row it now shows.
        UserDataModel userDataModel = followersList.get(position);

        // The vibrator gives a 100 ms buzz on each follow or unfollow tap.
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // Photo names must be non-null. An empty name shows the bundled round icon, and any other
        // name is appended to URLs.UserPhoto.
        if (userDataModel.getUserphoto().equals("")) {
            Glide.with(context)
                    .load(R.drawable.round_account_icon)
                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(150)))
                    .placeholder(R.drawable.profile_loading_spinner)
                    .into(holder.layoutBinding.userPhotoImv);
        } else {
            Glide.with(context)
                    .load(URLs.UserPhoto + userDataModel.getUserphoto())
                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(150)))
                    .placeholder(R.drawable.profile_loading_spinner)
                    .into(holder.layoutBinding.userPhotoImv);
        }

        holder.layoutBinding.userNameTv.setText(userDataModel.getName());

        // Only "1" counts as followed. Any other value, including null-free unknown strings, shows
        // the follow button.
        if (userDataModel.getIs_friend().equals("1")) {
            holder.layoutBinding.unFollowBtn.setVisibility(View.VISIBLE);
            holder.layoutBinding.followBtn.setVisibility(View.GONE);
        } else {
            holder.layoutBinding.unFollowBtn.setVisibility(View.GONE);
            holder.layoutBinding.followBtn.setVisibility(View.VISIBLE);
        }

        holder.layoutBinding.followBtn.setOnClickListener(view -> {
            v.vibrate(100);
            // The request is queued before the model and the buttons change. A later server error
            // does not roll them back.
            followUnfollow(true, userDataModel.getFollowid());
            userDataModel.setIs_friend("1");
            holder.layoutBinding.followBtn.setVisibility(View.GONE);
            holder.layoutBinding.unFollowBtn.setVisibility(View.VISIBLE);
            // The activity keeps the count as a string. Integer.parseInt throws if it is empty or
            // not numeric. The adapter field is only scratch space for this arithmetic. The count
            // is the list owner's, so only the viewer's own lists change it.
            if (appPreference.getUserLoginID().equals(followersAndFollowingActivity.userId)) {
                userFollowing = Integer.parseInt(followersAndFollowingActivity.userFollowing);
                userFollowing++;
                followersAndFollowingActivity.userFollowing = String.valueOf(userFollowing);
                followersAndFollowingActivity.setTab();
            }
        });

        holder.layoutBinding.unFollowBtn.setOnClickListener(view -> {
            v.vibrate(100);
            // Same as a follow tap in reverse. The owner's count goes down by one on the viewer's
            // own list, with no lower bound.
            followUnfollow(false, userDataModel.getFollowid());
            userDataModel.setIs_friend("0");
            holder.layoutBinding.unFollowBtn.setVisibility(View.GONE);
            holder.layoutBinding.followBtn.setVisibility(View.VISIBLE);
            if (appPreference.getUserLoginID().equals(followersAndFollowingActivity.userId)) {
                userFollowing = Integer.parseInt(followersAndFollowingActivity.userFollowing);
                userFollowing--;
                followersAndFollowingActivity.userFollowing = String.valueOf(userFollowing);
                followersAndFollowingActivity.setTab();
            }
        });

        // All three click targets pass the same extras. Even with an empty photo name,
        // displayFromLink1 still carries the bare URLs.UserPhoto prefix.
        holder.layoutBinding.userPhotoImv.setOnClickListener(view -> {
            Intent intent = new Intent(context, MyProfileActivity.class);

            intent.putExtra("value1", userDataModel.getFollowid());
            intent.putExtra("isfromuser1", true);
            intent.putExtra("displayFromLink1", URLs.UserPhoto + userDataModel.getUserphoto());

            context.startActivity(intent);
        });

        holder.layoutBinding.userNameTv.setOnClickListener(view -> {
            Intent intent = new Intent(context, MyProfileActivity.class);

            intent.putExtra("value1", userDataModel.getFollowid());
            intent.putExtra("isfromuser1", true);
            intent.putExtra("displayFromLink1", URLs.UserPhoto + userDataModel.getUserphoto());

            context.startActivity(intent);
        });

        holder.layoutBinding.linearlayout.setOnClickListener(view -> {
            Intent intent = new Intent(context, MyProfileActivity.class);

            intent.putExtra("value1", userDataModel.getFollowid());
            intent.putExtra("isfromuser1", true);
            intent.putExtra("displayFromLink1", URLs.UserPhoto + userDataModel.getUserphoto());

            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return followersList.size();
    }

    /**
     * The binding is made once per inflated row and then reused for each position the holder
     * shows.
     */
    public class FollowersViewHolder extends RecyclerView.ViewHolder {
        SeeAllSuggestionlistDataLayoutBinding layoutBinding;

        public FollowersViewHolder(View v) {
            super(v);
            layoutBinding = DataBindingUtil.bind(v);
        }
    }

    /**
     * Posts a follow or unfollow for userid on behalf of the logged-in user. Replies and errors
     * surface only as snackbars.
     */
    private void followUnfollow(boolean follow, String userid) {
        try {
            RequestQueue requestQueue = CommonFunctions.getRequestQueue(context);
            String URL = URLs.baseUrl;
            StringRequest stringRequest = new StringRequest(
                    Request.Method.POST,
                    URL,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {

                                // "success" equal to "0" shows the server's msg, "1" shows
                                // nothing, and any other value shows the generic message. A reply
                                // that is not JSON, or has no success key, throws JSONException
                                // and shows the generic message.
                                if (new JSONObject(response).getString("success").equals("0")) {
                                    //show snack bar message
                                    Snackbar.make(((FollowersAndFollowingActivity) context).getWindow().getDecorView().findViewById(android.R.id.content), new JSONObject(response).getString("msg"), Snackbar.LENGTH_SHORT).show();
                                } else if (!new JSONObject(response).getString("success").equals("1")) {
                                    //show snack bar message
                                    Snackbar.make(((FollowersAndFollowingActivity) context).getWindow().getDecorView().findViewById(android.R.id.content), "Something went wrong!!, Please try again.", Snackbar.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                //show snack bar message
                                Snackbar.make(((FollowersAndFollowingActivity) context).getWindow().getDecorView().findViewById(android.R.id.content), "Something went wrong!!, Please try again.", Snackbar.LENGTH_SHORT).show();

                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    Snackbar.make(((FollowersAndFollowingActivity) context).getWindow().getDecorView().findViewById(android.R.id.content), "Something went wrong!!, Please try again.", Snackbar.LENGTH_SHORT).show();

                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    // The method field picks the server action. The access token and the login id
                    // identify the viewer, and follow_id names the user being followed or
                    // unfollowed.
                    params.put("method", "follow");
                    params.put("accesstoken", appPreference.getAccessToken());
                    params.put("userid", appPreference.getUserLoginID());
                    params.put("follow_id", userid);
                    // A follow sends is_following "0" and an unfollow sends "1", so the value
                    // carries the state before the tap.
                    if (follow) {
                        params.put("is_following", "0");
                    } else {
                        params.put("is_following", "1");
                    }

                    return params;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> map = new HashMap<>();
                    map.put("API-KEY", "YOUR_API_KEY");
                    return map;
                }
            };

            requestQueue.add(stringRequest);
            // Sets a 0 ms initial timeout together with Volley's default retry count and backoff
            // multiplier.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        } catch (Exception e) {
            e.printStackTrace();
            //show snack bar message
            Snackbar.make(((FollowersAndFollowingActivity) context).getWindow().getDecorView().findViewById(android.R.id.content), "Something went wrong!!, Please try again.", Snackbar.LENGTH_SHORT).show();
        }
    }
}
