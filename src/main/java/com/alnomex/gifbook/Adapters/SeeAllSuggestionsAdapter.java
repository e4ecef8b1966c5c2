/*
 * Shows the "see all" list of suggested users, each row holding a round photo, a name and a follow
 * or unfollow button. addList replaces the whole list of UserDataModel items, and each bind fills
 * one row and wires its listeners. Tapping the photo or the name opens MyProfileActivity. The
 * follow buttons update the model's following flag and swap the buttons at once, then post a
 * request through followUnfollow. Outcomes appear only as snackbars, which requires the context to
 * be a SeeAllSuggestionsActivity.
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
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.alnomex.gifbook.Utils.CommonFunctions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.snackbar.Snackbar;
import com.alnomex.gifbook.Activities.MyProfileActivity;
import com.alnomex.gifbook.Activities.SeeAllSuggestionsActivity;
import com.alnomex.gifbook.Model.UserDataModel;
import com.alnomex.gifbook.R;
import com.alnomex.gifbook.Utils.AppPreference;
import com.alnomex.gifbook.Utils.URLs;
import com.alnomex.gifbook.databinding.SeeAllSuggestionlistDataLayoutBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shares the see_all_suggestionlist_data_layout row with the referred-contacts list.
 */
public class SeeAllSuggestionsAdapter extends RecyclerView.Adapter<SeeAllSuggestionsAdapter.SeeAllSuggestionsViewHolder> {

    /**
     * Cast to SeeAllSuggestionsActivity whenever a snackbar is shown, so any other Context fails
     * with a ClassCastException at that point.
     */
    Context context;
    /**
     * Provides the access token and login id for each follow request.
     */
    AppPreference appPreference;
    /**
     * Starts empty, so the list shows no rows before addList runs.
     */
    public ArrayList<UserDataModel> seeAllSuggestionList = new ArrayList<>();

    public SeeAllSuggestionsAdapter(Context context) {
        this.context = context;
        appPreference = new AppPreference(context);
    }

    /**
     * Keeps the caller's list by reference and redraws every row. Passing null would break
     * getItemCount.
     */
    public void addList(ArrayList<UserDataModel> seeAllSuggestionList) {
        this.seeAllSuggestionList = seeAllSuggestionList;
        notifyDataSetChanged();
    }

    /**
     * An inner class holding the data binding for one row.
     */
    public class SeeAllSuggestionsViewHolder extends RecyclerView.ViewHolder {
        SeeAllSuggestionlistDataLayoutBinding layoutBinding;

