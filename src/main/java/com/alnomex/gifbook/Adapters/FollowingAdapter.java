/*
 * Shows each user from a following list with photo, name and a follow or unfollow button, and
 * opens that user's profile on a tap. addList supplies the rows, and onBindViewHolder fills each
 * row and wires its listeners. A button click flips the button at once, updates the row's model
 * and posts the change through followUnfollow. On the viewer's own lists it also adjusts the
 * following count held by the activity and redraws its tabs. Server replies only ever show a
 * Snackbar on failure, and the row is not put back.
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
 * Lists the users shown on the following tab of FollowersAndFollowingActivity, with follow and
 * unfollow buttons that also update the activity's following count on the viewer's own lists.
 */
public class FollowingAdapter extends RecyclerView.Adapter<FollowingAdapter.FollowingViewHolder> {
    /**
     * Rows in display order. The click handlers write is_friend back into these models, so a
     * recycled row rebinds with the state it was left in.
     */
    public List<UserDataModel> followingList = new ArrayList<>();
    public Context context;
    /**
     * Supplies the viewer's login ID and access token for the follow request, and the ID that
     * decides whether the count belongs to the viewer.
     */
    AppPreference appPreference;
    FollowersAndFollowingActivity followersAndFollowingActivity;
    /**
     * Scratch value for the parsed and adjusted count; the string on the activity is the copy that
     * lasts.
     */
    int userFollowing;

    public FollowingAdapter(Context context, FollowersAndFollowingActivity followersAndFollowingActivity) {
        this.context = context;
        appPreference = new AppPreference(context);
        this.followersAndFollowingActivity = followersAndFollowingActivity;
    }

    /**
     * Keeps the caller's list instance itself, not a copy, and redraws every row.
     */
    public void addList(List<UserDataModel> followingList) {
        this.followingList = followingList;
        notifyDataSetChanged();
    }

