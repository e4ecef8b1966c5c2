package com.alnomex.gifbook.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.billingclient.api.PurchaseHistoryRecord;

/**
 * The session and a few app flags, kept in SharedPreferences. The logout blocks store null, and
 * callers call methods on what the getters return, so every String getter answers "" instead.
 */
public class AppPreference {

    SharedPreferences preferences;

    public AppPreference(Context context) {
        preferences = context.getSharedPreferences("gifbook_session", Context.MODE_PRIVATE);
    }

    String get(String key) {
        String value = preferences.getString(key, "");
        return value == null ? "" : value;
    }

    void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getAccessToken() { return get("accesstoken"); }

    public void setAccessToken(String value) { put("accesstoken", value); }

    public String getUserLoginID() { return get("userid"); }

    public void setUserLoginID(String value) { put("userid", value); }

    public String getUserName() { return get("name"); }

    public void setUserName(String value) { put("name", value); }

    public String getUserEmail() { return get("email"); }

    public void setUserEmail(String value) { put("email", value); }

    public String getUserProfilePhoto() { return get("userphoto"); }

    public void setUserProfilePhoto(String value) { put("userphoto", value); }

    public String getMy_Referral() { return get("my_referral"); }

    public void setMy_Referral(String value) { put("my_referral", value); }

    public void setUserSocialID(String value) { put("socialid", value); }

    public void setIs_Premium(boolean value) { preferences.edit().putBoolean("is_premium", value).apply(); }

    public String getUserLoginTime() { return preferences.getString("login_count", "0"); }

    public void setUserLoginTime(String value) { put("login_count", value); }

    public boolean isUserLogin() { return preferences.getBoolean("logged_in", false); }

    /**
     * Each stored login also counts up the login counter, which LandingPageActivity reads to
     * show the rating prompt on the third login. It stops at "3" until LandingPageActivity resets
     * it, so logins made before the next launch cannot step past the value it waits for.
     */
    public void setUserLogin(boolean value) {
        if (value && !getUserLoginTime().equals("3")) {
            setUserLoginTime(String.valueOf(Integer.parseInt(getUserLoginTime()) + 1));
        }
        preferences.edit().putBoolean("logged_in", value).apply();
    }

    /** Keeps the purchase as its JSON; having one stored is what turns the ads off. */
    public void setSubscription(PurchaseHistoryRecord purchase) { put("subscription", purchase.getOriginalJson()); }

    public boolean isSubscribed() { return !get("subscription").isEmpty(); }
}
