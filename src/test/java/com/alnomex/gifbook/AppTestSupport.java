package com.alnomex.gifbook;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnomex.gifbook.Utils.AppPreference;
import com.android.volley.NetworkDispatcher;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;

import server.ApiServer;

/**
 * What the tests share: the server stand-in, started once in this JVM with URLs pointed at it,
 * a wait that lets Volley's threads answer while the main looper runs, and direct calls to the
 * server for arranging what other users and devices would have done.
 */
public class AppTestSupport {

    /** The smallest valid GIF: one white 1x1 frame. */
    public static final byte[] TINY_GIF = {71, 73, 70, 56, 57, 97, 1, 0, 1, 0, -128, 0, 0, -1, -1, -1, 0, 0, 0,
            33, -7, 4, 0, 0, 0, 0, 0, 44, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 68, 1, 0, 59};

    private static ApiServer server;
    private static File dataDir;
    private static final OkHttpClient HTTP = new OkHttpClient();

    /**
     * Lets answers still on their way to a test's screens arrive, and their Snackbars time out,
     * before it ends and again before the next test starts: Snackbars are shown one at a time across
     * all screens, and an answer posted between two tests would touch the old screens while the next
     * test's application is set up.
     * Volley's network threads wait on their queues once nothing is in flight. Robolectric empties
     * the main looper between tests, and with it the timeout of a Snackbar still shown, so Material's
     * queue is cleared too: else that Snackbar stays current for good and holds back this test's.
     */
    @Before
    @After
    public void letEarlierAnswersArrive() throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        boolean busy = true;
        while (busy && System.currentTimeMillis() < deadline) {
            busy = Thread.getAllStackTraces().keySet().stream()
                    .anyMatch(t -> t instanceof NetworkDispatcher && t.getState() == Thread.State.RUNNABLE);
            Thread.sleep(30);
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        Class<?> snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager");
        Method instance = snackbars.getDeclaredMethod("getInstance");
        instance.setAccessible(true);
        for (String record : new String[]{"currentSnackbar", "nextSnackbar"}) {
            Field field = snackbars.getDeclaredField(record);
            field.setAccessible(true);
            field.set(instance.invoke(null), null);
        }
    }

    /**
     * Starts the server once and sets the host before URLs is first loaded, unless gifbook.host
     * already names a running server.
     */
    public static synchronized void startServer() {
        if (server == null && System.getProperty("gifbook.host") == null) {
            try {
                dataDir = Files.createTempDirectory("api-server").toFile();
                server = ApiServer.start(0, dataDir);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            System.setProperty("gifbook.host", "http://localhost:" + server.port());
        }
    }

    /** The server's data folder, where it writes its "mails" (outbox.txt). */
    public static File dataDir() {
        startServer();
        return dataDir;
    }

    public static String host() {
        startServer();
        return System.getProperty("gifbook.host");
    }

    /** Runs the main looper until the condition holds; network answers arrive from other threads. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** The text of the Snackbar on the screen, or null; time moves on so one can slide in or out. */
    public static String snackbar(Activity activity) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** Waits for the Snackbar with that text on the screen and returns the Snackbar's view. */
    public static View waitForSnackbar(Activity activity, String text) {
        waitFor("snackbar " + text, () -> text.equals(snackbar(activity)));
        return (View) activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text).getParent().getParent();
    }

    /** A form POST to the API, as the app's Volley calls make them. */
    public static JSONObject api(String... pairs) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < pairs.length; i += 2) {
            form.add(pairs[i], pairs[i + 1]);
        }
        return call(form.build());
    }

    private static JSONObject call(RequestBody body) {
        try (okhttp3.Response response = HTTP.newCall(new Request.Builder().url(host() + "/api/").post(body).build()).execute()) {
            return new JSONObject(response.body().string());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** A user made through normallogin: {userid, accesstoken, email}. Its name is set through editprofile. */
    public static String[] newUser(String name) {
        String email = name.toLowerCase().replace(' ', '.') + "." + UUID.randomUUID().toString().substring(0, 8) + "@mail.example";
        try {
            JSONObject data = api("method", "normallogin", "email", email, "password", "secret1",
                    "device_token", "test", "fcmtoken", "test", "timezone", "UTC", "devicetype", "1").getJSONObject("data");
            String[] user = {data.getString("userid"), data.getString("accesstoken"), email};
            call(new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("method", "editprofile").addFormDataPart("accesstoken", user[1])
                    .addFormDataPart("userid", user[0]).addFormDataPart("userphoto", "")
                    .addFormDataPart("bio", "").addFormDataPart("name", name).addFormDataPart("referralcode", "").build());
            return user;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Uploads a GIF as that user's device would (multipart addgif); returns its gifid. */
    public static String uploadGif(String[] user, String tags) {
        try {
            return call(new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("method", "addgif").addFormDataPart("accesstoken", user[1])
                    .addFormDataPart("userid", user[0]).addFormDataPart("title", "title")
                    .addFormDataPart("tags", tags).addFormDataPart("isPublic", "1")
                    .addFormDataPart("image", "upload.gif", RequestBody.create(MediaType.parse("image/gif"), TINY_GIF))
                    .build()).getJSONObject("data").getString("gifid");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Stores a session as LoginActivity does after a login. */
    public static void signIn(Context context, String[] user, String name) {
        AppPreference appPreference = new AppPreference(context);
        appPreference.setUserLoginID(user[0]);
        appPreference.setAccessToken(user[1]);
        appPreference.setUserEmail(user[2]);
        appPreference.setUserName(name);
        appPreference.setUserLogin(true);
    }

    /** The texts of the shown TextViews under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public static File file(String name) {
        return new File(System.getProperty("basedir", "."), name);
    }
}
