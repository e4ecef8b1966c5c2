/*
 * Builds the settings tab hosted by LandingPageActivity. It inflates the view binding, fills a
 * profile header from the stored preferences and gives each row an action: profile or login,
 * feedback mail, rating pop-up, store page, privacy policy, premium or logout. The header and
 * logout row follow the signed-in flag in AppPreference, which is read again on every resume and
 * after a login returns RESULT_OK. Logout posts a request through the shared Volley queue. Only a
 * reply that parses as JSON clears the stored session, signs out of Facebook and resets the
 * header, while the host's progress indicator is shown before the call and hidden on each outcome.
 */
package com.alnomex.gifbook.Fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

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
import com.facebook.login.LoginManager;
import com.google.android.material.snackbar.Snackbar;
import com.alnomex.gifbook.Activities.LandingPageActivity;
import com.alnomex.gifbook.Activities.LoginActivity;
import com.alnomex.gifbook.Activities.MyProfileActivity;
import com.alnomex.gifbook.Activities.PrivacyPolicyActivity;
import com.alnomex.gifbook.Activities.ReferAndPremiumActivity;
import com.alnomex.gifbook.R;
import com.alnomex.gifbook.Utils.AppPreference;
import com.alnomex.gifbook.Utils.RatingAndReviewUtils;
import com.alnomex.gifbook.Utils.URLs;
import com.alnomex.gifbook.databinding.FragmentSettingBinding;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Must be hosted by LandingPageActivity: setView casts the host activity, and any other activity
 * makes that cast throw ClassCastException.
 */
public class SettingFragment extends Fragment {

    /**
     * Set in onCreateView and read by every other method, so none of them may run before the view
     * has been created.
     */
    FragmentSettingBinding fragmentSettingBinding;
    /**
     * Created in setView from the host activity; onResume, the click listeners and the logout
     * reply all read the signed-in state and the user fields through it.
     */
    AppPreference appPreference;
    /**
     * Host whose progress indicator is shown and hidden around logout; it is checked for null
     * before each use.
     */
    LandingPageActivity landingPageActivity;

