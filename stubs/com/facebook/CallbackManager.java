package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginResult;

/**
 * Stand-in for Facebook's CallbackManager: hands the answer to the login Intent (see LoginManager)
 * to the registered callback. RESULT_OK with an "id" extra signs that account in; anything else is
 * a cancel.
 */
public final class CallbackManager {
    /** Request code of the login Intent, the one onActivityResult answers to. */
    public static final int LOGIN_REQUEST_CODE = 0xFACE;

    private FacebookCallback<LoginResult> callback;

    private CallbackManager() {
    }

    /** Set by LoginManager.registerCallback, which lives in another package. */
    public void setLoginCallback(FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != LOGIN_REQUEST_CODE || callback == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra("id") != null) {
            AccessToken token = new AccessToken(data.getStringExtra("id"), data.getStringExtra("name"), data.getStringExtra("email"));
            AccessToken.setCurrentAccessToken(token);
            callback.onSuccess(new LoginResult(token));
        } else {
            callback.onCancel();
        }
        return true;
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