        public SeeAllSuggestionsViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binds to the row inflated in onCreateViewHolder, giving typed access to its child
            // views.
            layoutBinding = DataBindingUtil.bind(itemView);
        }
    }

    @NonNull
    @Override
    public SeeAllSuggestionsAdapter.SeeAllSuggestionsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed only for layout params; RecyclerView attaches the row later.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.see_all_suggestionlist_data_layout, parent, false);
        return new SeeAllSuggestionsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SeeAllSuggestionsAdapter.SeeAllSuggestionsViewHolder holder, int position) {
        // The listeners below capture this object, so their flag changes are written back into the
        // list.
        UserDataModel userDataModel = seeAllSuggestionList.get(position);
        // Looked up on every bind, and used only for the 100 ms vibration when a button is tapped.
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        holder.layoutBinding.userNameTv.setText(userDataModel.getName());

        String path = URLs.UserPhoto;
        // An empty photo name shows the bundled account icon. A null name would make equals throw.
        if (userDataModel.getUserphoto().equals("")) {
            Glide.with(context)
                    .load(R.drawable.round_account_icon)
                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(150)))
                    .placeholder(R.drawable.profile_loading_spinner)
                    .into(holder.layoutBinding.userPhotoImv);
        } else {
            // Unlike the referred list, the image here loads from URLs.UserPhoto plus the photo
            // name. The image is centre-cropped with 150-pixel rounded corners, and the spinner
            // shows while it loads.
            Glide.with(context)
                    .load(path + userDataModel.getUserphoto())
                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(150)))
                    .placeholder(R.drawable.profile_loading_spinner)
                    .into(holder.layoutBinding.userPhotoImv);
        }

        // The name and the photo both open the profile with the same extras: the user id,
        // isfromuser1 set to true, and the UserPhoto URL of the photo.
        holder.layoutBinding.userNameTv.setOnClickListener(view -> {
            Intent i = new Intent(context, MyProfileActivity.class);
            i.putExtra("value1", userDataModel.getUserid());
            i.putExtra("isfromuser1", true);
            i.putExtra("displayFromLink1", URLs.UserPhoto + userDataModel.getUserphoto());
            context.startActivity(i);
        });

        holder.layoutBinding.userPhotoImv.setOnClickListener(view -> {
            Intent i = new Intent(context, MyProfileActivity.class);
            i.putExtra("value1", userDataModel.getUserid());
            i.putExtra("isfromuser1", true);
            i.putExtra("displayFromLink1", URLs.UserPhoto + userDataModel.getUserphoto());
            context.startActivity(i);
        });

        // Updates the view before the server answers. The request, the model flag and the buttons
        // all change at once, and a failure afterwards only shows a snackbar.
        holder.layoutBinding.followBtn.setOnClickListener(view -> {
            vibrator.vibrate(100);
            followUnfollow(true, userDataModel.getUserid());
            userDataModel.setFollowing("1");
            holder.layoutBinding.followBtn.setVisibility(View.GONE);
            holder.layoutBinding.unFollowBtn.setVisibility(View.VISIBLE);
        });

        // The unfollow counterpart: it sends isFollowed false and stores "0".
        holder.layoutBinding.unFollowBtn.setOnClickListener(view -> {
            vibrator.vibrate(100);
            followUnfollow(false, userDataModel.getUserid());
            userDataModel.setFollowing("0");
            holder.layoutBinding.unFollowBtn.setVisibility(View.GONE);
            holder.layoutBinding.followBtn.setVisibility(View.VISIBLE);
        });

        // Button visibility is set after the listeners and checks both "1" and "0" explicitly. For
        // any other value neither branch runs, so a recycled row keeps the visibility it had
        // before.
        if (userDataModel.getFollowing().equals("1")) {
            holder.layoutBinding.followBtn.setVisibility(View.GONE);
            holder.layoutBinding.unFollowBtn.setVisibility(View.VISIBLE);
        } else if (userDataModel.getFollowing().equals("0")) {
            holder.layoutBinding.unFollowBtn.setVisibility(View.GONE);
            holder.layoutBinding.followBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Counts the list currently stored by addList.
     */
    @Override
    public int getItemCount() {
        return seeAllSuggestionList.size();
    }

    /**
     * Sends a follow or unfollow call for userId. isFollowed true posts is_following "0", and
     * false posts "1". Every outcome, including a synchronous exception, ends in a snackbar on the
     * activity's content view.
     */
    private void followUnfollow(boolean isFollowed, String userId) {
        try {
            RequestQueue requestQueue = CommonFunctions.getRequestQueue(context);
            String URL = URLs.baseUrl;
            // Posts to URLs.baseUrl, and the server selects the action from the method parameter.
            StringRequest request = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    try {
                        // The response is parsed again for each read. "0" and "1" both show the
                        // server's msg, while any other success value shows the generic text.
                        if (new JSONObject(response).getString("success").equals("0")) {
                            Snackbar snackbar = Snackbar
                                    .make(((SeeAllSuggestionsActivity) context).getWindow().getDecorView().findViewById(android.R.id.content),
                                            new JSONObject(response).getString("msg"), Snackbar.LENGTH_SHORT);

                            snackbar.show();
                        } else if (new JSONObject(response).getString("success").equals("1")) {
                            Snackbar snackbar = Snackbar
                                    .make(((SeeAllSuggestionsActivity) context).getWindow().getDecorView().findViewById(android.R.id.content),
                                            new JSONObject(response).getString("msg"), Snackbar.LENGTH_SHORT);

                            snackbar.show();
                        } else {
                            Snackbar snackbar = Snackbar
                                    .make(((SeeAllSuggestionsActivity) context).getWindow().getDecorView().findViewById(android.R.id.content),
                                            "Something went wrong!!, Please try again.", Snackbar.LENGTH_SHORT);

                            snackbar.show();
                        }
                    } catch (JSONException e) {
                        // Malformed JSON, or a missing success or msg key, ends here with the
                        // generic message.
                        e.printStackTrace();

                        Snackbar snackbar = Snackbar
                                .make(((SeeAllSuggestionsActivity) context).getWindow().getDecorView().findViewById(android.R.id.content),
                                        "Something went wrong!!, Please try again.", Snackbar.LENGTH_SHORT);

                        snackbar.show();
                    }
                }
            }, new Response.ErrorListener() {
                // Volley calls this for connection failures, timeouts and error status codes.
                @Override
                public void onErrorResponse(VolleyError error) {
                    Snackbar snackbar = Snackbar
                            .make(((SeeAllSuggestionsActivity) context).getWindow().getDecorView().findViewById(android.R.id.content),
                                    "Something went wrong!!, Please try again.", Snackbar.LENGTH_SHORT);

                    snackbar.show();
                }
            }) {
                // Sent form-encoded in the POST body: the action name, the stored credentials, the
                // target user and the computed is_following value.
                @Override
                protected Map<String, String> getParams() {

                    Map<String, String> map = new HashMap<>();

                    map.put("method", "follow");
                    map.put("accesstoken", appPreference.getAccessToken());
                    map.put("userid", appPreference.getUserLoginID());
                    map.put("follow_id", userId);

                    if (isFollowed) {
                        map.put("is_following", "0");
                    } else {
                        map.put("is_following", "1");
                    }
                    return map;
                }

                // Attaches the API-KEY header to the request.
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("API-KEY", "YOUR_API_KEY");

                    return headers;
                }
            };
            requestQueue.add(request);
            int socketTimeout = 0;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            request.setRetryPolicy(policy);
        } catch (Exception e) {
            e.printStackTrace();
            // Covers exceptions thrown while the request is being built or queued, not failures in
            // the reply.
            Snackbar snackbar = Snackbar
                    .make(((SeeAllSuggestionsActivity) context).getWindow().getDecorView().findViewById(android.R.id.content),
                            "Something went wrong!!, Please try again.", Snackbar.LENGTH_SHORT);

            snackbar.show();
        }
    }
}
