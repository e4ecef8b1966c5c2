package com.alnomex.gifbook.Utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks the user to rate the app and sends them to its store page.
 */
public class RatingAndReviewUtils {

    Activity activity;

    public RatingAndReviewUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * The market: link opens the store app; without one installed the same page opens on the web.
     */
    public void displayRatingAndReviewPopUp() {
        String packageName = activity.getPackageName();
        new AlertDialog.Builder(activity)
                .setTitle("Rate Us")
                .setMessage("Enjoying the app? Please take a moment to rate it.")
                .setPositiveButton("Rate Now", (dialog, which) -> {
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                    } catch (ActivityNotFoundException e) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                    }
                })
                .setNegativeButton("Later", (dialog, which) -> dialog.dismiss())
                .show();
    }
}
