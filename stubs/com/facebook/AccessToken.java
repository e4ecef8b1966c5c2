package com.facebook;

/**
 * Stand-in for Facebook's AccessToken: the signed-in Facebook user. Besides the id it keeps the
 * name and email the host gave at login, so the Graph "me" request can answer from them.
 */
public final class AccessToken {
    private static AccessToken current;

    final String userId;
    final String name;
    final String email;

    AccessToken(String userId, String name, String email) {
        this.userId = userId;
        this.name = name;
        this.email = email;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }

    /** Tokens of the stand-in live until logOut. */
    public boolean isExpired() {
        return false;
    }

    public String getUserId() {
        return userId;
    }
}