    /**
     * Both login launches share this code. Both come back to onActivityResult here: the activity
     * hands the result of its own launch on to the shown tab.
     */
    private final static int LOGIN_REQUEST_CODE = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        fragmentSettingBinding = FragmentSettingBinding.inflate(inflater, container, false);
        // Must come after the binding exists, since setView writes into its views and sets their
        // listeners.
        setView();
        return fragmentSettingBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the tab, so a login or logout done elsewhere is shown in the row
        // title and logout row. It relies on appPreference, which setView has already set because
        // onCreateView always runs before onResume.
        OnStartUpForAnyUser();
    }

    /**
     * Only sets the profile row's title and the logout row, and shows the header when signed in;
     * the name and photo themselves are filled by setView, onActivityResult and the logout reply.
     */
    private void OnStartUpForAnyUser() {
        if (!appPreference.isUserLogin()) {
            fragmentSettingBinding.myProfileTv.setText("Login");
            fragmentSettingBinding.logoutLL.setVisibility(View.GONE);
        } else {
            fragmentSettingBinding.myProfileTv.setText("My Profile");
            fragmentSettingBinding.profileHeader.setVisibility(View.VISIBLE);
            fragmentSettingBinding.logoutLL.setVisibility(View.VISIBLE);
        }
    }

    private void setView() {
        // requireActivity throws IllegalStateException when the fragment is not attached, which
        // cannot happen here because setView runs from onCreateView.
        appPreference = new AppPreference(requireActivity());
        landingPageActivity = (LandingPageActivity) requireActivity();

        if (appPreference.isUserLogin()){
            fragmentSettingBinding.profileUserNameTv.setText(appPreference.getUserName());
            // A stored photo equal to this fixed address loads the bundled round icon instead; any
            // other value is loaded as an image URL. Both paths center-crop and round the corners
            // with a radius of 300 pixels.
            if (appPreference.getUserProfilePhoto().equals("https://www.app.example/image/user/")) {
                Glide.with(requireContext())
                        .load(R.drawable.round_account_icon)
                        .apply(
                                new RequestOptions()
                                        .transform(new CenterCrop(),
                                                new RoundedCorners(300)))
                        .placeholder(R.drawable.round_account_icon)
                        .into(fragmentSettingBinding.userProfilePhotoImv);
            } else {
                Glide.with(requireContext())
                        .load(appPreference.getUserProfilePhoto())
                        .apply(
                                new RequestOptions()
                                        .transform(new CenterCrop(),
                                                new RoundedCorners(300)))
                        .placeholder(R.drawable.round_account_icon)
                        .into(fragmentSettingBinding.userProfilePhotoImv);
            }
            fragmentSettingBinding.profileUserNameTv.setVisibility(View.VISIBLE);
            fragmentSettingBinding.userProfilePhotoImv.setVisibility(View.VISIBLE);
        } else {
            // Signed out, the icon is still loaded into the photo view even though it is hidden
            // just below, so it is already in place if a later path makes the view visible.
            Glide.with(requireContext())
                    .load(R.drawable.user_icon)
                    .placeholder(R.drawable.round_account_icon)
                    .error(R.drawable.round_account_icon)
                    .apply(
                            new RequestOptions()
                                    .transform(new CenterCrop(),
                                            new RoundedCorners(300)))
                    .into(fragmentSettingBinding.userProfilePhotoImv);
            fragmentSettingBinding.profileUserNameTv.setVisibility(View.GONE);
            fragmentSettingBinding.userProfilePhotoImv.setVisibility(View.GONE);
        }

        // Signed in, opens the profile with the fromMyGIF extra set. Signed out, starts login from
        // this fragment, so its result comes straight to this class's onActivityResult.
        fragmentSettingBinding.myProfileLL.setOnClickListener(v -> {
            if (appPreference.isUserLogin()) {
                Intent i = new Intent(requireContext(), MyProfileActivity.class);
                i.putExtra("fromMyGIF", true);
                requireActivity().startActivity(i);
            } else {
                Intent i = new Intent(requireContext(), LoginActivity.class);
                startActivityForResult(i, LOGIN_REQUEST_CODE);
                fragmentSettingBinding.logoutLL.setVisibility(appPreference.isUserLogin() ? View.VISIBLE : View.GONE);
            }
        });

        fragmentSettingBinding.feedBackLL.setOnClickListener(v -> {
            // These device and app details are appended to the mail body below the questions.
            String deviceName = Build.MANUFACTURER;
            String deviceModel = Build.MODEL;
            // The OS text is the release number followed by the name of the VERSION_CODES field
            // whose value is SDK_INT; getFields() has no set order, so each field is compared.
            String deviceOS = Build.VERSION.RELEASE;
            for (java.lang.reflect.Field field : Build.VERSION_CODES.class.getFields()) {
                try {
                    if (field.getInt(null) == Build.VERSION.SDK_INT) deviceOS += " " + field.getName();
                } catch (Exception e) {
                    // Not a release code (the class may hold other fields): skipped.
                }
            }
            String appVersion = "1.34";

            // If the stored name is null, for example for a signed-out user, string concatenation
            // writes the word null into the body.
            String usernames = appPreference.getUserName();

            // ACTION_SEND with type text/html, limited by setPackage to a single mail package and
            // wrapped in a chooser titled Send mail.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
            intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback about GIFBook Android.");
            intent.putExtra(Intent.EXTRA_TEXT,
                    "1. What would you rate this app on a scale of 1-5(1=worst and 5=best)?\n" +
                            "2. Please tell us why you give us such rating?\n" +
                            "3. Any other feedback you'd like to provide?\n\n\n\n\n\n" +
                            "User name: " + usernames + "\nApp Version: " + appVersion + "\n" +
                            "Device Name: " + deviceName + "\n" +
                            "Model: " + deviceModel + "\n" +
                            "Device version: " + deviceOS
            );
            intent.putExtra(Intent.EXTRA_CC, new String[]{"cc@mail.example"});
            intent.setType("text/html");
            intent.setPackage("com.google.android.gm");
            requireActivity().startActivity(Intent.createChooser(intent, "Send mail"));
        });

        // A new RatingAndReviewUtils is made on each tap, and it shows its own pop-up.
        fragmentSettingBinding.rateMeLL.setOnClickListener(v -> new RatingAndReviewUtils(requireActivity()).displayRatingAndReviewPopUp());

        fragmentSettingBinding.coolAppLL.setOnClickListener(v -> {
            // Opens the developer's store page with ACTION_VIEW, so whichever app claims that
            // address handles it.
            Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            requireActivity().startActivity(intent);
        });
        fragmentSettingBinding.privacyPolicyLL.setOnClickListener(v -> {
            Intent i = new Intent(requireActivity(), PrivacyPolicyActivity.class);
            requireActivity().startActivity(i);
        });
        // Premium also needs a signed-in user. Unlike the profile row, login is started on the
        // activity here, so its result goes to the activity, which hands it on to the shown tab's
        // onActivityResult.
        fragmentSettingBinding.referAndPremiumLl.setOnClickListener(v -> {
            if (appPreference.isUserLogin()) {
                Intent i = new Intent(requireContext(), ReferAndPremiumActivity.class);
                requireActivity().startActivity(i);
            } else {
                Intent i = new Intent(requireContext(), LoginActivity.class);
                requireActivity().startActivityForResult(i, LOGIN_REQUEST_CODE);
                fragmentSettingBinding.logoutLL.setVisibility(appPreference.isUserLogin() ? View.VISIBLE : View.GONE);
            }
        });

        // The row title switches to Login at once, before the server replies; the header, the
        // logout row and the stored session change only when the logout reply arrives.
        fragmentSettingBinding.logoutLL.setOnClickListener(v -> {
            fragmentSettingBinding.myProfileTv.setText("Login");
            LogoutAPI();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from a login refreshes the header. Any other result leaves the screen as
        // it was until the next onResume.
        if (requestCode == LOGIN_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // RESULT_OK alone does not prove the stored state changed, so the signed-in flag
                // is read again here.
                if (appPreference.isUserLogin()) {
                    fragmentSettingBinding.profileUserNameTv.setText(appPreference.getUserName());
                    fragmentSettingBinding.profileUserNameTv.setVisibility(View.VISIBLE);
                    fragmentSettingBinding.userProfilePhotoImv.setVisibility(View.VISIBLE);
                    if (appPreference.getUserProfilePhoto().equals("https://www.app.example/image/user/")) {
                        Glide.with(this).load(R.drawable.round_account_icon)
                                .placeholder(R.drawable.round_account_icon)
                                .error(R.drawable.round_account_icon)
                                .apply(
                                        new RequestOptions()
                                                .transform(new CenterCrop(),
                                                        new RoundedCorners(300)))
                                .into(fragmentSettingBinding.userProfilePhotoImv);
                    } else {
                        // A spinner shows while a remote photo downloads, and a failed load falls
                        // back to the round icon.
                        Glide.with(this)
                                .load(appPreference.getUserProfilePhoto())
                                .apply(
                                        new RequestOptions()
                                                .transform(new CenterCrop(),
                                                        new RoundedCorners(300)))
                                .placeholder(R.drawable.profile_loading_spinner)
                                .error(R.drawable.round_account_icon)
                                .into(fragmentSettingBinding.userProfilePhotoImv);
                    }
                } else {
                    // RESULT_OK with no stored login: the header is reset and hidden, as for a
                    // signed-out user.
                    Glide.with(this).load(R.drawable.round_account_icon)
                            .placeholder(R.drawable.round_account_icon)
                            .error(R.drawable.round_account_icon)
                            .apply(
                                    new RequestOptions()
                                            .transform(new CenterCrop(),
                                                    new RoundedCorners(300)))
                            .into(fragmentSettingBinding.userProfilePhotoImv);
                    fragmentSettingBinding.profileUserNameTv.setVisibility(View.GONE);
                    fragmentSettingBinding.userProfilePhotoImv.setVisibility(View.GONE);
                }
                fragmentSettingBinding.logoutLL.setVisibility(appPreference.isUserLogin() ? View.VISIBLE : View.GONE);
                // Shown for every RESULT_OK, whichever of the two branches above ran.
                Snackbar.make(fragmentSettingBinding.getRoot(), "Login Successful", Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Posts the logout form with the stored access token and user ID; the reply handler, not this
     * method, clears the session. The progress indicator shown here is hidden on each outcome: a
     * parsed reply, an unparsable reply, a network error, or an exception caught while building
     * the request.
     */
    private void LogoutAPI() {
        try {
            if (landingPageActivity != null)
                landingPageActivity.showProgress(requireActivity());

            // Shared queue from CommonFunctions. Volley runs the request off the main thread and
            // calls the listeners below back on the main thread.
            RequestQueue requestQueue = CommonFunctions.getRequestQueue(requireActivity());
            JSONObject jsonBody = new JSONObject();

            StringRequest stringRequest =
                    new StringRequest(Request.Method.POST, URLs.baseUrl,
                            response -> {
                                try {
                                    // A reply that is not JSON throws here and goes to the catch
                                    // below, which keeps the stored session.
                                    JSONObject jsonObject = new JSONObject(response);
                                    // Shows the server's "msg" field. optString gives an empty
                                    // string when the field is absent, so the snackbar may be
                                    // blank. The user may have left the tab while the reply was on
                                    // its way: the session is still cleared, but the fragment's
                                    // views and activity are gone, so nothing is shown then.
                                    if (isAdded())
                                        Snackbar.make(fragmentSettingBinding.getRoot(), jsonObject.optString("msg"), Snackbar.LENGTH_SHORT).show();
                                    // Reached for any reply that parses, whatever its msg or other
                                    // fields hold. Every stored user field is cleared, and the
                                    // login and premium flags are set to false.
                                    appPreference.setUserProfilePhoto(null);
                                    appPreference.setUserName(null);
                                    appPreference.setUserEmail(null);
                                    appPreference.setUserSocialID(null);
                                    appPreference.setUserLogin(false);
                                    appPreference.setAccessToken(null);
                                    appPreference.setMy_Referral(null);
                                    appPreference.setUserLoginID(null);
                                    appPreference.setIs_Premium(false);

                                    //Signout from fb
                                    LoginManager.getInstance().logOut();

                                    // Resets the header to its signed-out look: a placeholder
                                    // name, with the name and photo views hidden.
                                    fragmentSettingBinding.profileUserNameTv.setText("NAME");
                                    fragmentSettingBinding.profileUserNameTv.setVisibility(View.GONE);
                                    fragmentSettingBinding.userProfilePhotoImv.setVisibility(View.GONE);
                                    // Glide.with(requireActivity()) would throw once the fragment
                                    // is detached, which is why the isAdded check guards it.
                                    if (isAdded())
                                        Glide.with(requireActivity())
                                            .load(R.drawable.user_icon)
                                            .placeholder(R.drawable.user_icon)
                                            .error(R.drawable.user_icon)
                                            .apply(
                                                    new RequestOptions()
                                                            .transform(new CenterCrop(),
                                                                    new RoundedCorners(300)))
                                            .into(fragmentSettingBinding.userProfilePhotoImv);

                                    // The logout row is hidden last, then the progress indicator
                                    // is removed.
                                    fragmentSettingBinding.logoutLL.setVisibility(View.GONE);
                                    if (landingPageActivity != null)
                                        landingPageActivity.hideProgress();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    if (isAdded())
                                        Snackbar.make(fragmentSettingBinding.getRoot(), "Something went wrong!!, Please try again.", Snackbar.LENGTH_SHORT).show();
                                    if (landingPageActivity != null)
                                        landingPageActivity.hideProgress();
                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On a network or HTTP error the stored session is kept, so the user
                            // stays signed in while the row title reads Login until the next
                            // onResume sets it back to My Profile.
                            if (isAdded())
                                Snackbar.make(fragmentSettingBinding.getRoot(), "Something went wrong!!, Please try again.", Snackbar.LENGTH_SHORT).show();
                            if (landingPageActivity != null)
                                landingPageActivity.hideProgress();
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("method", "logout");
                    params.put("accesstoken", appPreference.getAccessToken());
                    params.put("userid", appPreference.getUserLoginID());
                    return params;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("API-KEY", "YOUR_API_KEY");
                    return headers;
                }
            };
            requestQueue.add(stringRequest);
            // The DefaultRetryPolicy arguments are the initial timeout in milliseconds, 0 here,
            // then Volley's default retry count and backoff multiplier.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    0,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        } catch (Exception e) {
            // Reached if building or queueing the request throws, for example when requireActivity
            // finds the fragment detached.
            e.printStackTrace();
            Snackbar.make(fragmentSettingBinding.getRoot(), "Something went wrong!!, Please try again.", Snackbar.LENGTH_SHORT).show();
            if (landingPageActivity != null)
                landingPageActivity.hideProgress();
        }
    }
}
