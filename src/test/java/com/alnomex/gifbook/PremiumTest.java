/*
 * Drives the refer-and-premium screen with real server data. referrer signs a user in and has new
 * users register against that user's referral code; the tests then check the invite progress,
 * copying and sharing the code, the purchase button, the ad view and the list of referred
 * contacts. Starting screens, reading bindings and finding list rows use the static helpers of
 * ProfileTest.
 */
package com.alnomex.gifbook;

import static com.alnomex.gifbook.AppTestSupport.api;
import static com.alnomex.gifbook.AppTestSupport.newUser;
import static com.alnomex.gifbook.AppTestSupport.texts;
import static com.alnomex.gifbook.AppTestSupport.waitFor;
import static com.alnomex.gifbook.AppTestSupport.waitForSnackbar;
import static com.alnomex.gifbook.ProfileTest.b;
import static com.alnomex.gifbook.ProfileTest.detail;
import static com.alnomex.gifbook.ProfileTest.me;
import static com.alnomex.gifbook.ProfileTest.next;
import static com.alnomex.gifbook.ProfileTest.row;
import static com.alnomex.gifbook.ProfileTest.start;
import static com.alnomex.gifbook.ProfileTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alnomex.gifbook.Activities.ReferAndPremiumActivity;
import com.alnomex.gifbook.Activities.ReferredContactsActivity;
import com.alnomex.gifbook.Utils.AppPreference;
import com.alnomex.gifbook.databinding.ActivityReferAndPremiumBinding;
import com.alnomex.gifbook.databinding.ActivityReferredContactsBinding;
import com.alnomex.gifbook.databinding.SeeAllSuggestionlistDataLayoutBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Refer and premium, and the ads for a user who has not bought "remove ads". */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest extends AppTestSupport {

    /** A signed-in user whose referral code the given number of new users signed up with. */
    static String referrer(String name, String... invitees) {
        // me creates and signs the user in, and detail reads their profile from the server, whose
        // my_referral field holds the code.
        String[] user = me(name);
        String code = detail(user).optString("my_referral");
        // LoginActivity stores the code with the session.
        new AppPreference(org.robolectric.RuntimeEnvironment.getApplication()).setMy_Referral(code);
        for (String invitee : invitees) {
            String[] friend = newUser(invitee);
            // Each invitee sets the code on their own profile, which counts as one invite: two
            // invitees give 2 of 10.
            api("method", "editprofile", "accesstoken", friend[1], "userid", friend[0], "referralcode", code);
        }
        return code;
    }

    @Test
    public void referAndPremiumShowsProgressCopiesSharesBuysAndListsContacts() {
        String code = referrer("Rae", "Gus", "Ivy");
        ReferAndPremiumActivity refer = start(ReferAndPremiumActivity.class, new Intent());
        ActivityReferAndPremiumBinding r = b(refer);
        waitFor("the referral code", () -> text(r.referralCodeTV).equals(code));
        // The actual text is passed as the message, so a failure shows what the screen said.
        assertTrue(text(r.premiumTV), text(r.premiumTV).contains("invite 2/10 friends"));
        // The user has not paid, so the ad view shows its "Ad" label.
        assertTrue(texts(r.adView).contains("Ad"));

        r.referralCodeTV.performClick();
        // Tapping the code puts it on the system clipboard and shows a toast.
        assertEquals(code, ((ClipboardManager) refer.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Text copied", ShadowToast.getTextOfLatestToast());
        r.shareReferralCodeBtn.performClick();
        // Sharing starts a chooser, so the share itself is the intent stored in its EXTRA_INTENT.
        Intent share = shadowOf(refer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("referral code " + code));

        // The billing stand-in answers unpaid: the flow ends cancelled and the ads stay.
        r.inAppPurchaseBtn.performClick();
        waitFor("the billing flow", () -> !ShadowDialog.getLatestDialog().isShowing());
        // The purchase did not go through, so the subscribed flag stays false.
        assertFalse(new AppPreference(refer).isSubscribed());
        assertTrue(texts(r.adView).contains("Ad"));

        r.toolbarLayout.contactRefered.performClick();
        // The contacts icon in the toolbar opens the referred contacts screen, where both invitees
        // are listed.
        ReferredContactsActivity contacts = next(refer, ReferredContactsActivity.class);
        SeeAllSuggestionlistDataLayoutBinding gus = row(((ActivityReferredContactsBinding) b(contacts)).referredContactsRecyclerView, "Gus");
        row(((ActivityReferredContactsBinding) b(contacts)).referredContactsRecyclerView, "Ivy");
        // Following and then unfollowing from the same row, each confirmed by its snackbar.
        gus.followBtn.performClick();
        waitForSnackbar(contacts, "You are now following Gus");
        gus.unFollowBtn.performClick();
        waitForSnackbar(contacts, "You unfollowed Gus");

        // No interstitial fills, so back just closes the screen.
        refer.onBackPressed();
        assertTrue(refer.isFinishing());
    }

    @Test
    public void tenInvitesMakeAPremiumMember() {
        // Ten invitees reach the goal of ten, so the screen shows premium status and hides both
        // progress layouts.
        referrer("Top", "F1", "F2", "F3", "F4", "F5", "F6", "F7", "F8", "F9", "F10");
        ReferAndPremiumActivity refer = start(ReferAndPremiumActivity.class, new Intent());
        ActivityReferAndPremiumBinding r = b(refer);
        waitFor("the premium status", () -> text(r.premiumTV).equals("You are premium Member"));
        assertEquals(View.GONE, r.layout1.getVisibility());
        assertEquals(View.GONE, r.layout2.getVisibility());
    }
}
