package com.google.firebase.messaging;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/**
 * Stand-in for Firebase Messaging's token. Firebase is out of reach, so the token is made on the
 * device: random, made once and kept in the app's SharedPreferences "firebase_messaging" (or for
 * this process only, when the app's context cannot be found).
 */
public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private String token;

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public synchronized Task<String> getToken() {
        Application app = currentApplication();
        SharedPreferences prefs = app == null ? null : app.getSharedPreferences("firebase_messaging", Application.MODE_PRIVATE);
        String stored = prefs == null ? token : prefs.getString("token", token);
        if (stored == null) {
            stored = UUID.randomUUID().toString().replace("-", "");
        }
        token = stored;
        if (prefs != null) {
            prefs.edit().putString("token", stored).apply();
        }
        return Tasks.forResult(stored);
    }

    /** getInstance takes no context, so the running app is asked of the framework. */
    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
