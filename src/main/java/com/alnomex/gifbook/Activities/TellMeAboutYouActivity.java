/*
 * Collects a display name, an optional referral code and an optional profile photo, and sends them
 * to the server as one multipart edit-profile request. Tapping the photo opens the image picker
 * only once camera permission is already granted. The picker stores the chosen Uri in photoUri and
 * shows a preview. Save trims the text fields, turns photoUri into a File and enqueues the
 * request. The callback branches on the JSON "success" code: "0" shows the server message, "9"
 * clears the stored session and restarts at login, and "1" stores the returned profile and opens
 * the landing page.
 */
package com.alnomex.gifbook.Activities;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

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
import com.alnomex.gifbook.databinding.ActivityTellMeAboutYouBinding;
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

public class TellMeAboutYouActivity extends BaseAppCompactActivity {
    AppPreference appPreference;
    String photoUri;
    public File imageFile;
    ActivityTellMeAboutYouBinding layoutBinding;
    ToolbarBinding toolbarBinding;
    AdsUtils adsUtils;
    private static final int MY_CAMERA_REQUEST_CODE = 1000;
    /**
     * Overwritten from the text fields on every save, so they only hold the values of the latest
     * attempt.
     */
    String userFullName = "",userReferralCode = "";

@Override
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutBinding = DataBindingUtil.setContentView(this, R.layout.activity_tell_me_about_you);
        toolbarBinding = layoutBinding.toolbarLayout;
        appPreference = new AppPreference(this);


        // adsUtils stays null for subscribers; onBackPressed repeats this same check before
        // touching it.
        if (!appPreference.isSubscribed()) {
                adsUtils = new AdsUtils();
                adsUtils.loadAds(this, layoutBinding.adView);
                adsUtils.loadInterstitialAd(this);
                }


        toolbarBinding.navigationIcon.setImageResource(R.drawable.ic_baseline_arrow_back_ios_24);
        toolbarBinding.navigationIcon.setOnClickListener(v -> onBackPressed());
        toolbarBinding.ImvAppIcon.setVisibility(View.GONE);
        toolbarBinding.TvTellMeAboutYou.setVisibility(View.VISIBLE);

        layoutBinding.addProfilePhotoImv.setOnClickListener(view ->{
        // Without the permission this listener only requests it and does not open the picker; a
        // later tap opens it once it is granted.
        if (ContextCompat.checkSelfPermission(TellMeAboutYouActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
        {
            ActivityCompat.requestPermissions(TellMeAboutYouActivity.this, new String[]{Manifest.permission.CAMERA}, MY_CAMERA_REQUEST_CODE);
        }
        else
        {
            imageChooser();
        }
        });

        // Replaces the whole field with the first clipboard item's text. Returning false leaves
        // the long press unconsumed, so the view's default long-press handling still runs.
        layoutBinding.ReferralCodeEdtxt.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clip = clipboard.getPrimaryClip();
                    // Nothing to paste when the clipboard holds no text
                    if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
                        return false;
                    }
                    ClipData.Item item = clip.getItemAt(0);
                    String pasteData = item.getText().toString();
                    layoutBinding.ReferralCodeEdtxt.setText(pasteData);
                    return false;
                }
         });

        layoutBinding.saveBtn.setOnClickListener(v -> uploadProfileDataAPI());

        }

