/*
 * Robolectric tests that drive LandingPageActivity's bottom navigation and settings tab against
 * the local test server from AppTestSupport. Most tests call start first. It starts the server,
 * optionally registers and signs in Sam, and builds the activity, and landing, activity and user
 * then hold that state for the helpers. The helpers click views, read text and visibility, and
 * take the next started Intent from Robolectric's queue. So each click that opens a screen must be
 * matched, in order, by one read of that queue before the next click. ratePopup and rateNow read
 * the dialogs Robolectric has recorded as shown.
 */
package com.alnomex.gifbook;

import static android.os.Looper.getMainLooper;
import static com.alnomex.gifbook.AppTestSupport.api;
import static com.alnomex.gifbook.AppTestSupport.texts;
import static com.alnomex.gifbook.AppTestSupport.waitFor;
import static com.alnomex.gifbook.AppTestSupport.waitForSnackbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.alnomex.gifbook.Activities.LandingPageActivity;
import com.alnomex.gifbook.Activities.LoginActivity;
import com.alnomex.gifbook.Activities.MyProfileActivity;
import com.alnomex.gifbook.Activities.PrivacyPolicyActivity;
import com.alnomex.gifbook.Activities.ReferAndPremiumActivity;
import com.alnomex.gifbook.Fragments.GifMakerFragment;
import com.alnomex.gifbook.Fragments.NotificationFragment;
import com.alnomex.gifbook.Fragments.SettingFragment;
import com.alnomex.gifbook.Fragments.gifDisplayFragment;
import com.alnomex.gifbook.Utils.AppPreference;
import com.alnomex.gifbook.Utils.URLs;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The settings tab and the bottom navigation. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTestSupport {

    /**
     * Kept beside the activity so a test can drive its lifecycle, as the login-result test does
     * with pause and resume.
     */
    ActivityController<LandingPageActivity> landing;
    LandingPageActivity activity;
    /**
     * Set by start or by a test from newUser; user[0] is the user id and user[1] the access token,
     * as the direct logout call passes them.
     */
    String[] user;

    /**
     * Signing in happens before buildActivity, so the session is already stored when the activity
     * is created and set up.
     */
    void start(boolean signedIn) {
        AppTestSupport.startServer();
        if (signedIn) {
            user = AppTestSupport.newUser("Sam");
            AppTestSupport.signIn(RuntimeEnvironment.getApplication(), user, "Sam");
        }
        landing = Robolectric.buildActivity(LandingPageActivity.class).setup();
        activity = landing.get();
    }

    /** Taps a bottom tab as a user would and waits until its fragment is shown. */
    void tab(int index, Class<?> fragment) {
        ((ViewGroup) activity.findViewById(R.id.bottomNavigation)).getChildAt(index).performClick();
        // Requires isResumed as well as the class, so callers can read the tab's views straight
        // after this returns.
        waitFor(fragment.getSimpleName(), () -> {
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.flFragment);
            return fragment.isInstance(shown) && shown.isResumed();
        });
    }

    View click(int id) {
        View view = activity.findViewById(id);
        view.performClick();
        return view;
    }

    Intent started(Class<?> cls) {
        // Consumes the oldest started intent not yet read; if the click started nothing it is null
        // and the next line fails.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The rating popup last shown, if any (progress spinners are plain dialogs). */
    static AlertDialog ratePopup() {
        // Keeps the last AlertDialog among all dialogs shown so far; plain Dialogs do not replace
        // it, and null comes back when no AlertDialog was shown.
        AlertDialog popup = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            popup = dialog instanceof AlertDialog ? (AlertDialog) dialog : popup;
        }
        return popup;
    }

    /** Taps "Rate Now" on the rating popup and checks it opens the app's store page. */
    void rateNow() {
        AlertDialog popup = ratePopup();
        assertTrue(popup.isShowing());
        assertTrue(texts(popup.getWindow().getDecorView()).contains("Rate Us"));
        // The positive button is "Rate Now"; idling the main looper runs any work the click posted
        // before the started intent is read.
        popup.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("market://details?id=com.alnomex.gifbook", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void bottomNavigationLoadsEachTab() {
        start(false);
        tab(1, GifMakerFragment.class);
        tab(2, NotificationFragment.class);
        // Signed out, the notifications tab shows its login prompt; the ad banner is hidden on
        // settings and shown again on the home tab.
        assertEquals(View.VISIBLE, visibility(R.id.loginLayout));
        tab(3, SettingFragment.class);
        assertEquals(View.GONE, visibility(R.id.ad_view));
        tab(0, gifDisplayFragment.class);
        assertEquals(View.VISIBLE, visibility(R.id.ad_view));
    }

    @Test
    public void settingsRowsOpenTheirScreens() {
        start(true);
        tab(3, SettingFragment.class);
        click(R.id.myProfileLL);
        assertTrue(started(MyProfileActivity.class).getBooleanExtra("fromMyGIF", false));
        click(R.id.referAndPremiumLl);
        started(ReferAndPremiumActivity.class);
        click(R.id.feedBackLL);
        // Feedback starts an outer intent that carries the mail intent in its EXTRA_INTENT extra;
        // the mail goes to one fixed package and address, and its body names the signed-in user,
        // Sam.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("com.google.android.gm", mail.getPackage());
        assertEquals("support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("User name: Sam"));
        click(R.id.coolAppLL);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper", store.getDataString());
        click(R.id.rateMeLL);
        // Checked with the same rateNow as the third-login test.
        rateNow();
    }

    @Test
    public void privacyPolicyLoadsPageOrShowsOffline() {
        start(false);
        tab(3, SettingFragment.class);
        click(R.id.privacyPolicyLL);
        Intent intent = started(PrivacyPolicyActivity.class);
        // Robolectric records started activities without launching them, so the policy screen is
        // built here from the captured intent.
        Activity online = Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup().get();
        WebView page = online.findViewById(R.id.privacy_policy_webview);
        assertEquals(URLs.PrivacyPolicyGifURL, shadowOf(page).getLastLoadedUrl());
        assertEquals(View.GONE, online.findViewById(R.id.noInternetConnectionLayout).getVisibility());
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network a second instance is built; the first, already set up, is not
        // checked again.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity offline = Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, offline.findViewById(R.id.noInternetConnectionLayout).getVisibility());
        assertEquals(View.GONE, offline.findViewById(R.id.privacy_policy_webview).getVisibility());
        // Offline, the web view is hidden and is never asked to load a URL.
        assertNull(shadowOf((WebView) offline.findViewById(R.id.privacy_policy_webview)).getLastLoadedUrl());
    }

    /** Logout tells the server, clears every session field and puts the guest header back. */
    @Test
    public void logoutClearsSessionAndHeader() {
        start(true);
        // Extra session fields are written first so the final check proves logout clears them too.
        AppPreference session = new AppPreference(activity);
        session.setUserProfilePhoto(URLs.UserPhoto + "p.png");
        session.setUserSocialID("s1");
        session.setMy_Referral("R1");
        session.setIs_Premium(true);
        tab(3, SettingFragment.class);
        assertEquals("Sam", text(R.id.profileUserNameTv));
        assertEquals("My Profile", text(R.id.myProfileTv));
        click(R.id.logoutLL);
        waitForSnackbar(activity, "Logged out");
        assertEquals("Login", text(R.id.myProfileTv));
        assertEquals(View.GONE, visibility(R.id.logoutLL));
        assertEquals(View.GONE, visibility(R.id.profileUserNameTv));
        assertEquals(View.GONE, visibility(R.id.userProfilePhotoImv));
        // Reads the raw session preferences and drops login_count before comparing. Only logged_in
        // and is_premium, both false, may remain, so any leftover photo, social id or referral key
        // makes the maps differ.
        Map<String, ?> left = activity.getSharedPreferences("gifbook_session", Context.MODE_PRIVATE).getAll();
        left.remove("login_count");
        assertEquals(Map.of("logged_in", false, "is_premium", false), left);
        // Checks the server side with a direct logout call using the old id and token, whose
        // success field must be "9".
        assertEquals("9", api("method", "logout", "accesstoken", user[1], "userid", user[0]).optString("success"));
    }

    /** A logout answered after the user left the tab still clears the session and the spinner. */
    @Test
    public void logoutAnsweredAfterLeavingTab() {
        start(true);
        tab(3, SettingFragment.class);
        click(R.id.logoutLL);
        // Switching to the home tab straight after the click, before any wait, means the answer
        // can arrive once settings is no longer the shown tab.
        tab(0, gifDisplayFragment.class);
        waitFor("logout answer", () -> !new AppPreference(activity).isUserLogin());
        // The latest dialog is the spinner opened by logout, and it must have been dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Guests get no name or photo and are sent to login; a login that comes back fills the header. */
    @Test
    public void guestHeaderAsksForLoginThenShowsUser() {
        start(false);
        tab(3, SettingFragment.class);
        assertEquals("Login", text(R.id.myProfileTv));
        assertEquals(View.GONE, visibility(R.id.profileUserNameTv));
        assertEquals(View.GONE, visibility(R.id.logoutLL));
        // As a guest, both the premium row and the profile row go to LoginActivity; the second
        // intent is kept so it can be answered.
        click(R.id.referAndPremiumLl);
        started(LoginActivity.class);
        click(R.id.myProfileLL);
        Intent login = started(LoginActivity.class);
        // Pausing, signing Kim in, delivering RESULT_OK for the login intent and resuming stands
        // in for coming back from LoginActivity, which Robolectric never runs.
        landing.pause();
        user = AppTestSupport.newUser("Kim");
        AppTestSupport.signIn(activity, user, "Kim");
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, new Intent());
        landing.resume();
        waitForSnackbar(activity, "Login Successful");
        assertEquals("Kim", text(R.id.profileUserNameTv));
        assertEquals("My Profile", text(R.id.myProfileTv));
        assertEquals(View.VISIBLE, visibility(R.id.logoutLL));
    }

    /** The launcher counts logins: the rating popup comes on the third and the count restarts. */
    @Test
    public void thirdLoginShowsRatePopup() {
        // This test does not call start, so landing and user stay unset; activity is reassigned
        // because rateNow reads it.
        AppTestSupport.startServer();
        String[] who = AppTestSupport.newUser("Ray");
        AppTestSupport.signIn(RuntimeEnvironment.getApplication(), who, "Ray");
        AppTestSupport.signIn(RuntimeEnvironment.getApplication(), who, "Ray");
        // Trace: after two sign-ins the launcher shows no AlertDialog. After the third it shows
        // the rating popup, and once that is answered getUserLoginTime reads "0".
        activity = Robolectric.buildActivity(LandingPageActivity.class).setup().get();
        assertNull(ratePopup());
        AppTestSupport.signIn(RuntimeEnvironment.getApplication(), who, "Ray");
        activity = Robolectric.buildActivity(LandingPageActivity.class).setup().get();
        rateNow();
        assertEquals("0", new AppPreference(activity).getUserLoginTime());
    }
}
