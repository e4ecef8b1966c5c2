/*
 * Lets a signed-in user change their profile photo and bio and sends both to the server. A photo
 * is picked with TedImagePicker once the camera permission has been granted. The submit button is
 * enabled by picking a photo or by typing a non-empty bio. setEditedProfile builds a multipart
 * "editprofile" request from the stored access token, the login ID, the photo or an empty photo
 * field, and the bio. It then acts on the reply's "success" code: "9" clears the stored session
 * and returns to login, "0" shows the server message, "1" stores the new photo URL and refreshes
 * the views, and anything else shows an error.
 */
package com.alnomex.gifbook.Activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.login.LoginManager;
import com.google.android.material.snackbar.Snackbar;
import com.alnomex.gifbook.Interfaces.RetroFItApis;
import com.alnomex.gifbook.R;
import com.alnomex.gifbook.Utils.AdsUtils;
import com.alnomex.gifbook.Utils.AppPreference;
import com.alnomex.gifbook.Utils.BaseAppCompactActivity;
import com.alnomex.gifbook.Utils.CommonFunctions;
import com.alnomex.gifbook.Utils.RetroFitUtils;
import com.alnomex.gifbook.Utils.URLs;
import com.alnomex.gifbook.databinding.ActivityEditProfileBinding;
import com.alnomex.gifbook.databinding.ToolbarBinding;

import gun0912.tedimagepicker.builder.TedImagePicker;
import gun0912.tedimagepicker.builder.type.MediaType;