    @Override
    public FollowingViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.see_all_suggestionlist_data_layout, viewGroup, false);
        return new FollowingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FollowingViewHolder holder, int position) {
        UserDataModel model = followingList.get(position);

        Vibrator vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
        String fileUrl = URLs.UserPhoto;
        // An empty photo name loads the bundled round account icon; otherwise the name is appended
        // to the photo base URL. Both crop to the centre and round the corners by 150 px, with a
        // spinner until loaded. A null photo name throws here.
        if (model.getUserphoto().equals(""))
            Glide.with(context).load(R.drawable.round_account_icon).apply(new RequestOptions().
                    transform(new CenterCrop(), new RoundedCorners(150))).placeholder(R.drawable.profile_loading_spinner).into(holder.layoutBinding.userPhotoImv);
        else
            Glide.with(context).load(fileUrl + model.getUserphoto()).apply(new RequestOptions().
                    transform(new CenterCrop(), new RoundedCorners(150))).placeholder(R.drawable.profile_loading_spinner).into(holder.layoutBinding.userPhotoImv);

        holder.layoutBinding.userNameTv.setText(model.getName());

        // Only the exact string "1" counts as followed. Both visibilities are set on every bind
        // because a recycled holder still shows the last row's buttons.
        if (model.getIs_friend().equals("1")) {
            holder.layoutBinding.unFollowBtn.setVisibility(View.VISIBLE);
            holder.layoutBinding.followBtn.setVisibility(View.GONE);
        } else {
            holder.layoutBinding.unFollowBtn.setVisibility(View.GONE);
            holder.layoutBinding.followBtn.setVisibility(View.VISIBLE);
        }
        // Each click vibrates for 100 ms and changes the screen as soon as the request is queued,
        // without waiting for the reply.
        holder.layoutBinding.followBtn.setOnClickListener(v -> {
            vibrator.vibrate(100);
            followUnfollow(true, model.getFollowid());
            model.setIs_friend("1");
            holder.layoutBinding.followBtn.setVisibility(View.GONE);
            holder.layoutBinding.unFollowBtn.setVisibility(View.VISIBLE);

            // The activity holds the count as a string, so it must parse as an int or this throws
            // NumberFormatException. For example, "12" becomes "13" here and "11" on unfollow. The
            // count is the list owner's, so only the viewer's own lists change it.
            if (appPreference.getUserLoginID().equals(followersAndFollowingActivity.userId)) {
                userFollowing = Integer.parseInt(followersAndFollowingActivity.userFollowing) + 1;
                followersAndFollowingActivity.userFollowing = String.valueOf(userFollowing);
                followersAndFollowingActivity.setTab();
            }

        });
        // Mirror of the follow handler: sets is_friend to "0" and lowers the activity's count by
        // one on the viewer's own lists.
        holder.layoutBinding.unFollowBtn.setOnClickListener(v -> {
            vibrator.vibrate(100);
            followUnfollow(false, model.getFollowid());
            model.setIs_friend("0");
            holder.layoutBinding.unFollowBtn.setVisibility(View.GONE);
            holder.layoutBinding.followBtn.setVisibility(View.VISIBLE);

            if (appPreference.getUserLoginID().equals(followersAndFollowingActivity.userId)) {
                userFollowing = Integer.parseInt(followersAndFollowingActivity.userFollowing) - 1;
                followersAndFollowingActivity.userFollowing = String.valueOf(userFollowing);
                followersAndFollowingActivity.setTab();
            }
        });

        // Photo, name and the whole row open the same profile with the row's follow ID. With an
        // empty photo name the link extra is just the base URL.
        holder.layoutBinding.userPhotoImv.setOnClickListener(v -> {
            Intent intent = new Intent(context, MyProfileActivity.class);
            intent.putExtra("value1", model.getFollowid());
            intent.putExtra("isfromuser1", true);
            intent.putExtra("displayFromLink1", URLs.UserPhoto + model.getUserphoto());
            context.startActivity(intent);
        });
        holder.layoutBinding.userNameTv.setOnClickListener(v -> {
            Intent intent = new Intent(context, MyProfileActivity.class);
            intent.putExtra("value1", model.getFollowid());
            intent.putExtra("isfromuser1", true);
            intent.putExtra("displayFromLink1", URLs.UserPhoto + model.getUserphoto());
            context.startActivity(intent);
        });
        holder.layoutBinding.linearlayout.setOnClickListener(v -> {
            Intent intent = new Intent(context, MyProfileActivity.class);
            intent.putExtra("value1", model.getFollowid());
            intent.putExtra("isfromuser1", true);
            intent.putExtra("displayFromLink1", URLs.UserPhoto + model.getUserphoto());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return followingList.size();
    }

    public class FollowingViewHolder extends RecyclerView.ViewHolder {
        SeeAllSuggestionlistDataLayoutBinding layoutBinding;

        public FollowingViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binds the row's generated layout so the adapter reaches its views through
            // layoutBinding rather than by looking them up.
            layoutBinding = DataBindingUtil.bind(itemView);
        }
    }

    /**
     * Posts a follow (status true) or an unfollow (status false) of followid as the logged-in
     * user. Every Snackbar casts context to FollowersAndFollowingActivity, so the adapter must be
     * built with that activity as its context.
     */
    private void followUnfollow(boolean status, String followid) {
        try {
            RequestQueue requestQueue = CommonFunctions.getRequestQueue(context);
            String URL = URLs.baseUrl;
            StringRequest stringRequest = new StringRequest(Request.Method.POST, URL,
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // success "0" shows the server's msg text, and "1" needs nothing
                                // because the row already changed. Any other value, or a reply
                                // that is not JSON with a success key, shows the generic message.
                                if (new JSONObject(response).getString("success").equals("0")) {
                                    Snackbar.make(((FollowersAndFollowingActivity) context).getWindow().getDecorView().findViewById(android.R.id.content), (new JSONObject(response).getString("msg")), Snackbar.LENGTH_SHORT).show();
                                } else if (new JSONObject(response).getString("success").equals("1")) {

                                } else {
                                    Snackbar.make(((FollowersAndFollowingActivity) context).getWindow().getDecorView().findViewById(android.R.id.content), "Something went wrong!!, Please try again.", Snackbar.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                Snackbar.make(((FollowersAndFollowingActivity) context).getWindow().getDecorView().findViewById(android.R.id.content), "Something went wrong!!, Please try again.", Snackbar.LENGTH_SHORT).show();
                            }
                        }


                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network or HTTP errors only show the generic message; the flipped button and
                    // the count stay as they are.
                    Snackbar.make(((FollowersAndFollowingActivity) context).getWindow().getDecorView().findViewById(android.R.id.content), "Something went wrong!!, Please try again.", Snackbar.LENGTH_SHORT).show();

                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    // Form fields of the POST. The method name picks the server action, and the
                    // token and user ID identify the viewer.
                    Map<String, String> params = new HashMap<>();
                    params.put("method", "follow");
                    params.put("accesstoken", appPreference.getAccessToken());
                    params.put("userid", appPreference.getUserLoginID());
                    params.put("follow_id", followid);
                    // Following sends is_following "0" and unfollowing sends "1".
                    if (status)
                        params.put("is_following", "0");
                    else
                        params.put("is_following", "1");
                    return params;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    // Sent as a header on every request, separate from the form fields.
                    params.put("API-KEY", "YOUR_API_KEY");
                    return params;
                }

            };


            requestQueue.add(stringRequest);
            // Replaces the default retry policy with an initial timeout of 0 ms and Volley's
            // default retry count and backoff multiplier.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        } catch (Exception e) {
            // Anything thrown while building or queueing the request ends here with the generic
            // message; no request is then sent, yet the row has already flipped.
            e.printStackTrace();
            Snackbar.make(((FollowersAndFollowingActivity) context).getWindow().getDecorView().findViewById(android.R.id.content), "Something went wrong!!, Please try again.", Snackbar.LENGTH_SHORT).show();
        }
    }

}
