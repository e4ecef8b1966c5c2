/*
 * Displays a GIF and lets the user share, upload, like or report it. The launching intent chooses
 * where the GIF comes from. A list of image URIs is turned into frames, merged with an optional
 * overlay bitmap, encoded into an animated GIF and written to a file. A local file path or a
 * remote link is shown directly, and a gif id starts a server lookup that fills a GIFModel. The
 * shareGif field links these paths to the share buttons: a tap with no file first produces one,
 * then that button is clicked again to send it, while like and report calls post to one endpoint
 * whose "success" code decides the result.
 */
package com.alnomex.gifbook.Activities;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.facebook.login.LoginManager;
import com.google.android.material.snackbar.Snackbar;
import com.alnomex.gifbook.Model.GIFModel;
import com.alnomex.gifbook.R;
import com.alnomex.gifbook.Utils.AdsUtils;
import com.alnomex.gifbook.Utils.AnimatedGifEncoder;
import com.alnomex.gifbook.Utils.AppPreference;
import com.alnomex.gifbook.Utils.BaseAppCompactActivity;
import com.alnomex.gifbook.Utils.CommonFunctions;
import com.alnomex.gifbook.Utils.URLs;
import com.alnomex.gifbook.databinding.ActivityFinalDisplayGifBinding;
import com.alnomex.gifbook.databinding.ToolbarBinding;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FinalDisplayGif extends BaseAppCompactActivity {
    ActivityFinalDisplayGifBinding layoutBinding;
    ToolbarBinding toolbarBinding;
    /**
     * Content URI strings from the "imageURis" extra; each one becomes one frame of the generated
     * GIF, in list order.
     */
    ArrayList<String> imageUris = new ArrayList<>();
    /**
     * Frames produced by generateGIF; the list is replaced on each call so a repeated generation
     * does not encode earlier frames again.
     */
    ArrayList<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Overlay decoded from the "editImage" extra and combined onto every frame; it stays null when
     * the extra is absent.
     */
    Bitmap editedBitMap;
    CommonFunctions commonFunctions;
    /**
     * Encoded GIF bytes from the last generateGIF run; saveGif writes exactly these bytes and
     * Glide displays them.
     */
    byte[] finalGif;
    AdsUtils adsUtils;
    public ArrayList<GIFModel> GIFModels;
    /**
     * Taken from the intent; when true, back navigation restarts the landing screen instead of
     * returning to a caller.
     */
    boolean isFromNotification = false;
    /**
     * Like value that FinalLikeAPI sends: "1" to like, "0" to unlike. It is set by the icon
     * listeners just before the request is queued.
     */
    public String value;
    /**
     * Model behind the like and report controls. It comes from the "value" extra or from
     * getgifdetails, and it is returned to the caller on back.
     */
    GIFModel gifModel;
    AppPreference appPreference;
    /**
     * File handed to the share intents and to the upload screen. It is null until a GIF has been
     * written or a path was passed in, and that null is what makes a share tap produce a file
     * first.
     */
    File shareGif = null;
    /**
     * Frames per second for the encoder, truncated from a float string: an extra of "2.5" yields
     * 2.
     */
    int FramePerSecond;
    //MAX value of bitmap width and height.
    int bitmapWidth = 0;
    int bitmapHeight = 0;
    /**
     * Measured size of mainGifLayout, captured once by the global layout listener. Frames are
     * resized to these bounds, so both stay 0 until layout has run.
     */
    int layoutWidth = 0;
    int layoutHeight = 0;
    /**
     * Request codes for LoginActivity; onActivityResult uses them to decide whether to replay a
     * like tap or a report tap.
     */
    int LAUNCH_LOGIN_ACTIVITY = 1011;
    int LAUNCH_LOGIN_ACTIVITY_REPORT = 1010;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Data binding inflates the layout; the toolbar is an included binding reached through
        // toolbarLayout.
        layoutBinding = DataBindingUtil.setContentView(this, R.layout.activity_final_display_gif);
        toolbarBinding = layoutBinding.toolbarLayout;

        appPreference = new AppPreference(FinalDisplayGif.this);
        commonFunctions = new CommonFunctions();
        GIFModels = new ArrayList<>();

        // Ads load only for users who are not subscribed, so adsUtils stays null for subscribers.
        if (!appPreference.isSubscribed()) {
            adsUtils = new AdsUtils();
            adsUtils.loadAds(FinalDisplayGif.this, layoutBinding.adView);
        }
        // Relaxes this thread's policy so disk and network calls made on the UI thread are not
        // flagged by StrictMode.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        toolbarBinding.nextBtn.setVisibility(View.VISIBLE);
        toolbarBinding.nextBtn.setText("Upload");
        // Upload passes the saved file's path to the tagging screen as a string, so shareGif must
        // already be set when it is tapped.
        toolbarBinding.nextBtn.setOnClickListener(view -> {

            Intent intent = new Intent(FinalDisplayGif.this, AddTagToGifActivity.class);
            intent.putExtra("shareGif",shareGif.toString());
            startActivity(intent);
        });

        layoutBinding.mainGifLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes this a one-shot measurement; later layout
                // passes do not overwrite the size.
                layoutBinding.mainGifLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                layoutWidth = layoutBinding.mainGifLayout.getMeasuredWidth();
                layoutHeight = layoutBinding.mainGifLayout.getMeasuredHeight();

            }
        });
        toolbarBinding.invisibleRightIcon.setVisibility(View.GONE);
        toolbarBinding.navigationIcon.setImageResource(R.drawable.ic_baseline_arrow_back_ios_24);
        toolbarBinding.navigationIcon.setOnClickListener(view -> {
            finish();
        });

        // The extra replaces the empty list; without it the list stays empty and no frames are
        // built.
        if (getIntent().hasExtra("imageURis")) {
            imageUris = getIntent().getExtras().getStringArrayList("imageURis");
        }

        if (getIntent().hasExtra("editImage")) {
            String editImage = getIntent().getExtras().getString("editImage");
            editedBitMap = commonFunctions.StringToBitMap(editImage);
        }

        // The rate arrives as a String extra, not a numeric one, so it is parsed as a float and
        // then cast down.
        if (getIntent().hasExtra("FramePerSecond")) {
            FramePerSecond = (int) Float.parseFloat(getIntent().getExtras().getString("FramePerSecond"));
        }

        if (getIntent().hasExtra("videoURis")) {
            // When opened with an existing file, that file is both displayed and used for sharing,
            // so share taps skip generation.
            shareGif = new File(getIntent().getExtras().getString("videoURis"));
            Glide.with(this).load(shareGif).placeholder(R.drawable.gif_spinner).into(layoutBinding.gifViewImv);
        }

        // When no file exists yet, saveGifToDevice(1) either builds it on this thread or starts a
        // download. The null check that follows shares at once in the first case. In the download
        // case, this button is clicked again once the file is saved.
        layoutBinding.facebookShareImv.setOnClickListener(view -> {
            if (shareGif == null) {
                saveGifToDevice(1);
            }
            if (shareGif != null) {
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setType("image/gif");
                // Setting one app package means the chooser offers only that app.
                share.setPackage("com.facebook.katana");
                // The file is exposed as a content URI through the app's FileProvider authority
                // (package name plus ".provider"). The read-permission flag lets the receiving app
                // open it.
                Uri uri = FileProvider.getUriForFile(FinalDisplayGif.this, getApplicationContext().getPackageName() + ".provider", shareGif);
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                share.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(share, "Share with..."));
            }
        });

        layoutBinding.whatsAppShareImv.setOnClickListener(view -> {
            if (shareGif == null) {
                saveGifToDevice(2);
            }
            if (shareGif != null) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/gif");
                share.setPackage("com.whatsapp");
                Uri uri = FileProvider.getUriForFile(FinalDisplayGif.this, getApplicationContext().getPackageName() + ".provider", shareGif);
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                share.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(share, "Share with..."));
            }
        });

        // Unlike the first two buttons, this one shares only on a tap where the file already
        // exists. When the file is missing, the tap only starts saveGifToDevice, which clicks
        // again after a download finishes.
        layoutBinding.twitterShareImv.setOnClickListener(view -> {
            if (shareGif == null) {
                saveGifToDevice(3);
            } else {
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("image/gif");
                intent.setPackage("com.twitter.android");
                Uri uri = FileProvider.getUriForFile(FinalDisplayGif.this, getApplicationContext().getPackageName() + ".provider", shareGif);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(intent, "Share with..."));
            }
        });

        // No package is set, so the chooser lists every app that accepts an image/gif send.
        layoutBinding.shareIconImv.setOnClickListener(view -> {
            if (shareGif == null) {
                saveGifToDevice(4);
            } else {
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setType("image/gif");
                Uri uri = FileProvider.getUriForFile(FinalDisplayGif.this, getApplicationContext().getPackageName() + ".provider", shareGif);
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                share.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(share, "Share with..."));
            }
        });

        // Generation runs on a new thread. The result is loaded into the image view back on the UI
        // thread, where the progress indicator is also hidden.
        if (getIntent().hasExtra("imageURis")) {
            showProgress(this);
            // Started from mainGifLayout's queue, which runs only after its first layout pass, so
            // the frames are resized into the measured bounds.
            layoutBinding.mainGifLayout.post(new Thread() {
                public void run() {
                    generateGIF();
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgress();
                                Glide.with(FinalDisplayGif.this).load(finalGif).placeholder(R.drawable.gif_spinner).into(layoutBinding.gifViewImv);
                            }
                        });
                    } catch (Exception e) {

                    }
                }
            }::start);
        }

        // A remote link is only displayed; the upload button is hidden for it.
        if (getIntent().hasExtra("displayFromLink")) {
            toolbarBinding.nextBtn.setVisibility(View.GONE);
            Glide.with(this).load(getIntent().getExtras().getString("displayFromLink")).placeholder(R.drawable.gif_spinner).into(layoutBinding.gifViewImv);
        }

        // With a model passed in, the like state picks the icon: "0" shows the unliked icon and
        // "1" the liked one. Without a model, all like and report controls are hidden.
        if (getIntent().hasExtra("value")) {
            gifModel = (GIFModel) getIntent().getExtras().getSerializable("value");
            if (gifModel.getIs_like().equals("0")) {
                layoutBinding.finalDislikeWhiteImv.setVisibility(View.VISIBLE);
                layoutBinding.finalLikeBlackImv.setVisibility(View.GONE);
            } else if (gifModel.getIs_like().equals("1")) {
                layoutBinding.finalLikeBlackImv.setVisibility(View.VISIBLE);
                layoutBinding.finalDislikeWhiteImv.setVisibility(View.GONE);
            }
            layoutBinding.finalLikeCountTv.setText(gifModel.getLikecount());
        } else {
            layoutBinding.finalLikeBlackImv.setVisibility(View.GONE);
            layoutBinding.finalDislikeWhiteImv.setVisibility(View.GONE);
            layoutBinding.finalReportImv.setVisibility(View.GONE);
            layoutBinding.finalLikeCountTv.setVisibility(View.GONE);
            layoutBinding.likeDislikeLL.setVisibility(View.GONE);
        }

        // A notification launch carries only an id, so the details are fetched and the controls
        // are shown once the response arrives.
        if (getIntent().hasExtra("isfromnotification")) {
            isFromNotification = getIntent().getBooleanExtra("isfromnotification", false);
            getgifdetails(getIntent().getStringExtra("gifId"));
        }

        // Tapping the unliked icon sends a like and updates the view before the server answers.
        // Users who are not logged in go to login first, and the tap is replayed after a
        // successful login.
        layoutBinding.finalDislikeWhiteImv.setOnClickListener(v -> {

            if (appPreference.isUserLogin()) {
                value = "1";
                FinalLikeAPI(gifModel);
                localLikeUnlikeData(gifModel, "1");
            } else {
                Intent intent = new Intent(FinalDisplayGif.this, LoginActivity.class);
                startActivityForResult(intent, LAUNCH_LOGIN_ACTIVITY);
            }
        });

        // Mirror of the listener above: the liked icon sends "0" and lowers the local count by
        // one.
        layoutBinding.finalLikeBlackImv.setOnClickListener(v -> {

            if (appPreference.isUserLogin()) {
                value = "0";
                FinalLikeAPI(gifModel);
                localLikeUnlikeData(gifModel, "0");
            } else {
                Intent intent = new Intent(FinalDisplayGif.this, LoginActivity.class);
                startActivityForResult(intent, LAUNCH_LOGIN_ACTIVITY);
            }
        });

        layoutBinding.finalReportImv.setOnClickListener(v -> {

            // The report text comes from an EditText placed in the dialog; OK sends it trimmed, so
            // a blank entry is sent as an empty message.
            if (appPreference.isUserLogin()) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(FinalDisplayGif.this);

                alertDialogBuilder.setCancelable(true);
                alertDialogBuilder.setMessage("Report this GIF");
                final EditText input = new EditText(FinalDisplayGif.this);
                input.setHint("Enter Here");

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                );

                input.setLayoutParams(lp);
                alertDialogBuilder.setView(input);
                lp.setMarginStart(10);
                lp.setMarginEnd(10);

                alertDialogBuilder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                ReportFinalGIFAPI(gifModel, input.getText().toString().trim());
                            }
                        });
                alertDialogBuilder.setNegativeButton("Cancle", (dialog, which) -> dialog.cancel());
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            } else {
                Intent intent = new Intent(FinalDisplayGif.this, LoginActivity.class);
                // A separate request code makes a successful login reopen the report dialog rather
                // than repeat a like.
                startActivityForResult(intent, LAUNCH_LOGIN_ACTIVITY_REPORT);
            }

        });
    }

    /**
     * Applies a like or unlike to the model and the view without waiting for the server. The count
     * goes through Integer.parseInt, so a non-numeric likecount throws NumberFormatException. For
     * example, a count of "5" with is_like "1" becomes "6" and the liked icon shows; with "0" it
     * becomes "4" and the unliked icon shows.
     */
    public void localLikeUnlikeData(GIFModel model, String is_like) {
        model.setIs_like(is_like);
        int likeCount = Integer.parseInt(model.getLikecount());
        if (is_like.equals("1")) {
            likeCount += 1;
        } else {
            likeCount -= 1;
        }
        model.setLikecount(String.valueOf(likeCount));
        if (model.getIs_like().equals("0")) {
            layoutBinding.finalDislikeWhiteImv.setVisibility(View.VISIBLE);
            layoutBinding.finalLikeBlackImv.setVisibility(View.GONE);
        } else if (model.getIs_like().equals("1")) {
            layoutBinding.finalLikeBlackImv.setVisibility(View.VISIBLE);
            layoutBinding.finalDislikeWhiteImv.setVisibility(View.GONE);
        }
        layoutBinding.finalLikeCountTv.setText(model.getLikecount());
        model.setLikecount(String.valueOf(likeCount));
    }

    @Override
    public void onBackPressed() {
        // A notification launch may have no caller in the back stack, so the landing screen is
        // started in a cleared task.
        if (isFromNotification) {
            Intent in = new Intent(FinalDisplayGif.this, LandingPageActivity.class);
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(in);
        } else if (getIntent().hasExtra("value")) {
            // Returns the model, possibly changed, under "gifObject" so the caller can refresh its
            // like state and count.
            Intent returnIntent = new Intent();
            returnIntent.putExtra("gifObject", gifModel);
            setResult(RESULT_OK, returnIntent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Loads one GIF by id for the notification path. On success "1" it fills a new GIFModel from
     * the "data" object, shows the image at gifURL plus the image name, reveals the like and
     * report controls and sets the icon from is_like. On "0" it shows the server's message, and
     * any other code, parse error or network error shows a generic message. Each of these paths
     * hides the progress indicator.
     */
    private void getgifdetails(String gifid) {
        try {
            showProgress(FinalDisplayGif.this);
            RequestQueue requestQueue = CommonFunctions.getRequestQueue(this);
            final String url = URLs.baseUrl;
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url, response -> {
                try {
                    // The response string is parsed again for each check; a missing "success" key
                    // throws JSONException and lands in the generic-error branch.
                    if (new JSONObject(response).getString("success").equals("0")) {
                        Snackbar.make(layoutBinding.getRoot(), new JSONObject(response).optString("msg"), Snackbar.LENGTH_SHORT).show();
                        hideProgress();
                    } else if (new JSONObject(response).getString("success").equals("1")) {

                        JSONObject gifObject = new JSONObject(response).getJSONObject("data");
                        gifModel = new GIFModel();

                        gifModel.setGifid(gifObject.optString("gifid"));
                        gifModel.setUserid(gifObject.optString("userid"));
                        gifModel.setTitle(gifObject.optString("title"));
                        gifModel.setImage(gifObject.optString("image"));
                        gifModel.setTags(gifObject.optString("tags"));
                        gifModel.setIsactive(gifObject.optString("isactive"));
                        gifModel.setIsdeleted(gifObject.optString("isdeleted"));
                        gifModel.setIspublic(gifObject.optString("is_public"));
                        gifModel.setCreated(gifObject.optString("created"));
                        gifModel.setUpdated(gifObject.optString("updated"));
                        gifModel.setLikecount(gifObject.optString("likecount"));
                        // is_like is copied only when the response has it; otherwise the model
                        // keeps the value it was constructed with.
                        if (gifObject.has("is_like")) {
                            gifModel.setIs_like(gifObject.optString("is_like"));
                        }
                        gifModel.setName(gifObject.optString("name"));
                        gifModel.setUsername(gifObject.optString("username"));
                        gifModel.setUserphoto(gifObject.optString("userphoto"));
                        Glide.with(FinalDisplayGif.this).load(URLs.gifURL + gifModel.getImage()).placeholder(R.drawable.gif_spinner).into(layoutBinding.gifViewImv);
                        // The share buttons download the GIF from this link.
                        getIntent().putExtra("displayFromLink", URLs.gifURL + gifModel.getImage());
                        toolbarBinding.nextBtn.setVisibility(View.GONE);
                        // Both icons are first made visible, then the check below hides the one
                        // that does not match the like state.
                        layoutBinding.finalLikeBlackImv.setVisibility(View.VISIBLE);
                        layoutBinding.finalDislikeWhiteImv.setVisibility(View.VISIBLE);
                        layoutBinding.finalReportImv.setVisibility(View.VISIBLE);
                        layoutBinding.finalLikeCountTv.setVisibility(View.VISIBLE);
                        layoutBinding.likeDislikeLL.setVisibility(View.VISIBLE);

                        if (gifModel.getIs_like().equals("0")) {
                            layoutBinding.finalDislikeWhiteImv.setVisibility(View.VISIBLE);
                            layoutBinding.finalLikeBlackImv.setVisibility(View.GONE);
                        } else if (gifModel.getIs_like().equals("1")) {
                            layoutBinding.finalLikeBlackImv.setVisibility(View.VISIBLE);
                            layoutBinding.finalDislikeWhiteImv.setVisibility(View.GONE);
                        }
                        layoutBinding.finalLikeCountTv.setText(gifModel.getLikecount());
                        hideProgress();
                    } else {
                        Snackbar.make(layoutBinding.getRoot(), "Something went wrong!!, Please try again.", Snackbar.LENGTH_SHORT).show();
                        hideProgress();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Snackbar.make(layoutBinding.getRoot(), "Something went wrong!!, Please try again.", Snackbar.LENGTH_SHORT).show();
                    hideProgress();
                }

            }, error -> {
                Snackbar.make(layoutBinding.getRoot(), "Something went wrong!!, Please try again.", Snackbar.LENGTH_SHORT).show();
                hideProgress();
            }) {
                // Volley sends these pairs as form-encoded POST body fields; the "method" field
                // selects the server action.
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("method", "getgifdetail");
                    params.put("accesstoken", appPreference.getAccessToken());
                    params.put("gifid", gifid);
                    params.put("userid", appPreference.getUserLoginID());
                    return params;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put("API-KEY", "YOUR_API_KEY");
                    return params;
                }
            };

            requestQueue.add(stringRequest);
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        } catch (Exception e) {
            e.printStackTrace();
            Snackbar.make(layoutBinding.getRoot(), "Something went wrong!!" + " , Please try again.", Snackbar.LENGTH_SHORT).show();
            hideProgress();
        }
    }

    /**
     * Reports a GIF with the user's message. A success code of "9" means the access token was
     * rejected, so the stored profile and session are cleared, the login SDK session is ended, and
     * the login screen opens in a fresh task with invalidAccessToken set. Codes "0" and "1" both
     * show the server's msg. Any other code, a parse error or a network error shows a generic
     * message.
     */
    private void ReportFinalGIFAPI(GIFModel model, String edittextMessage) {
        try {
            RequestQueue requestQueue = CommonFunctions.getRequestQueue(this);
            final String url = URLs.baseUrl;
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url, response -> {
                try {
                    if (new JSONObject(response).getString("success").equals("9")) {
                        appPreference.setUserProfilePhoto(null);
                        appPreference.setUserName(null);
                        appPreference.setUserEmail(null);
                        appPreference.setUserSocialID(null);
                        appPreference.setUserLogin(false);
                        appPreference.setAccessToken(null);
                        appPreference.setMy_Referral(null);
                        appPreference.setUserLoginID(null);
                        appPreference.setIs_Premium(false);
                        // Ends the social login session as well, so the next login does not reuse
                        // it.
                        LoginManager.getInstance().logOut();
                        Intent intent = new Intent(FinalDisplayGif.this, LoginActivity.class);
                        intent.putExtra("invalidAccessToken",true);
                        // NEW_TASK with CLEAR_TASK removes this screen and the rest of the task,
                        // so back from login cannot return here.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else if (new JSONObject(response).getString("success").equals("0")) {
                        Snackbar.make(layoutBinding.getRoot(), new JSONObject(response).optString("msg"), Snackbar.LENGTH_SHORT).show();
                    } else if (new JSONObject(response).getString("success").equals("1")) {
                        Snackbar.make(layoutBinding.getRoot(), new JSONObject(response).optString("msg"), Snackbar.LENGTH_SHORT).show();
                    } else {
                        Snackbar.make(layoutBinding.getRoot(), "Something went wrong!!, Please try again.", Snackbar.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Snackbar.make(layoutBinding.getRoot(), "Something went wrong!!, Please try again.", Snackbar.LENGTH_SHORT).show();
                }

            }, error -> {
                Snackbar.make(layoutBinding.getRoot(), "Something went wrong!!, Please try again.", Snackbar.LENGTH_SHORT).show();
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("method", "reportgif");
                    params.put("accesstoken", appPreference.getAccessToken());
                    params.put("userid", appPreference.getUserLoginID());
                    params.put("gifid", model.getGifid());
                    params.put("message", edittextMessage);
                    return params;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put("API-KEY", "YOUR_API_KEY");
                    return params;
                }
            };
            requestQueue.add(stringRequest);
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        } catch (Exception e) {
            e.printStackTrace();
            Snackbar.make(layoutBinding.getRoot(), "Something went wrong!!, Please try again.", Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the like state held in the value field. The view was already updated by
     * localLikeUnlikeData, so success "1" needs no further action. On "0" the server's message is
     * shown, and "9" clears the session as in ReportFinalGIFAPI. A parse error is only logged and
     * a network error shows a snackbar; in both cases the local like state is left as it is.
     */
    private void FinalLikeAPI(GIFModel model) {
        try {

            RequestQueue requestQueue = CommonFunctions.getRequestQueue(this);
            final String url = URLs.baseUrl;
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url, response -> {
                try {
                    if (new JSONObject(response).getString("success").equals("9")) {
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
                        Intent intent = new Intent(FinalDisplayGif.this, LoginActivity.class);
                        intent.putExtra("invalidAccessToken",true);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else if (new JSONObject(response).getString("success").equals("0")) {
                        Snackbar.make(layoutBinding.getRoot(), new JSONObject(response).optString("msg"), Snackbar.LENGTH_SHORT).show();
                    } else if (new JSONObject(response).getString("success").equals("1")) {
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }, error -> Snackbar.make(layoutBinding.getRoot(), "Something went wrong!!, Please try again.", Snackbar.LENGTH_SHORT).show()) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("method", "likeunlike");
                    params.put("accesstoken", appPreference.getAccessToken());
                    params.put("userid", appPreference.getUserLoginID());
                    params.put("gifid", model.getGifid());
                    // value is the shared field, read when Volley builds the request body rather
                    // than when the request is created.
                    params.put("value", value);
                    return params;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put("API-KEY", "YOUR_API_KEY");
                    return params;
                }
            };
            requestQueue.add(stringRequest);
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        } catch (Exception e) {
            e.printStackTrace();
            Snackbar.make(layoutBinding.getRoot(), "Something went wrong!!, Please try again.", Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Produces a file for the share buttons. With a remote link, the GIF is downloaded on a
     * background thread and saved under a timestamped name. Then the button matching shareMode (1
     * to 4, the four share listeners in order) is clicked on the UI thread, and any other mode
     * only saves the file. Without a link, the GIF is regenerated from the image URIs on the
     * calling thread, and saveGif sets shareGif.
     */
    private void saveGifToDevice(int shareMode) {
        if (getIntent().hasExtra("displayFromLink")) {
            // The download runs off the UI thread, so a slow network does not freeze the screen;
            // the share button is tapped again on the UI thread once the file is saved.
            new Thread(() -> {
                try {
                    URL url = new URL(getIntent().getExtras().getString("displayFromLink"));
                    // Read to the end: the length header may be missing (-1).
                    ByteArrayOutputStream gifData = new ByteArrayOutputStream();
                    try (InputStream stream = url.openStream()) {
                        byte[] buffer = new byte[8192];
                        for (int read; (read = stream.read(buffer)) != -1; ) {
                            gifData.write(buffer, 0, read);
                        }
                    }
                    // App-specific external storage needs no storage permission; the "Gif" folder
                    // is created on first use.
                    File folder = new File(getExternalFilesDir(null), "Gif");
                    if (!folder.exists()) {
                        folder.mkdirs();
                    }

                    @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                    // The name has one-second resolution, so two saves within the same second use
                    // the same name and the later one overwrites the earlier file.
                    File savedGif = new File(folder, "temp_gif_" + timeStamp + ".gif");

                    try (FileOutputStream fileOutputStream = new FileOutputStream(savedGif)) {
                        fileOutputStream.write(gifData.toByteArray());
                    }

                    // Re-trigger the share button that started the download
                    runOnUiThread(() -> {
                        // shareGif is assigned on the UI thread, where the click handlers read it,
                        // before the click so the handler takes its share branch.
                        shareGif = savedGif;
                        switch (shareMode) {
                            case 1:
                                layoutBinding.facebookShareImv.callOnClick();
                                break;
                            case 2:
                                layoutBinding.whatsAppShareImv.callOnClick();
                                break;
                            case 3:
                                layoutBinding.twitterShareImv.callOnClick();
                                break;
                            case 4:
                                layoutBinding.shareIconImv.callOnClick();
                                break;
                            default:
                                break;
                        }
                    });
                } catch (Exception e) {
                    // A failed download or write is only logged. shareGif stays null, so the next
                    // tap starts over.
                    e.printStackTrace();
                }
            }).start();
        } else {
            generateGIF();
        }
    }

    /**
     * Writes finalGif to a new timestamped file in the same "Gif" folder and points shareGif at
     * it. Any failure is only logged.
     */
    public void saveGif() {
        try {
            File folder = new File(getExternalFilesDir(null), "Gif");
            if (!folder.exists()) {
                folder.mkdirs();
            }

            @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            shareGif = new File(folder, "temp_gif_" + timeStamp + ".gif");

            try (FileOutputStream fileOutputStream = new FileOutputStream(shareGif)) {
                fileOutputStream.write(finalGif);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Builds the GIF from imageUris. Each URI is loaded as a bitmap, resized to the measured
     * layout, combined with the overlay and added as a frame, while the largest frame width and
     * height are tracked. The frames are encoded at FramePerSecond into an in-memory stream,
     * stored in finalGif and written to disk by saveGif, and a fresh copy of the bytes is
     * returned. Decoding and file work run on whichever thread calls this method.
     */
    public byte[] generateGIF() {

        bitmaps = new ArrayList<Bitmap>();
        for (int i = 0; i < imageUris.size(); i++) {

            Bitmap finalBitmap = commonFunctions.getFinalBitmap(Uri.parse(imageUris.get(i)), FinalDisplayGif.this);
            // Resizing depends on layoutHeight and layoutWidth, so this must run after
            // mainGifLayout has been measured.
            finalBitmap = commonFunctions.getResizedBitmap(finalBitmap, layoutHeight, layoutWidth);
            Bitmap mergedBitmap = commonFunctions.combineBitmap(finalBitmap, editedBitMap);

            if (!mergedBitmap.toString().equals("")) {
                bitmaps.add(mergedBitmap);
            }

            if (bitmapHeight < mergedBitmap.getHeight()) {
                bitmapHeight = mergedBitmap.getHeight();
            }

            if (bitmapWidth < mergedBitmap.getWidth()) {
                bitmapWidth = mergedBitmap.getWidth();
            }
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        AnimatedGifEncoder encoder = new AnimatedGifEncoder();
        // start attaches the output stream before any frame is added; bos is read only after
        // finish has completed the stream.
        encoder.start(bos);
        encoder.setFrameRate(FramePerSecond);
        for (Bitmap bitmap : bitmaps) {
            encoder.addFrame(bitmap);
        }
        encoder.finish();
        finalGif = bos.toByteArray();
        saveGif();
        return bos.toByteArray();
    }

    /**
     * Replays the action that needed a login. For likes, it clicks whichever icon is visible,
     * which is the one the user tapped, because the view has not changed in the meantime. For
     * reports, it reopens the dialog. A login that ends without RESULT_OK does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == LAUNCH_LOGIN_ACTIVITY) {
            if (resultCode == RESULT_OK) {
                if (layoutBinding.finalLikeBlackImv.getVisibility() == View.VISIBLE) {
                    layoutBinding.finalLikeBlackImv.callOnClick();
                } else {
                    layoutBinding.finalDislikeWhiteImv.callOnClick();
                }
            }
        } else if (requestCode == LAUNCH_LOGIN_ACTIVITY_REPORT) {
            if (resultCode == RESULT_OK) {
                layoutBinding.finalReportImv.callOnClick();
            }
        }
    }
}
