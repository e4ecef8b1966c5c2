/*
 * Signs a user in by one of three routes. Facebook and Google accounts supply a profile (id, name,
 * email, photo), and that profile plus the photo is sent to the server as a multipart upload
 * through Retrofit. Email and password are posted as a Volley form. Each route gets the Firebase
 * messaging token before it posts, and a successful server login stores the returned access token
 * and user id in AppPreference, then calls registerDeviceToken. That call either opens
 * TellMeAboutYouActivity for a new user or finishes this screen with RESULT_OK. The social profile
 * lives in shared fields that setFaceBookData or googleLogin must fill before LoginAPI runs.
 */
package com.alnomex.gifbook.Activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.alnomex.gifbook.Utils.CommonFunctions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.messaging.FirebaseMessaging;
import com.alnomex.gifbook.API.ApiResponseListener;
import com.alnomex.gifbook.Interfaces.RetroFItApis;
import com.alnomex.gifbook.R;
import com.alnomex.gifbook.Utils.AdsUtils;
import com.alnomex.gifbook.Utils.AppPreference;
import com.alnomex.gifbook.Utils.BaseAppCompactActivity;
import com.alnomex.gifbook.Utils.RetroFitUtils;
import com.alnomex.gifbook.Utils.URLs;
import com.alnomex.gifbook.databinding.ActivityLoginBinding;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Login screen. It implements ApiResponseListener only formally: apiResponse has an empty body,
 * and every network answer is handled in the inline callbacks below.
 */
public class LoginActivity extends BaseAppCompactActivity implements ApiResponseListener {

    ActivityLoginBinding layoutBinding;
    AppPreference appPreference;
    /**
     * Receives Facebook login results. onActivityResult forwards them here for every request code
     * except RC_SIGN_IN, so it must be created before any Facebook login starts.
     */
    CallbackManager callbackManager;

    GoogleSignInClient mGoogleSignInClient;
    /**
     * Request code used to launch the Google sign-in intent. onActivityResult uses it to tell the
     * Google result apart from the Facebook ones.
     */
    private static final int RC_SIGN_IN = 11;

    /**
     * Created only when the user is not subscribed, and used under the same check in
     * onBackPressed.
     */
    AdsUtils adsUtils;

    /**
     * userSocialId through userPhotoUriString are filled by setFaceBookData or googleLogin.
     * getImageUri reads them later, from a callback, to build the login request, so they must be
     * set before LoginAPI is called.
     */
    String userSocialId;
    String userName;
    String userEmail;
    String userPhotoUriString;
    /**
     * PNG written from the downloaded profile photo. It is only read when hasPhotoFile is true.
     */
    File imageFile;

    /**
     * True only after the current login's bitmap has been written to imageFile. getImageUri resets
     * it at the start of each attempt.
     */
    boolean hasPhotoFile = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutBinding = DataBindingUtil.setContentView(LoginActivity.this, R.layout.activity_login);
        appPreference = new AppPreference(this);
        // The interstitial is preloaded here only for non-subscribers, so that onBackPressed can
        // show it.
        if (!appPreference.isSubscribed()) {
            adsUtils = new AdsUtils();
            adsUtils.loadInterstitialAd(LoginActivity.this);
        }
        // The screen starts with no progress indicator. Each login route shows one and hides it on
        // completion or error.
        hideProgress();

        // Callers may pass this flag. With the default of false, a missing or false extra shows no
        // message.
        if (getIntent().hasExtra("invalidAccessToken") && getIntent().getBooleanExtra("invalidAccessToken", false)) {
            Snackbar.make(layoutBinding.getRoot(), "Something went Wrong!,Please Login Again!", Snackbar.LENGTH_SHORT).show();
        }

        if (getIntent().hasExtra("passwordChanged") && getIntent().getBooleanExtra("passwordChanged", false)) {
            Snackbar.make(layoutBinding.getRoot(), "Your password have been changed successfully", Snackbar.LENGTH_SHORT).show();
        }

        // Must exist before the Facebook button is used, because registerCallback and
        // onActivityResult both depend on this instance.
        callbackManager = CallbackManager.Factory.create();

