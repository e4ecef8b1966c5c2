/*
 * Puts a remove-ads record in the billing stub's purchase history and launches
 * LandingPageActivity. It waits for the banner to go and checks the session is subscribed. After a
 * sign-in, the premium screen must show no "Ad" and answer a purchase tap with "Already
 * Purchased". The test sits in the billing package to reach the package-private history list.
 */
package com.android.billingclient.api;

import static com.alnomex.gifbook.AppTestSupport.texts;
import static com.alnomex.gifbook.AppTestSupport.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.alnomex.gifbook.Activities.LandingPageActivity;
import com.alnomex.gifbook.Activities.ReferAndPremiumActivity;
import com.alnomex.gifbook.AppTestSupport;
import com.alnomex.gifbook.R;
import com.alnomex.gifbook.Utils.AppPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A "remove ads" purchase in the billing history is restored at start, and "Remove ads"
 * then finds it. The only test that
 * makes the billing stand-in answer paid; it lives in the stand-in's package for its test seam.
 */
@RunWith(RobolectricTestRunner.class)
public class RestorePurchaseTest extends com.alnomex.gifbook.AppTestSupport {

    @Test
    public void purchaseInHistoryHidesTheAds() throws Exception {
        AppTestSupport.startServer();
        // The stub copies history when the query is made, so the record must be in place before
        // the activity is built.
        BillingClient.history.add(new PurchaseHistoryRecord("{\"productId\":\"com.alnomex.gifbook.removead\"}"));
        try {
            LandingPageActivity landing = Robolectric.buildActivity(LandingPageActivity.class).setup().get();
            waitFor("the restored purchase", () -> landing.findViewById(R.id.ad_view).getVisibility() == View.GONE);
            assertTrue(new AppPreference(landing).isSubscribed());
            AppTestSupport.signIn(landing, AppTestSupport.newUser("Pam"), "Pam");
            ReferAndPremiumActivity refer = Robolectric.buildActivity(ReferAndPremiumActivity.class, new Intent()).setup().get();
            assertFalse(texts(refer.findViewById(R.id.ad_view)).contains("Ad"));
            refer.findViewById(R.id.inAppPurchaseBtn).performClick();
            waitFor("the check", () -> texts(refer.getWindow().getDecorView()).contains("Already Purchased"));
        } finally {
            // history is static, so it is cleared even on failure to keep later tests in the same
            // JVM unpaid.
            BillingClient.history.clear();
        }
    }
}
