/*
 * Screen for tagging and uploading a GIF that another screen passes in by file path. The submit
 * button checks, in order, the network, the login state and the typed tag chips. It then joins the
 * chips into a "#tag #tag" string and calls UploadGif, which posts the file and fields as a
 * Retrofit multipart request. A missing login first opens LoginActivity for a result, and
 * onActivityResult re-clicks submit when that result is OK. The server's "success" code decides
 * the outcome: logging out on "9", an error message on "0", or going to the landing page on "1".
 */
package com.alnomex.gifbook.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.facebook.login.LoginManager;
import com.google.android.material.snackbar.Snackbar;
import com.alnomex.gifbook.Interfaces.RetroFItApis;
import com.alnomex.gifbook.R;
import com.alnomex.gifbook.Utils.AdsUtils;
import com.alnomex.gifbook.Utils.AppPreference;
import com.alnomex.gifbook.Utils.BaseAppCompactActivity;
import com.alnomex.gifbook.Utils.CommonFunctions;
import com.alnomex.gifbook.Utils.RetroFitUtils;
import com.alnomex.gifbook.databinding.ActivityAddTagToGifBinding;
import com.alnomex.gifbook.databinding.ToolbarBinding;

import java.io.File;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddTagToGifActivity extends BaseAppCompactActivity {

    ActivityAddTagToGifBinding layoutBinding;
    ToolbarBinding toolbarBinding;
    public AppPreference appPreference;
    /**
     * Space-separated tags built by the submit handler and sent as the tags part in UploadGif.
     */
    public String hashTag;
    File myFile;
    /**
     * Sent unchanged as the last text part of the upload; nothing on this screen changes it.
     */
    public String isPublic = "1";
    /**
     * Request code that onActivityResult matches to tell the login result apart.
     */
    int LAUNCH_LOGIN_ACTIVITY = 1;
    /**
     * Created only when the user is not subscribed, so every use of it sits behind the same
     * isSubscribed check.
     */
    AdsUtils adsUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_tag_to_gif);
        toolbarBinding = Objects.requireNonNull(layoutBinding.toolbarLayout);

        appPreference = new AppPreference(this);
        if (!appPreference.isSubscribed()) {
            adsUtils = new AdsUtils();
            adsUtils.loadAds(this, layoutBinding.adView);
            adsUtils.loadInterstitialAd(this);
        }
        // Newline and space both turn the typed text into chips
        layoutBinding.nachoHashTagsEdText.addChipTerminator('\n', 2);
        layoutBinding.nachoHashTagsEdText.addChipTerminator(' ', 2);

        //On click back icon
        toolbarBinding.navigationIcon.setImageResource(R.drawable.ic_baseline_arrow_back_ios_24);
        toolbarBinding.navigationIcon.setOnClickListener(view -> finish());
        // UploadGif reads myFile, so an upload needs the launch intent to carry the "shareGif"
        // path.
        if (getIntent().hasExtra("shareGif")) {
            myFile = new File(getIntent().getExtras().getString("shareGif"));
            layoutBinding.gifViewImv.setImageURI(Uri.fromFile(myFile));
            // Glide loads the same file over the plain URI image so that the GIF plays as an
            // animation.
            Glide.with(this).load(myFile).into(layoutBinding.gifViewImv);
        }
        //on Pull to Refresh
        layoutBinding.pullToRefreshLayout.setOnRefreshListener(() -> {
            //if network not available then show a message
            if (!CommonFunctions.isNetworkAvailable(AddTagToGifActivity.this)) {
                Snackbar.make(layoutBinding.getRoot(), "Please check your internet connection", Snackbar.LENGTH_SHORT).show();
            }
            layoutBinding.pullToRefreshLayout.setRefreshing(false);
        });
        toolbarBinding.submitBtn.setVisibility(View.VISIBLE);
        toolbarBinding.submitBtn.setOnClickListener(view -> {
            if (CommonFunctions.isNetworkAvailable(AddTagToGifActivity.this)) {
                if (appPreference.isUserLogin()) {
                    // An empty field is caught here, before the chips are read; the snackbar is
                    // then moved to the top of the screen and tinted red.
                    if (layoutBinding.nachoHashTagsEdText.getText().toString().length() == 0) {
                        Snackbar tagEmptySnackBar = Snackbar.make(layoutBinding.getRoot(), "Please Enter atLeast one tag!", Snackbar.LENGTH_SHORT);

                        View snackbarView = tagEmptySnackBar.getView();
                        // The cast assumes the snackbar view sits in a FrameLayout; changing
                        // gravity to TOP moves it away from its default bottom position.
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snackbarView.getLayoutParams();
                        params.gravity = Gravity.TOP;
                        snackbarView.setLayoutParams(params);
                        tagEmptySnackBar.setBackgroundTint(getResources().getColor(R.color.red)).show();
                    } else {
                        // Chips are joined with "#" in front and a single space between them, e.g.
                        // ["cat", "funny"] gives "#cat #funny".
                        final List<String> hashTags = layoutBinding.nachoHashTagsEdText.getChipValues();
                        hashTag = "";
                        boolean isFirstTag = true;
                        for (int i = 0; i < hashTags.size(); i++) {
                            if (isFirstTag) {
                                hashTag = hashTag + "#" + hashTags.get(i);
                                isFirstTag = false;
                            } else {
                                hashTag = hashTag + " #" + hashTags.get(i);
                            }
                        }
                        // Typed text that produced no chip leaves hashTag as "", so this second
                        // check blocks the upload.
                        if (hashTag.length() == 0) {
                            Snackbar.make(layoutBinding.getRoot(), "Please Enter atleast one tag!", Snackbar.LENGTH_SHORT).show();
                        } else {
                            UploadGif();
                        }
                    }
                } else {
                    // After login, onActivityResult clicks submit again, so the user does not have
                    // to tap it twice.
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivityForResult(intent, LAUNCH_LOGIN_ACTIVITY);
                }
            } else {
                Snackbar.make(layoutBinding.getRoot(), "Please check your internet connection", Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Shows the interstitial before leaving when ads were set up in onCreate.
        if (!appPreference.isSubscribed()) {
            adsUtils.showInterstitialAd(this, false);
        }
        super.onBackPressed();
    }

    /**
     * Builds a multipart request: the GIF as part "image" plus text parts. showProgress here is
     * matched by hideProgress in every branch of onResponse (an HTTP error status or another
     * success code included), the catch block and onFailure.
     */
    public void UploadGif() {
        // Every path of the callback, including errors and failures, calls hideProgress to close
        // this progress indicator.
        showProgress(this);
        RetroFItApis retroFItApis = RetroFitUtils.getRetrofitClient(this).create(RetroFItApis.class);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/gif"), myFile);
        // The file goes in the form field "image" under its own file name, typed as image/gif.
        MultipartBody.Part mMultipart = MultipartBody.Part.createFormData("image", myFile.getName(), requestBody);

        Uri uri = Uri.fromFile(myFile);
        // The MIME type is only logged; the part above always declares image/gif.
        Log.d("ADD TAG", "MIME TYPE " + getContentResolver().getType(uri));

        // Each text field is a separate text/plain part; null preferences here would be passed to
        // RequestBody.create as they are.
        RequestBody access_token = RequestBody.create(MediaType.parse("text/plain"), appPreference.getAccessToken());
        RequestBody method = RequestBody.create(MediaType.parse("text/plain"), "addgif");
        RequestBody login_id = RequestBody.create(MediaType.parse("text/plain"), appPreference.getUserLoginID());
        RequestBody title = RequestBody.create(MediaType.parse("text/plain"), appPreference.getUserName());
        RequestBody tags = RequestBody.create(MediaType.parse("text/plain"), hashTag);
        RequestBody isPublicReq = RequestBody.create(MediaType.parse("text/plain"), isPublic);

        Log.d("ADD TAG", "mehod addgif");
        Log.d("ADD TAG", "user id " + appPreference.getUserLoginID());
        Log.d("ADD TAG", "tags  " + hashTag);
        Log.d("ADD TAG", "title  " + appPreference.getUserName());
        Log.d("ADD TAG", "Is Public  " + isPublic);
        // Arguments follow the order of RetroFItApis.addgif: method, token, login id, title, tags,
        // image, then visibility.
        retroFItApis.addgif(method, access_token, login_id, title, tags, mMultipart, isPublicReq).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        // The body can be read only once, so it is kept as a string and parsed
                        // again for each check.
                        String data = response.body().string();
                        // "9" means the access token is no longer valid: log out and go to login
                        if (new JSONObject(data).getString("success").equals("9")) {
                            // Clears every stored session field and the Facebook login before
                            // sending the user to the login screen.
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
                            hideProgress();
                            Intent intent = new Intent(AddTagToGifActivity.this, LoginActivity.class);
                            intent.putExtra("invalidAccessToken", true);
                            // NEW_TASK together with CLEAR_TASK empties the back stack, so Back
                            // cannot return to this upload screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else if (new JSONObject(data).getString("success").equals("0")) {
                            Snackbar.make(layoutBinding.getRoot(), new JSONObject(data).optString("msg"), Snackbar.LENGTH_SHORT).show();
                            hideProgress();
                        } else if (new JSONObject(data).getString("success").equals("1")) {
                            JSONObject jsonObject = new JSONObject(data);
                            Snackbar.make(layoutBinding.getRoot(), jsonObject.optString("msg"), Snackbar.LENGTH_SHORT).show();
                            hideProgress();
                            Intent intent = new Intent(AddTagToGifActivity.this, LandingPageActivity.class);
                            // Only the key of this extra matters; its value is an empty string.
                            intent.putExtra("loadInterstitialAd", "");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            Toast.makeText(AddTagToGifActivity.this, "GIF Uploaded.", Toast.LENGTH_SHORT).show();
                            startActivity(intent);
                        } else {
                            hideProgress();
                            Snackbar.make(layoutBinding.getRoot(), "Something went wrong!!, Please try again.", Snackbar.LENGTH_SHORT).show();
                        }
                    } else {
                        hideProgress();
                        Snackbar.make(layoutBinding.getRoot(), "Something went wrong!!, Please try again.", Snackbar.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    hideProgress();
                    Snackbar.make(layoutBinding.getRoot(), "Something went wrong!!, Please try again.", Snackbar.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                hideProgress();
                Snackbar.make(layoutBinding.getRoot(), "Something went wrong!!, Please try again.", Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the login launched by the submit handler re-triggers the upload
        // flow.
        if (requestCode == LAUNCH_LOGIN_ACTIVITY) {
            if (resultCode == RESULT_OK) {
                toolbarBinding.submitBtn.callOnClick();
            }
        }
    }
}