        layoutBinding.facebookLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccessToken accessToken = AccessToken.getCurrentAccessToken();
                // A session counts as live only if a token exists and has not expired.
                boolean isLoggedIn = accessToken != null && !accessToken.isExpired();
                showProgress(LoginActivity.this);

                // A live Facebook session is logged out before a new login is requested.
                if (isLoggedIn) {
                    LoginManager.getInstance().logOut();
                }

                // WEB_ONLY makes the Facebook SDK use its web login dialog instead of the native
                // app.
                LoginManager.getInstance().setLoginBehavior(LoginBehavior.WEB_ONLY);
                LoginManager.getInstance().logInWithReadPermissions(LoginActivity.this, Arrays.asList("email", "public_profile", "user_photos", "email", "user_location"));
                LoginManager.getInstance().logOut();

                // The outcome arrives through callbackManager once onActivityResult forwards it.
                // On success the login continues in setFaceBookData, which keeps the progress
                // indicator up. Cancel and error only hide the progress indicator.
                LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        setFaceBookData(loginResult);
                    }

                    @Override
                    public void onCancel() {
                        hideProgress();
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        hideProgress();
                    }
                });

            }
        });

        // Adds the email address to the default sign-in scope, which already covers the id and
        // basic profile that googleLogin reads.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        mGoogleSignInClient = GoogleSignIn.getClient(LoginActivity.this, gso);
        // The previously signed-in account is read once, here. The click listener below keeps
        // using this value.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(LoginActivity.this);
        layoutBinding.googleLoginBtn.setOnClickListener(v -> {
            showProgress(LoginActivity.this);

            // A remembered account is signed out first. googleSignOut runs asynchronously, and the
            // sign-in intent is launched without waiting for it to finish.
            if (account != null) {
                googleSignOut();
            }

            // The result comes back in onActivityResult with RC_SIGN_IN.
            Intent signInIntent = mGoogleSignInClient.getSignInIntent();
            startActivityForResult(signInIntent, RC_SIGN_IN);
        });

        layoutBinding.normalLoginBtn.setOnClickListener(v -> {
            // The messaging token is fetched before any validation. If fetching fails, the click
            // does nothing, because progress is only shown inside normalLoginAPI after the fields
            // pass their checks.
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(@NonNull Task<String> task) {
                            if (!task.isSuccessful()) {
                                return;
                            }

                            // Get new FCM registration token
                            String token = task.getResult();
                            normalLoginAPI(token);
                        }
                    });
        });

        layoutBinding.forgetPasswordTv.setOnClickListener(v -> {
            startActivity(new Intent(this, ForgetPasswordActivity.class));
        });
    }

    /**
     * Signs the Google client out and shows a snackbar when the task completes, whether or not the
     * sign-out succeeded.
     */
    private void googleSignOut() {
        mGoogleSignInClient.signOut()
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        Snackbar.make(layoutBinding.getRoot(), "SignOut", Snackbar.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Asks the Facebook Graph "me" endpoint for the fields listed below and then picks a branch.
     * If the response has an email, LoginAPI runs at once. If it has no email and AppPreference
     * holds none, a dialog asks for one. Parse errors hide the progress indicator.
     */
    private void setFaceBookData(LoginResult loginResult) {
        GraphRequest request = GraphRequest.newMeRequest(
                loginResult.getAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        try {
                            // The id is read first. If it is missing, a JSONException jumps to the
                            // catch below, which hides progress.
                            userSocialId = response.getJSONObject().getString("id");

                            if (response.getJSONObject().has("email")) {
                                userEmail = response.getJSONObject().getString("email");
                                userName = response.getJSONObject().getString("name");
                                // The photo URL is built from the Graph id. For id 42 it becomes
                                // graph.facebook.com/42/picture?type=large, and Glide then
                                // downloads it in LoginAPI.
                                userPhotoUriString = "https://graph.facebook.com/" + userSocialId + "/picture?type=large";

                                LoginAPI(userPhotoUriString);
                            } else if (appPreference.getUserEmail().isEmpty()) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
                                builder.setTitle("Please enter your email");

// Set up the input
                                final EditText input = new EditText(LoginActivity.this);
// Specify the type of input expected: an email address
                                input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                                builder.setView(input);

// Set up the buttons
                                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The typed text is used exactly as entered, without the
                                        // format check that normalLoginAPI applies.
                                        userEmail = input.getText().toString();

                                        try {
                                            userPhotoUriString = "https://graph.facebook.com/" + userSocialId + "/picture?type=large";
                                            // The name is read again from the kept Graph response,
                                            // because this runs later, inside the dialog's
                                            // callback.
                                            userName = response.getJSONObject().getString("name");

                                            LoginAPI(userPhotoUriString);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                });

                                // While the dialog is open the progress indicator stays shown. OK
                                // continues the login, and Cancel only dismisses the dialog.
                                builder.show();
                            }
                        } catch (JSONException e) {
                            System.out.println("We Got Error");
                            hideProgress();
                            e.printStackTrace();
                        }
                    }
                });
        Bundle parameters = new Bundle();
        // Field list sent to the Graph API. Only id, email and name are read from the answer.
        parameters.putString("fields", "id,email,first_name,gender,last_name,link,locale,name,timezone");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Turns a photo URL into a bitmap and passes it to getImageUri. The literal "null" is what
     * String.valueOf produces in googleLogin for an account without a photo, so that case skips
     * the download and goes on with a null bitmap. In that case the request carries an empty
     * userphoto field.
     */
    public void LoginAPI(String userPhotoUriString) {

        if (userPhotoUriString.equals("null")) {
            getImageUri(LoginActivity.this, null);
        } else {
            // Glide loads the URL into a CustomTarget, which delivers the Drawable to the
            // callbacks below.
            Glide.with(this)
                    .load(userPhotoUriString)
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // The cast expects a BitmapDrawable. A null bitmap starts a new load
                            // of the same URL.
                            Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();

                            if (bitmap == null) {
                                LoginAPI(userPhotoUriString);
                            } else {
                                getImageUri(LoginActivity.this, bitmap);
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);

                            Toast.makeText(LoginActivity.this, "Failed to Download Image! Please try again later.", Toast.LENGTH_SHORT).show();
                            hideProgress();
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        }
    }

    /**
     * Returns nothing. It fetches the messaging token, saves the bitmap (if any) as a PNG, then
     * posts the multipart login request with the shared profile fields. The server's answer
     * decides whether the preferences are filled and registerDeviceToken is called.
     */
    public void getImageUri(Context context, Bitmap inImage) {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        // Without a messaging token no request is sent.
                        if (!task.isSuccessful()) {
                            return;
                        }

                        String token = task.getResult();

                        // Set from this login's image alone, so a later one without a photo
                        // sends none.
                        hasPhotoFile = false;
                        if (inImage != null) {
                            FileOutputStream outputStream = null;
                            // Folder "user" inside the app-specific external files directory,
                            // created on first use.
                            File file = new File(getExternalFilesDir(null), "user");
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            // The name has second resolution, so saves made in different seconds
                            // produce separate files, such as temp_user_<yyyyMMdd_HHmmss>.png.
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                            String date = dateFormat.format(new Date());
                            imageFile = new File(file, "temp_user" + "_" + date + ".png");

                            try {
                                outputStream = new FileOutputStream(imageFile);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                // Nothing to compress into: the login stops here.
                                Snackbar.make(layoutBinding.getRoot(), "Error While Login!!, Please try again.", Snackbar.LENGTH_SHORT).show();
                                hideProgress();
                                return;
                            }

                            // PNG is lossless, so the quality value 100 has no effect on the
                            // output.
                            inImage.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                            try {
                                // A failure to close is only logged, and the file is still treated
                                // as written.
                                outputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            hasPhotoFile = true;
                        }

                        try {
                            RetroFItApis apis = RetroFitUtils.getRetrofitClient(LoginActivity.this).create(RetroFItApis.class);

                            MultipartBody.Part fileParams;

                            if (hasPhotoFile) {
                                RequestBody fileRequest = RequestBody.create(MediaType.parse("image/*"), imageFile);
                                fileParams = MultipartBody.Part.createFormData("userphoto", imageFile.getName(), fileRequest);
                            } else {
                                fileParams = MultipartBody.Part.createFormData("userphoto", "");

                            }

                            // The Android ID is sent as the device token, next to the messaging
                            // token.
                            String androidID = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                            // requestBody2 and requestBody4 both carry userName. The call below
                            // passes, in order: "login", social id, name, email, name, photo part,
                            // Android ID, messaging token, time zone ID and device type "1".
                            RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), userSocialId);
                            RequestBody requestBody1 = RequestBody.create(MediaType.parse("text/plain"), "login");
                            RequestBody requestBody2 = RequestBody.create(MediaType.parse("text/plain"), userName);
                            RequestBody requestBody3 = RequestBody.create(MediaType.parse("text/plain"), userEmail);
                            RequestBody requestBody4 = RequestBody.create(MediaType.parse("text/plain"), userName);
                            RequestBody requestBody5 = RequestBody.create(MediaType.parse("text/plain"), androidID);
                            RequestBody requestBody6 = RequestBody.create(MediaType.parse("text/plain"), token);
                            TimeZone timeZone = TimeZone.getDefault();
                            // Sends the zone ID string, such as "Asia/Kolkata", not an offset.
                            RequestBody requestBody7 = RequestBody.create(MediaType.parse("text/plain"), timeZone.getID());
                            RequestBody requestBody8 = RequestBody.create(MediaType.parse("text/plain"), "1");

                            apis.loginUser(requestBody1, requestBody, requestBody2, requestBody3, requestBody4, fileParams, requestBody5, requestBody6, requestBody7, requestBody8)
                                    .enqueue(new Callback<ResponseBody>() {
                                        @Override
                                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                            String json = "";
                                            try {
                                                // The success field is compared as a string. "0"
                                                // shows the server's msg, "1" stores the session,
                                                // and any other value leads to no action.
                                                if (response.isSuccessful()) {
                                                    json = response.body().string();
                                                    if (new JSONObject(json).getString("success").equals("0")) {
                                                        Snackbar.make(layoutBinding.getRoot(), new JSONObject(json).getString("msg"), Snackbar.LENGTH_SHORT).show();
                                                        hideProgress();
                                                    } else if (new JSONObject(json).getString("success").equals("1")) {
                                                        // Stores the server's session values. The photo path
                                                        // is prefixed with URLs.UserPhoto, so "a.png"
                                                        // becomes URLs.UserPhoto + "a.png".
                                                        JSONObject datObject = new JSONObject(json).getJSONObject("data");
                                                        appPreference.setAccessToken(datObject.getString("accesstoken"));
                                                        appPreference.setUserLoginID(datObject.getString("userid"));
                                                        appPreference.setUserProfilePhoto(URLs.UserPhoto + datObject.getString("userphoto"));
                                                        appPreference.setMy_Referral(datObject.getString("my_referral"));
                                                        String premium = datObject.getString("is_premium");
                                                        // Only the string "1" marks the user as premium. Any
                                                        // other value stores false.
                                                        appPreference.setIs_Premium(premium.equals("1"));

                                                        // The email, social id and name come from the social
                                                        // profile gathered on this screen, not from the
                                                        // server reply.
                                                        appPreference.setUserEmail(userEmail);
                                                        appPreference.setUserSocialID(userSocialId);
                                                        appPreference.setUserName(userName);
                                                        appPreference.setUserLogin(true);
                                                        // false sends this login to the
                                                        // finish-with-RESULT_OK path. A social login never
                                                        // opens TellMeAboutYouActivity.
                                                        registerDeviceToken(token, false);
                                                    }
                                                } else {
                                                    // An HTTP error status has no answer to read.
                                                    Snackbar.make(layoutBinding.getRoot(), "Error While Login!!, Please try again.", Snackbar.LENGTH_SHORT).show();
                                                    hideProgress();
                                                }
                                            } catch (Exception ee) {
                                                try {
                                                    Snackbar.make(layoutBinding.getRoot(), new JSONObject(json).getString("msg"), Snackbar.LENGTH_SHORT).show();
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                                Snackbar.make(layoutBinding.getRoot(), "Error While Login!!!", Snackbar.LENGTH_SHORT).show();
                                                ee.printStackTrace();
                                                hideProgress();
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call call, Throwable t) {
                                            Snackbar.make(layoutBinding.getRoot(), "Error While Login!!, Please try again.", Snackbar.LENGTH_SHORT).show();
                                            hideProgress();
                                        }
                                    });
                        } catch (Exception e) {
                            Snackbar.make(layoutBinding.getRoot(), "Error While Login!!, Please try again.", Snackbar.LENGTH_SHORT).show();
                            hideProgress();
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The checks run in order: email format, empty password, then password length. The first one
     * that fails sets the error on its field, focuses it and sends nothing. Only when all pass is
     * progress shown and the normallogin form posted.
     */
    private void normalLoginAPI(String token) {
        // The domain may have subdomains, digits, hyphens and capitals; the address is checked
        // trimmed, as it is sent.
        if (!layoutBinding.loginEmailEdText.getText().toString().trim().matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z]+") || layoutBinding.loginEmailEdText.getText().toString().isEmpty()) {
            layoutBinding.loginEmailEdText.setError("Please Enter your Email");
            layoutBinding.loginEmailEdText.requestFocus();
        } else if (layoutBinding.loginPasswordEdText.getText().toString().isEmpty()) {
            layoutBinding.loginPasswordEdText.setError("Please Enter Password");
            layoutBinding.loginPasswordEdText.requestFocus();
        } else if (layoutBinding.loginPasswordEdText.getText().toString().length() < 6) {
            layoutBinding.loginPasswordEdText.setError("Please enter atleast 6 character length password.");
            layoutBinding.loginPasswordEdText.requestFocus();
        } else {
            try {
                showProgress(LoginActivity.this);
                RequestQueue requestQueue = CommonFunctions.getRequestQueue(LoginActivity.this);

                JSONObject jsonObject = new JSONObject();

                // Every call goes to the same base URL. The method parameter in the form selects
                // the operation.
                String url = URLs.baseUrl;

                StringRequest jsonRequest = new StringRequest(Request.Method.POST, url, new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            if (new JSONObject(response).getString("success").equals("0")) {
                                Snackbar.make(layoutBinding.getRoot(), new JSONObject(response).getString("msg"), Snackbar.LENGTH_SHORT).show();
                                hideProgress();
                            } else if (new JSONObject(response).getString("success").equals("1")) {
                                JSONObject datObject = new JSONObject(response).getJSONObject("data");
                                appPreference.setAccessToken(datObject.getString("accesstoken"));
                                appPreference.setUserLoginID(datObject.getString("userid"));

                                // A new user only has the token and id stored before
                                // registerDeviceToken(true). Name, referral, photo, premium and
                                // the logged-in flag are stored for existing users only.
                                if (datObject.getBoolean("is_new_user")) {

                                    registerDeviceToken(token, true);
                                } else {

                                    appPreference.setUserName(datObject.getString("name"));
                                    appPreference.setMy_Referral(datObject.getString("my_referral"));
                                    appPreference.setUserProfilePhoto(URLs.UserPhoto + datObject.getString("userphoto"));
                                    String premium = datObject.getString("is_premium");
                                    appPreference.setIs_Premium(premium.equals("1"));
                                    appPreference.setUserLogin(true);

                                    registerDeviceToken(token, false);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Snackbar.make(layoutBinding.getRoot(), "Error While Login!!, Please try again.", Snackbar.LENGTH_SHORT).show();
                            hideProgress();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Snackbar.make(layoutBinding.getRoot(), "Error While Login!!, Please try again.", Snackbar.LENGTH_SHORT).show();
                        hideProgress();
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("method", "normallogin");
                        params.put("email", layoutBinding.loginEmailEdText.getText().toString().trim());
                        params.put("password", layoutBinding.loginPasswordEdText.getText().toString().trim());
                        String android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                        params.put("device_token", android_id);
                        params.put("fcmtoken", token);
                        TimeZone timeZone = TimeZone.getDefault();
                        params.put("timezone", String.valueOf(timeZone.getID()));
                        params.put("devicetype", "1");
                        return params;
                    }

                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        // Every request from this screen carries the API-KEY header.
                        Map<String, String> header = new HashMap<>();
                        header.put("API-KEY", "YOUR_API_KEY");
                        return header;
                    }
                };

                requestQueue.add(jsonRequest);
                // Zero initial timeout, with Volley's default retry count and backoff multiplier.
                jsonRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            } catch (Exception e) {
                e.printStackTrace();
                Snackbar.make(layoutBinding.getRoot(), "Error While Login!!, Please try again.", Snackbar.LENGTH_SHORT).show();
                hideProgress();
            }
        }
    }

    @Override
    public void apiResponse(String response) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RC_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        } else {
            // Any other request code goes to the Facebook CallbackManager, which fires the
            // callback registered in the click listener.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in failed. The returned account is not used
            // here, because googleLogin reads the last signed-in account again.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            googleLogin();
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            hideProgress();
            e.printStackTrace();
            Snackbar.make(layoutBinding.getRoot(), "Failed to Login", Snackbar.LENGTH_SHORT).show();
        }
    }

    private void googleLogin() {
        // If no account is found, the shared fields keep their earlier values, and LoginAPI
        // receives whatever userPhotoUriString held before.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(LoginActivity.this);
        if (account != null) {
            userName = account.getDisplayName();
            userEmail = account.getEmail();
            userSocialId = account.getId();
            // String.valueOf turns a null photo Uri into "null", which LoginAPI treats as no
            // photo.
            userPhotoUriString = String.valueOf(account.getPhotoUrl());
        }

        LoginAPI(userPhotoUriString);
    }

    /**
     * Posts the stored access token and user id together with the Android ID and messaging token.
     * It must run after the login response has saved those values into AppPreference. newUser
     * chooses where the screen goes once the server confirms.
     */
    private void registerDeviceToken(String token, boolean newUser) {
        try {
            showProgress(LoginActivity.this);
            RequestQueue requestQueue = CommonFunctions.getRequestQueue(LoginActivity.this);

            JSONObject jsonObject = new JSONObject();

            String url = URLs.baseUrl;

            StringRequest jsonRequest = new StringRequest(Request.Method.POST, url, new com.android.volley.Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        if (new JSONObject(response).getString("success").equals("0")) {
                            Snackbar.make(layoutBinding.getRoot(), new JSONObject(response).getString("msg"), Snackbar.LENGTH_SHORT).show();
                            hideProgress();
                        } else if (new JSONObject(response).getString("success").equals("1")) {

                            // A new user is sent to TellMeAboutYouActivity with CLEAR_TOP and
                            // NEW_TASK, and this activity stays open. Otherwise RESULT_OK is
                            // returned to the caller and this screen finishes.
                            if (newUser) {
                                Intent intent = new Intent(LoginActivity.this, TellMeAboutYouActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                hideProgress();
                            } else {
                                Intent intent = new Intent();
                                setResult(RESULT_OK, intent);
                                finish();
                                hideProgress();
                            }

                            hideProgress();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Snackbar.make(layoutBinding.getRoot(), "Error While Login!!, Please try again.", Snackbar.LENGTH_SHORT).show();
                        hideProgress();
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Snackbar.make(layoutBinding.getRoot(), "Error While Login!!, Please try again.", Snackbar.LENGTH_SHORT).show();
                    hideProgress();
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("method", "registerDevicetoken");
                    // Reads the values that normalLoginAPI or getImageUri saved just before
                    // calling this method.
                    params.put("accesstoken", appPreference.getAccessToken());
                    params.put("userid", appPreference.getUserLoginID());
                    String android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                    params.put("device_token", android_id);
                    params.put("fcmtoken", token);
                    params.put("devicetype", "1");
                    return params;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> header = new HashMap<>();
                    header.put("API-KEY", "YOUR_API_KEY");
                    return header;
                }
            };

            requestQueue.add(jsonRequest);
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        } catch (Exception e) {
            e.printStackTrace();
            Snackbar.make(layoutBinding.getRoot(), "Error While Login!!, Please try again.", Snackbar.LENGTH_SHORT).show();
            hideProgress();
        }
    }

    @Override
    public void onBackPressed() {
        // Non-subscribers see the interstitial before the default back handling closes the screen.
        if (!appPreference.isSubscribed()) {
            adsUtils.showInterstitialAd(LoginActivity.this, false);
        }

        super.onBackPressed();
        finish();
    }
}