import java.io.File;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditProfileActivity extends BaseAppCompactActivity {

    private ActivityEditProfileBinding layoutBinding;
    /**
     * Copy of the picked image made at submit time. It is set only when a photo was picked.
     */
    public File imageFile;
    /**
     * String form of the picked Uri. It is null until a pick, and that decides whether a file part
     * is uploaded.
     */
    String photoUri;
    String bioText;
    MyProfileActivity myProfileActivity;
    AppPreference appPreference;
    /**
     * Request code passed when asking for the CAMERA permission.
     */
    private static final int MY_CAMERA_REQUEST_CODE = 1001;
    /**
     * Once a photo is picked this stays true, which keeps submit enabled even if the bio is
     * cleared.
     */
    boolean isSelected = false;
    AdsUtils adsUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutBinding = DataBindingUtil.setContentView(this, R.layout.activity_edit_profile);
        ToolbarBinding toolbarBinding = layoutBinding.toolbarLayout;

        appPreference = new AppPreference(this);
        myProfileActivity = new MyProfileActivity();
        if (!appPreference.isSubscribed()) {
            adsUtils = new AdsUtils();
            adsUtils.loadAds(EditProfileActivity.this, layoutBinding.adView);
            adsUtils.loadInterstitialAd(EditProfileActivity.this);
        }

        toolbarBinding.navigationIcon.setImageResource(R.drawable.ic_baseline_arrow_back_ios_24);
        toolbarBinding.navigationIcon.setOnClickListener(view -> onBackPressed());

        if (getIntent().hasExtra("bio")) {
            // The text watcher is attached further down, so this prefill does not change the
            // submit button's state.
            layoutBinding.bioEdText.setText(getIntent().getStringExtra("bio"));
        }
        // a bare photo base URL means the user has no profile photo
        if (appPreference.getUserProfilePhoto().equals(URLs.UserPhoto)) {
            Glide.with(this).load(R.drawable.round_account_icon)
                    .apply(new RequestOptions()
                            .transform(new CenterCrop(), new RoundedCorners(300)))
                    .placeholder(R.drawable.profile_loading_spinner)
                    .into(layoutBinding.editPhotoImv);
        } else {
            Glide.with(this).load(appPreference.getUserProfilePhoto())
                    .apply(new RequestOptions()
                            .transform(new CenterCrop(), new RoundedCorners(300)))
                    .placeholder(R.drawable.profile_loading_spinner)
                    .into(layoutBinding.editPhotoImv);
        }

        layoutBinding.changeProfilePhotoTv.setOnClickListener(v -> {
            // Without the permission, a tap only asks for it. The picker opens on a later tap,
            // once the permission is granted.
            if (ContextCompat.checkSelfPermission(EditProfileActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(EditProfileActivity.this, new String[]{Manifest.permission.CAMERA}, MY_CAMERA_REQUEST_CODE);
            } else {
                TedImagePicker.with(EditProfileActivity.this)
                        .mediaType(MediaType.IMAGE)
                        .buttonTextColor(R.color.white)
                        .cameraTileBackground(R.color.black)
                        .start(uri -> {
                                    photoUri = String.valueOf(uri);
                                    // A non-empty Uri string enables submit and marks a photo as
                                    // chosen, before the preview is loaded.
                                    if (photoUri.length() > 0) {
                                        layoutBinding.submitBtn.setEnabled(photoUri.length() > 0);
                                        layoutBinding.submitBtn.setClickable(photoUri.length() > 0);
                                        isSelected = true;
                                    }
                                    Glide.with(EditProfileActivity.this).load(uri)
                                            .apply(new RequestOptions()
                                                    .transform(new CenterCrop(), new RoundedCorners(300)))
                                            .placeholder(R.drawable.profile_loading_spinner)
                                            .into(layoutBinding.editPhotoImv);

                                }
                        );
            }
        });

        layoutBinding.bioEdText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // With no photo picked, submit follows the bio length. For example, typing "a"
                // enables it and deleting back to "" disables it. After a pick it stays enabled.
                if (!isSelected) {
                    layoutBinding.submitBtn.setClickable(charSequence.toString().length() > 0);
                    layoutBinding.submitBtn.setEnabled(charSequence.toString().length() > 0);
                } else {
                    layoutBinding.submitBtn.setEnabled(true);
                    layoutBinding.submitBtn.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        layoutBinding.submitBtn.setOnClickListener(v -> {
            // The bio is read at click time, so the request sends exactly what the field holds
            // then.
            bioText = layoutBinding.bioEdText.getText().toString();
            setEditedProfile();
        });
    }

    private void setEditedProfile() {
        // Every path through the callback hides this progress indicator again.
        showProgress(this);
        if (photoUri != null) {
            // The picker gives a content: Uri on Android 10 and later, so its bytes are copied
            // to a file for the upload.
            imageFile = new CommonFunctions().getFileFromContentProvider(this, Uri.parse(photoUri));
        }
        RetroFItApis retroFitApiInterface = RetroFitUtils.getRetrofitClient(this).create(RetroFItApis.class);
        // With no photo picked, an empty "userphoto" form field is sent in place of a file.
        RequestBody file = null;
        MultipartBody.Part photoPart = null;
        if (photoUri != null) {
            file = RequestBody.create(okhttp3.MediaType.parse("image/*"), imageFile);
            photoPart = MultipartBody.Part.createFormData("userphoto", imageFile.getName(), file);
        } else {
            photoPart = MultipartBody.Part.createFormData("userphoto", "");
        }
        // The stored access token travels as a plain-text part.
        RequestBody token = RequestBody.create(okhttp3.MediaType.parse("text/plain"), appPreference.getAccessToken());
        // The parts are passed in this order: action name "editprofile", token, login ID, photo,
        // bio, then two empty text fields. They are bound by position, so the order must match the
        // editprofile parameters of RetroFItApis.
        retroFitApiInterface.editprofile(
                RequestBody.create(okhttp3.MediaType.parse("text/plain"), "editprofile"),
                token,
                RequestBody.create(okhttp3.MediaType.parse("text/plain"), appPreference.getUserLoginID()),
                photoPart,
                RequestBody.create(okhttp3.MediaType.parse("text/plain"), bioText),
                RequestBody.create(okhttp3.MediaType.parse("text/plain"), ""),
                RequestBody.create(okhttp3.MediaType.parse("text/plain"), "")
        ).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        // The body can be read only once, so it is kept in s and each branch
                        // parses that string again.
                        String s = response.body().string();
                        // "9" means the access token is no longer valid
                        if (new JSONObject(s).getString("success").equals("9")) {
                            // The stored user data, token, referral, login ID and premium flag are
                            // all cleared, and the Facebook login is logged out. LoginActivity
                            // then starts as a fresh task carrying the invalidAccessToken flag.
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
                            Intent intent = new Intent(EditProfileActivity.this, LoginActivity.class);
                            intent.putExtra("invalidAccessToken", true);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else if (new JSONObject(s).getString("success").equals("0")) {
                            Snackbar.make(layoutBinding.getRoot(), new JSONObject(s).optString("msg"), Snackbar.LENGTH_SHORT).show();
                            hideProgress();
                        } else if (new JSONObject(s).getString("success").equals("1")) {
                            Snackbar.make(layoutBinding.getRoot(), new JSONObject(s).optString("msg"), Snackbar.LENGTH_SHORT).show();
                            JSONObject jsonObject = new JSONObject(s).getJSONObject("data");
                            // The stored photo is the base URL plus the returned file name. An
                            // empty name leaves the bare base URL, which onCreate reads as no
                            // photo.
                            appPreference.setUserProfilePhoto(URLs.UserPhoto + jsonObject.optString("userphoto"));
                            if (jsonObject.optString("userphoto").equals("")) {
                                layoutBinding.editPhotoImv.setImageResource(R.drawable.round_account_icon);
                            } else {
                                Glide.with(EditProfileActivity.this).load(appPreference.getUserProfilePhoto())
                                        .apply(new RequestOptions()
                                                .transform(new CenterCrop(), new RoundedCorners(300)))
                                        .placeholder(R.drawable.profile_loading_spinner).into(layoutBinding.editPhotoImv);
                            }
                            // The field is reset to the bio the server returned. This fires the
                            // text watcher, and while no photo is picked the reply's bio length
                            // decides whether submit stays enabled.
                            layoutBinding.bioEdText.setText(jsonObject.optString("bio"));
                            hideProgress();
                        } else {
                            Snackbar.make(layoutBinding.getRoot(), "Error while uploading data..", Snackbar.LENGTH_SHORT).show();
                            hideProgress();
                        }
                    } else {
                        // An HTTP error status has no answer to read.
                        Snackbar.make(layoutBinding.getRoot(), "Error while uploading data..", Snackbar.LENGTH_SHORT).show();
                        hideProgress();
                    }
                } catch (Exception e) {
                    Snackbar.make(layoutBinding.getRoot(), "Error while uploading data..", Snackbar.LENGTH_SHORT).show();
                    e.printStackTrace();
                    hideProgress();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Snackbar.make(layoutBinding.getRoot(), "Error while uploading data..", Snackbar.LENGTH_SHORT).show();
                hideProgress();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Non-subscribers see an interstitial before the normal back handling.
        if (!appPreference.isSubscribed()) {
            adsUtils.showInterstitialAd(this, false);
        }
        super.onBackPressed();
    }
}