private void uploadProfileDataAPI() {
        userFullName = layoutBinding.userFullNameEdtxt.getText().toString().trim();
        userReferralCode = layoutBinding.ReferralCodeEdtxt.getText().toString().trim();


        // The name is required; only spaces count as missing. When it is missing the request is
        // not sent and no progress is shown.
        if (userFullName.isEmpty()) {
                layoutBinding.userFullNameEdtxt.setError("Please Enter your");
                layoutBinding.userFullNameEdtxt.requestFocus();
                }

        else {
                showProgress(this);
                // photoUri is set only by the picker, which gives a content: Uri on Android 10 and
                // later, so its bytes are copied to a file for the upload.
                if(photoUri != null) {
                imageFile = new CommonFunctions().getFileFromContentProvider(this, Uri.parse(photoUri));
                }

                // The client is built from this activity's context on each save rather than kept
                // in a field.
                RetroFItApis apiInterface = RetroFitUtils.getRetrofitClient(TellMeAboutYouActivity.this)
                .create(RetroFItApis.class);
                // The form always carries a "userphoto" part. With no picked photo it is a plain
                // part with an empty value instead of a file.
                MultipartBody.Part photo = null;
                if(photoUri!=null) {
                RequestBody requestFile = RequestBody.create(okhttp3.MediaType.parse("image/*"), imageFile);
                photo = MultipartBody.Part.createFormData("userphoto", imageFile.getName(), requestFile);
                        }
                else {
                photo = MultipartBody.Part.createFormData("userphoto", "");
                        }
                // The parts are passed by position, so their order must match the parameter order
                // of editprofile in RetroFItApis.
                RequestBody mAccessToken  = RequestBody.create(okhttp3.MediaType.parse("text/plain"), appPreference.getAccessToken());
                apiInterface.editprofile(
                RequestBody.create(okhttp3.MediaType.parse("text/plain"), "editprofile"),
                mAccessToken,
                        RequestBody.create(okhttp3.MediaType.parse("text/plain"), appPreference.getUserLoginID()),
                        photo,
                RequestBody.create(okhttp3.MediaType.parse("text/plain"), ""),
                        RequestBody.create(okhttp3.MediaType.parse("text/plain"), userFullName),
                        RequestBody.create(okhttp3.MediaType.parse("text/plain"), userReferralCode)
                ).enqueue(new Callback<ResponseBody>() {
@Override
public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {

                if (response.isSuccessful()){


                // A response body can be read only once, so the text is kept in res and parsed
                // again for each check.
                String res = response.body().string();

                if (new JSONObject(res).getString("success").equals("0")) {
                Snackbar.make(layoutBinding.getRoot(), new JSONObject(res).getString("msg"), Snackbar.LENGTH_SHORT).show();
                        hideProgress();

                        }
                        else if (new JSONObject(res).getString("success").equals("9")) {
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
                                Intent intent = new Intent(TellMeAboutYouActivity.this, LoginActivity.class);
                                intent.putExtra("invalidAccessToken", true);
                                // set the new task and clear flags
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                        }
                        else if (new JSONObject(res).getString("success").equals("1")) {

                                // getString throws when a key is missing. That lands in the catch
                                // below, which shows the generic error instead of saving a partial
                                // profile.
                                JSONObject dataObject = new JSONObject(res).getJSONObject("data");

                                appPreference.setUserProfilePhoto(URLs.UserPhoto + dataObject.getString("userphoto"));
                                appPreference.setUserName(dataObject.getString("name"));
                                appPreference.setMy_Referral(dataObject.getString("my_referral"));
                                appPreference.setUserProfilePhoto(URLs.UserPhoto + dataObject.getString("userphoto"));

                                // Only the exact string "1" marks the user as premium; any other
                                // value, such as "0" or "", stores false.
                                String isPremium = dataObject.getString("is_premium");
                                if(isPremium.equals("1")) {
                                        appPreference.setIs_Premium(true);
                                } else {
                                        appPreference.setIs_Premium(false);
                                }

                                appPreference.setUserLogin(true);
                                Intent intent = new Intent(TellMeAboutYouActivity.this, LandingPageActivity.class);
                                // CLEAR_TOP with NEW_TASK drops activities above an existing
                                // LandingPageActivity, and loggedIn tells it the user arrived from
                                // this flow.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("loggedIn", true);
                                startActivity(intent);
                                hideProgress();
                        }
                }
                else {
                        // A non-2xx status only hides the progress, with no message shown.
                        hideProgress();
                }
                }
                catch (Exception e){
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
                }

// Select from gallery
                private void imageChooser() {
                // The picker is limited to images. The result is kept as the Uri's string form and
                // shown centre-cropped with 300-pixel rounded corners, with a spinner placeholder
                // while it loads.
                TedImagePicker.with(this)
                .mediaType(MediaType.IMAGE)
                .buttonTextColor(R.color.white)
                .cameraTileBackground(R.color.black)
                .start(uri -> {
        photoUri= String.valueOf(uri);
           Glide
                   .with(TellMeAboutYouActivity.this)
                   .load(uri)
                   .apply(new RequestOptions()
                   .transform(new CenterCrop(),new RoundedCorners(300)))
                   .placeholder(R.drawable.profile_loading_spinner)
                   .into(layoutBinding.addProfilePhotoImv);
   });
}

@Override
public void onBackPressed() {
if (!appPreference.isSubscribed()) {
// The interstitial is requested before the activity finishes, so it appears over the previous
// screen.
adsUtils.showInterstitialAd(this, false);
}
super.onBackPressed();
finish();
}
}
