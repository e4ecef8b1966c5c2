package com.alnomex.gifbook.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.snackbar.Snackbar;
import com.alnomex.gifbook.Adapters.ProfileAdapter;
import com.alnomex.gifbook.Model.GIFModel;
import com.alnomex.gifbook.R;
import com.alnomex.gifbook.Utils.AppPreference;
import com.alnomex.gifbook.Utils.BaseAppCompactActivity;
import com.alnomex.gifbook.Utils.URLs;
import com.alnomex.gifbook.databinding.ActivityMyProfileBinding;
import com.alnomex.gifbook.databinding.ToolbarBinding;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A user's profile: photo, name, bio, counts and GIFs. With no user extra ("fromMyGIF" from the
 * settings tab) it is the signed-in user's own profile, with edit and "My GIFs"; "value" (a GIF's
 * model, from the feed) or "value1" (a user id, from the lists, notifications and the push deep
 * link) open another user's, with follow/unfollow.
 */
public class MyProfileActivity extends BaseAppCompactActivity {

    ActivityMyProfileBinding layoutBinding;
    AppPreference appPreference;
    ProfileAdapter profileAdapter;
    ArrayList<GIFModel> gifModels = new ArrayList<>();
    /**
     * The other user's id, or "" for one's own profile (the server then answers for the caller).
     */
    String userId = "";
    boolean isFollowing;
    String profileUserId, bio, followers, following;
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_profile);
        ToolbarBinding toolbarBinding = layoutBinding.toolbarLayout;
        appPreference = new AppPreference(this);

        toolbarBinding.notificationMainLayout.setVisibility(View.GONE);
        toolbarBinding.ImvAppIcon.setVisibility(View.GONE);
        toolbarBinding.TvReferPremium.setVisibility(View.VISIBLE);
        toolbarBinding.TvReferPremium.setText("Profile");
        toolbarBinding.navigationIcon.setImageResource(R.drawable.ic_baseline_arrow_back_ios_24);
        toolbarBinding.navigationIcon.setOnClickListener(v -> onBackPressed());

        if (getIntent().getBooleanExtra("isfromuser", false)) {
            userId = ((GIFModel) getIntent().getSerializableExtra("value")).getUserid();
            loadPhoto(getIntent().getStringExtra("displayFromLink"));
        } else if (getIntent().getBooleanExtra("isfromuser1", false)) {
            userId = getIntent().getStringExtra("value1");
            // The push deep link sends no photo; getUserDetail brings it.
            if (getIntent().hasExtra("displayFromLink1")) {
                loadPhoto(getIntent().getStringExtra("displayFromLink1"));
            }
        }
        // Tapping one's own name in a list also lands here; it is then the own profile, since the
        // server refuses to let a user follow themself.
        boolean isMyProfile = userId.isEmpty() || userId.equals(appPreference.getUserLoginID());
        if (isMyProfile) {
            userId = "";
        }

        layoutBinding.followBtn.setVisibility(isMyProfile ? View.GONE : View.VISIBLE);
        layoutBinding.editProfileBtn.setVisibility(isMyProfile ? View.VISIBLE : View.GONE);
        layoutBinding.myGifsBtn.setVisibility(isMyProfile ? View.VISIBLE : View.GONE);
        layoutBinding.suggestionsBtn.setVisibility(appPreference.isUserLogin() ? View.VISIBLE : View.GONE);

        // Following needs a session; LoginActivity's result brings the user back here and onResume
        // reloads the follow state for the new viewer.
        layoutBinding.followBtn.setOnClickListener(v -> {
            if (appPreference.isUserLogin()) {
                followUnfollow();
            } else {
                startActivityForResult(new Intent(this, LoginActivity.class), 1);
            }
        });
        layoutBinding.editProfileBtn.setOnClickListener(v -> startActivity(new Intent(this, EditProfileActivity.class).putExtra("bio", bio)));
        layoutBinding.myGifsBtn.setOnClickListener(v -> startActivity(new Intent(this, GIFDisplayActivity.class).putExtra("fromMyGIF", true)));
        layoutBinding.suggestionsBtn.setOnClickListener(v -> startActivity(new Intent(this, SeeAllSuggestionsActivity.class)));

        // ProfileAdapter casts its context to this activity for progress, the bottom sheet and the
        // reloads after a delete.
        profileAdapter = new ProfileAdapter(this);
        layoutBinding.gifRecyclerView.setAdapter(profileAdapter);
        layoutBinding.gifRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Next page once scrolling settles at the bottom, as in GIFDisplayActivity.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1) && gifModels.size() > 2) {
                    getMyGifData(true, false);
                }
            }
        });
        getMyGifData(false, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts, bio and follow state change on the screens opened from here (edit profile,
        // followers lists, login), so they are reloaded whenever the profile shows again.
        getUserProfileData(true);
    }

    private void loadPhoto(String url) {
        // A bare photo prefix means the user has no photo.
        Glide.with(this).load(url.equals(URLs.UserPhoto) ? (Object) R.drawable.round_account_icon : url)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(300)))
                .placeholder(R.drawable.profile_loading_spinner)
                .into(layoutBinding.userPhotoImv);
    }

    /**
     * Loads the header from getUserDetail: follow_id "" asks for the caller's own data, another id
     * for that user's public data with is_following for the caller.
     */
    public void getUserProfileData(boolean showProgress) {
        if (showProgress) {
            showProgress(this);
        }
        post(response -> {
            hideProgress();
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getString("success").equals("1")) {
                JSONObject data = jsonObject.getJSONObject("data");
                profileUserId = data.getString("userid");
                bio = data.getString("bio");
                followers = data.getString("followers");
                following = data.getString("following");
                isFollowing = data.getString("is_following").equals("1");
                loadPhoto(URLs.UserPhoto + data.getString("userphoto"));
                layoutBinding.userNameTv.setText(data.getString("name"));
                layoutBinding.bioTv.setText(bio);
                layoutBinding.followersTv.setText(followers + "\nFollowers");
                layoutBinding.followingTv.setText(following + "\nFollowings");
                layoutBinding.gifCountTv.setText(data.getString("gifcount") + "\nGIFs");
                layoutBinding.followBtn.setText(isFollowing ? "Unfollow" : "Follow");
                // Set only once the counts are known: the lists' follow buttons count on from them.
                layoutBinding.followersTv.setOnClickListener(v -> openFollowList(false));
                layoutBinding.followingTv.setOnClickListener(v -> openFollowList(true));
            } else {
                Snackbar.make(layoutBinding.getRoot(), jsonObject.optString("msg"), Snackbar.LENGTH_SHORT).show();
            }
        }, "method", "getUserDetail", "follow_id", userId);
    }

    /**
     * Loads a page of the user's GIFs from getusergif (follow_id names another user). Page 1
     * replaces the list, so ProfileAdapter's reload after a delete shows the server's state.
     */
    public void getMyGifData(boolean isNextPage, boolean showProgress) {
        page = isNextPage ? page + 1 : 1;
        if (showProgress) {
            showProgress(this);
        }
        post(response -> {
            hideProgress();
            JSONObject jsonObject = new JSONObject(response);
            if (!isNextPage) {
                gifModels.clear();
            }
            // "0" is an empty page: nothing more to add.
            if (jsonObject.getString("success").equals("1")) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject gifJsonObject = jsonArray.getJSONObject(i);
                    // Only the fields ProfileAdapter and FinalDisplayGif read.
                    GIFModel gifModel = new GIFModel();
                    gifModel.setGifid(gifJsonObject.optString("gifid"));
                    gifModel.setUserid(gifJsonObject.optString("userid"));
                    gifModel.setImage(gifJsonObject.optString("image"));
                    gifModel.setLikecount(gifJsonObject.optString("likecount"));
                    if (gifJsonObject.has("is_like")) {
                        gifModel.setIs_like(gifJsonObject.optString("is_like"));
                    }
                    gifModels.add(gifModel);
                }
            }
            layoutBinding.noGIFErrorMsgTV.setVisibility(gifModels.isEmpty() ? View.VISIBLE : View.GONE);
            profileAdapter.addList(gifModels);
        }, "method", "getusergif", "follow_id", userId, "page", String.valueOf(page));
    }

    private void followUnfollow() {
        showProgress(this);
        post(response -> {
            hideProgress();
            Snackbar.make(layoutBinding.getRoot(), new JSONObject(response).optString("msg"), Snackbar.LENGTH_SHORT).show();
            // The reload brings the new follow state and followers count.
            if (new JSONObject(response).getString("success").equals("1")) {
                getUserProfileData(false);
            }
        }, "method", "follow", "follow_id", userId, "is_following", isFollowing ? "1" : "0");
    }

    @Override
    public void onBackPressed() {
        // Opened from a push notification: back restarts the home screen, as FinalDisplayGif does.
        if (getIntent().getBooleanExtra("isfromnotification", false)) {
            startActivity(new Intent(this, LandingPageActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        } else {
            super.onBackPressed();
        }
    }

    private void openFollowList(boolean following) {
        Intent intent = new Intent(this, FollowersAndFollowingActivity.class);
        intent.putExtra("userid", profileUserId);
        intent.putExtra("following", following);
        intent.putExtra("userfollowers", followers);
        intent.putExtra("userfollowing", this.following);
        startActivity(intent);
    }
}
