package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Google Sign-In. Google's account chooser is out of reach, so the sign-in Intent
 * (action "com.google.android.gms.auth.SIGN_IN") is answered by the host with the account as extras
 * "id", "name", "email" and "photo" (a URL, may be left out); a result without "id" is a cancel.
 * The signed-in account is kept in the app's SharedPreferences "google_sign_in".
 */
public final class GoogleSignIn {
    static final String ACTION_SIGN_IN = "com.google.android.gms.auth.SIGN_IN";
    private static final String PREFS = "google_sign_in";

    /** The app's context, taken from getClient, so an account read from an Intent can be stored. */
    private static Context appContext;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        appContext = activity.getApplicationContext();
        return new GoogleSignInClient();
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        if (id == null) {
            return null;
        }
        String photo = prefs.getString("photo", null);
        return new GoogleSignInAccount(id, prefs.getString("name", null), prefs.getString("email", null),
                photo == null ? null : Uri.parse(photo));
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra("id") == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED)));
        }
        String photo = data.getStringExtra("photo");
        GoogleSignInAccount account = new GoogleSignInAccount(data.getStringExtra("id"), data.getStringExtra("name"),
                data.getStringExtra("email"), photo == null ? null : Uri.parse(photo));
        store(account);
        return Tasks.forResult(account);
    }

    /** Keeps the account as the signed-in one; null signs out. */
    static void store(GoogleSignInAccount account) {
        if (appContext == null) {
            return;
        }
        SharedPreferences.Editor editor = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear();
        if (account != null) {
            editor.putString("id", account.getId()).putString("name", account.getDisplayName())
                    .putString("email", account.getEmail())
                    .putString("photo", account.getPhotoUrl() == null ? null : account.getPhotoUrl().toString());
        }
        editor.apply();
    }
}
