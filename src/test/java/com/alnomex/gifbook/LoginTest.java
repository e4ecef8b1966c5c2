/*
 * Drives the app's login screens in Robolectric against the server that AppTestSupport provides.
 * Each outcome is checked in the stored AppPreference session and, through api and detail, on the
 * server itself. Robolectric does not launch started activities, so each test takes the Intent a
 * screen started (through started) and builds the next screen from it. Social logins are completed
 * by answering the screen's pending startActivityForResult call with a result Intent that carries
 * profile extras. Glide is given GraphPictures for Graph picture URLs, and the static graphUrl is
 * written by that loader and read by the Facebook test.
 */
package com.alnomex.gifbook;

import static android.os.Looper.getMainLooper;
import static com.alnomex.gifbook.AppTestSupport.api;
import static com.alnomex.gifbook.AppTestSupport.host;
import static com.alnomex.gifbook.AppTestSupport.newUser;
import static com.alnomex.gifbook.AppTestSupport.texts;
import static com.alnomex.gifbook.AppTestSupport.waitFor;
import static com.alnomex.gifbook.AppTestSupport.waitForSnackbar;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Base64;
import android.widget.EditText;

import com.alnomex.gifbook.API.ApiCall;
import com.alnomex.gifbook.Activities.ChangePasswordActivity;
import com.alnomex.gifbook.Activities.ForgetPasswordActivity;
import com.alnomex.gifbook.Activities.LandingPageActivity;
import com.alnomex.gifbook.Activities.LoginActivity;
import com.alnomex.gifbook.Activities.TellMeAboutYouActivity;
import com.alnomex.gifbook.Utils.AppPreference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.gun0912.tedonactivityresult.ProxyActivity;
import com.gun0912.tedpermission.TedPermissionActivity;
import com.gun0912.tedpermission.provider.TedPermissionProvider;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/**
 * Email, Facebook and Google login, profile completion, password reset by mail
 * and ApiCall, driven through the screens against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestSupport {

    /** A 1x1 PNG: the photo picked from the gallery and the Facebook profile picture. */
    static final byte[] PNG = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0);

    /** The last picture URL the Graph stand-in served. */
    static String graphUrl;

    /** A phone always has an ANDROID_ID, which the login calls send as device_token. */
    @Before
    public void deviceId() {
        // Runs before every test, so each fresh application has an ID set before any login screen
        // is built.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
    }

    @Test
    public void newEmailUserCompletesProfileWithPhotoAndReferralCode() throws Exception {
        // newUser's array is read here as userid at index 0, access token at index 1 and email at
        // index 2, matching how detail and emailLogin take them.
        String[] inviter = newUser("Ina");
        // The random local part gives an address the server has not seen, so the login is expected
        // to open profile completion rather than finish the screen.
        LoginActivity login = emailLogin(loginScreen(null), "new." + UUID.randomUUID().toString().substring(0, 8) + "@mail.example", "secret1");
        // Robolectric does not start the activity itself, so the Intent the login screen started
        // is built into the next screen by hand.
        TellMeAboutYouActivity tell = Robolectric.buildActivity(TellMeAboutYouActivity.class, started(login, TellMeAboutYouActivity.class)).setup().get();
        pickPhoto(tell);
        type(tell, R.id.userFullNameEdtxt, "Nia New");
        // The inviter's own referral code, read from the server, ties the new account to the
        // inviter.
        type(tell, R.id.ReferralCodeEdtxt, detail(inviter[1], inviter[0]).getString("my_referral"));
        tell.findViewById(R.id.saveBtn).performClick();
        // Saving the profile must lead to the landing page with the loggedIn extra set to true.
        assertTrue(started(tell, LandingPageActivity.class).getBooleanExtra("loggedIn", false));
        AppPreference session = new AppPreference(tell);
        JSONObject me = detail(session.getAccessToken(), session.getUserLoginID());
        assertEquals("Nia New", me.getString("name"));
        assertEquals("Nia New", session.getUserName());
        assertTrue(session.isUserLogin());
        // The stored photo is fetched from the server's user image path and must equal PNG byte
        // for byte, so the picked image was uploaded unchanged.
        try (InputStream photo = new URL(host() + "/image/user/" + me.getString("userphoto")).openStream()) {
            assertArrayEquals(PNG, photo.readAllBytes());
        }
        // The inviter, fresh from newUser, must now count exactly one referred user.
        assertEquals("1", detail(inviter[1], inviter[0]).getString("usercount"));
    }

    /** A known user is signed in and sent back; each login counts, and the third brings the rating prompt. */
    @Test
    public void knownEmailUserIsSignedInAndThirdLoginAsksForRating() throws Exception {
        String[] user = newUser("Kim");
        // Each pass builds a new login screen, and each must end with RESULT_OK, because a known
        // user finishes the screen instead of going to profile completion.
        for (int i = 0; i < 3; i++) {
            LoginActivity login = emailLogin(loginScreen(null), user[2], "secret1");
            waitFor("login to finish", login::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        }
        // Read from the application context, since every login screen has finished by now.
        AppPreference session = new AppPreference(RuntimeEnvironment.getApplication());
        assertEquals(user[0], session.getUserLoginID());
        assertEquals("Kim", session.getUserName());
        assertEquals("Kim", detail(session.getAccessToken(), session.getUserLoginID()).getString("name"));
        // The landing page built after the third login should show the rating prompt, which is
        // searched for in the text gathered from each shown dialog's decor view.
        Robolectric.buildActivity(LandingPageActivity.class).setup();
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> texts(d.getWindow().getDecorView()).contains("Rate Us")));
    }

    /** Facebook's login page and its Graph picture server are played by the test. */
    @Test
    public void facebookLoginSendsProfileAndPictureToLogin() throws Exception {
        // prepend places GraphPictures ahead of Glide's own String loaders, so any Graph URL it
        // handles is answered with PNG and no network is used.
        Glide.get(RuntimeEnvironment.getApplication()).getRegistry().prepend(String.class, InputStream.class, new GraphPictures());
        String id = "fb" + UUID.randomUUID().toString().substring(0, 8);
        LoginActivity login = loginScreen(null);
        login.findViewById(R.id.facebookLoginBtn).performClick();
        // The Facebook button must have started an activity for result with this request code, and
        // its Intent is answered below as the login page would answer it.
        IntentForResult page = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(64206, page.requestCode);
        // The extras stand for the profile the login page hands back: id, name and email.
        shadowOf(login).receiveResult(page.intent, Activity.RESULT_OK,
                new Intent().putExtra("id", id).putExtra("name", "Fay Book").putExtra("email", id + "@mail.example"));
        waitFor("login to finish", login::isFinishing);
        // graphUrl holds the last URL GraphPictures served, so this checks that the screen loaded
        // the large picture for the returned id.
        assertEquals("https://graph.facebook.com/" + id + "/picture?type=large", graphUrl);
        JSONObject me = signedIn(login, "Fay Book");
        assertEquals(id, me.getString("socialid"));
        // The fetched picture was uploaded, so the server keeps a non-empty photo name.
        assertFalse(me.getString("userphoto").isEmpty());
    }

    @Test
    public void googleLoginWithoutPhotoStoresSession() throws Exception {
        String id = "g" + UUID.randomUUID().toString().substring(0, 8);
        LoginActivity login = loginScreen(null);
        login.findViewById(R.id.googleLoginBtn).performClick();
        IntentForResult chooser = shadowOf(login).getNextStartedActivityForResult();
        // Google sign-in must be started for result with request code 11, and answering it with
        // RESULT_OK and the profile extras completes the login.
        assertEquals(11, chooser.requestCode);
        shadowOf(login).receiveResult(chooser.intent, Activity.RESULT_OK,
                new Intent().putExtra("id", id).putExtra("name", "Gus Gee").putExtra("email", id + "@mail.example"));
        waitFor("login to finish", login::isFinishing);
        // No photo is supplied, yet the extras' email reaches the server and signedIn checks the
        // stored session.
        assertEquals(id + "@mail.example", signedIn(login, "Gus Gee").getString("email"));
    }

    /** From the login screen: the mailed code resets the password; the link in the mail fills it in. */
    @Test
    public void forgottenPasswordIsResetWithTheMailedCode() throws Exception {
        String[] user = newUser("Rae");
        LoginActivity login = loginScreen(null);
        login.findViewById(R.id.forgetPasswordTv).performClick();
        // The forget screen is built from the Intent the login screen started, as in the real
        // flow.
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class, started(login, ForgetPasswordActivity.class)).setup().get();
        type(forget, R.id.forgetPasswordEmailEdText, user[2]);
        forget.findViewById(R.id.sendOTPBtn).performClick();
        Intent next = started(forget, ChangePasswordActivity.class);
        // Finds the mail addressed to the user in the outbox, capturing the whole link as group 1
        // and its numeric forgetcode as group 2. Quoting the address keeps its dots literal, and
        // the lazy match takes the first link after that To line.
        Matcher mail = Pattern.compile("To: " + Pattern.quote(user[2]) + "\n[\\s\\S]*?(\\S+\\?forgetcode=(\\d+))").matcher(outbox());
        assertTrue(mail.find());
        // Opening the mailed link as an ACTION_VIEW Intent must prefill the code field with the
        // code from the mail.
        ChangePasswordActivity fromLink = Robolectric.buildActivity(ChangePasswordActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(mail.group(1)))).setup().get();
        assertEquals(mail.group(2), ((EditText) fromLink.findViewById(R.id.OTPEdText)).getText().toString());
        // The actual change uses the Intent from the forget screen and types the code by hand.
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, next).setup().get();
        type(change, R.id.OTPEdText, mail.group(2));
        type(change, R.id.newPasswordEdText, "better1");
        change.findViewById(R.id.changePasswordBtn).performClick();
        // A successful change returns to the login screen with passwordChanged set, which the
        // rebuilt login screen shows as a Snackbar.
        Intent back = started(change, LoginActivity.class);
        assertTrue(back.getBooleanExtra("passwordChanged", false));
        login = loginScreen(back);
        waitForSnackbar(login, "Your password have been changed successfully");
        emailLogin(login, user[2], "better1");
        waitFor("login to finish", login::isFinishing);
        // The old password must now be refused; the server reports refusal as the string "0".
        assertEquals("0", api("method", "normallogin", "email", user[2], "password", "secret1").getString("success"));
    }

    @Test
    public void loginFieldChecksStopBeforeTheServer() {
        // The three cases are a malformed address, an empty password and a five-character password
        // below the six-character minimum, and each one sets an error on its own EditText.
        LoginActivity login = emailLogin(loginScreen(null), "not-an-email", "secret1");
        assertEquals("Please Enter your Email", error(login, R.id.loginEmailEdText));
        emailLogin(login, "a@mail.example", "");
        assertEquals("Please Enter Password", error(login, R.id.loginPasswordEdText));
        emailLogin(login, "a@mail.example", "12345");
        assertEquals("Please enter atleast 6 character length password.", error(login, R.id.loginPasswordEdText));
        // No screen started and the login still open shows that none of the inputs got past the
        // field checks.
        assertTrue(shadowOf(login).peekNextStartedActivity() == null && !login.isFinishing());
    }

    /** Subdomains, digits, hyphens, capitals and a trailing space pass the login and reset checks. */
    @Test
    public void everydayAddressesPassTheEmailChecks() {
        AppTestSupport.startServer();
        // The address mixes a capital, a hyphen, a digit and a dot in the local part with a
        // multi-level hyphenated domain and a trailing space, and because it is new it must reach
        // profile completion.
        String email = "Mo-2." + UUID.randomUUID().toString().substring(0, 8) + "@Mail-2.Sub.Example.com ";
        started(emailLogin(loginScreen(null), email, "secret1"), TellMeAboutYouActivity.class);
        // A bare forget-password screen, not one started from login, checks the same address on
        // the reset path.
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(forget, R.id.forgetPasswordEmailEdText, email);
        forget.findViewById(R.id.sendOTPBtn).performClick();
        started(forget, ChangePasswordActivity.class);
    }

    /** A gateway in front of the server answers 503 to the sign-in: the screen says so and frees itself. */
    @Test
    public void socialLoginShowsAnHttpErrorStatus() throws Exception {
        AppTestSupport.startServer();
        // Port 0 lets the system choose a free port. The handler drains the request body and
        // answers 503, and -1 means no response body is sent.
        HttpServer gateway = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        gateway.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        gateway.start();
        ProxySelector direct = ProxySelector.getDefault();
        // Every URI is routed to the gateway as an HTTP proxy, so clients that consult the default
        // selector get the 503 instead of the server's answer.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return List.of(new Proxy(Proxy.Type.HTTP, gateway.getAddress()));
            }

            // Proxy connection failures are ignored; the previous selector is restored in finally.
            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            LoginActivity login = loginScreen(null);
            login.findViewById(R.id.googleLoginBtn).performClick();
            shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().putExtra("id", "g503").putExtra("name", "Gus Gee").putExtra("email", "g503@mail.example"));
            waitForSnackbar(login, "Error While Login!!, Please try again.");
            // After the error the progress dialog must be dismissed, leaving the screen usable.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // The selector is JVM-wide, so restoring it and stopping the gateway keeps later tests
            // in the same JVM off the 503 route.
            ProxySelector.setDefault(direct);
            gateway.stop(0);
        }
    }

    /** Server answers "0": the screens show its msg and stay. */
    @Test
    public void refusalsShowTheServersMessage() {
        String[] user = newUser("Nod");
        // The other tests log this kind of account in with secret1, so the six-character wrong12
        // passes the local checks and the server refuses it with its own message.
        waitForSnackbar(emailLogin(loginScreen(null), user[2], "wrong12"), "Wrong email or password");
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        // A random, well-formed address passes the format check, but the server has no account for
        // it.
        type(forget, R.id.forgetPasswordEmailEdText, "nobody" + UUID.randomUUID().toString().substring(0, 8) + "@mail.example");
        forget.findViewById(R.id.sendOTPBtn).performClick();
        waitForSnackbar(forget, "No account found with this email");
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // A made-up code with a valid-length password reaches the server, which refuses it.
        type(change, R.id.OTPEdText, "none");
        type(change, R.id.newPasswordEdText, "better1");
        change.findViewById(R.id.changePasswordBtn).performClick();
        waitForSnackbar(change, "Invalid or expired code");
        // signIn stores a session so the profile screen can save; the unknown referral code is
        // then refused and no screen is started.
        AppTestSupport.signIn(RuntimeEnvironment.getApplication(), user, "Nod");
        TellMeAboutYouActivity tell = Robolectric.buildActivity(TellMeAboutYouActivity.class).setup().get();
        type(tell, R.id.userFullNameEdtxt, "Nod Two");
        type(tell, R.id.ReferralCodeEdtxt, "NOSUCHCODE");
        tell.findViewById(R.id.saveBtn).performClick();
        waitForSnackbar(tell, "Invalid referral code");
        assertTrue(shadowOf(tell).peekNextStartedActivity() == null);
    }

    @Test
    public void cancelledGoogleSignInShowsFailure() {
        LoginActivity login = loginScreen(null);
        login.findViewById(R.id.googleLoginBtn).performClick();
        // A cancelled sign-in hands back no data Intent; the screen must report failure and stay
        // open.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        waitForSnackbar(login, "Failed to Login");
        assertFalse(login.isFinishing());
    }

    @Test
    public void apiCallHandsTheRawAnswerToItsListener() throws Exception {
        String[] answer = new String[1];
        // The one-element array lets the listener lambda store the answer for the test thread to
        // read. With nothing set on ApiCall, the server answers "Unknown method", and the listener
        // receives it as a raw String.
        new ApiCall(response -> answer[0] = response, RuntimeEnvironment.getApplication()).callApi();
        waitFor("the answer", () -> answer[0] != null);
        assertEquals("Unknown method", new JSONObject(answer[0]).getString("msg"));
    }

    /**
     * A null Intent builds the screen as if launched plainly; tests pass an Intent to replay
     * extras such as passwordChanged.
     */
    private static LoginActivity loginScreen(Intent intent) {
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private static LoginActivity emailLogin(LoginActivity login, String email, String password) {
        type(login, R.id.loginEmailEdText, email);
        type(login, R.id.loginPasswordEdText, password);
        login.findViewById(R.id.normalLoginBtn).performClick();
        // Idling the main looper runs what the click posted, so field errors and started
        // activities show on return; server replies can come later, which is why callers still use
        // waitFor.
        shadowOf(getMainLooper()).idle();
        return login;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String error(Activity activity, int id) {
        // String.valueOf turns a missing error into "null" instead of throwing, so a failed
        // assertion shows a readable value.
        return String.valueOf(((EditText) activity.findViewById(id)).getError());
    }


    /** The next screen the activity starts, checked to be of that class. */
    private static Intent started(Activity activity, Class<?> cls) {
        // Waits for any started Intent, then asserts that it is for cls; unlike MakerTest's next,
        // an unrelated Intent fails the test.
        waitFor(cls.getSimpleName(), () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static JSONObject detail(String token, String userid) throws Exception {
        // Unwraps the data object of a getUserDetail reply; a reply without data throws
        // JSONException.
        return api("method", "getUserDetail", "accesstoken", token, "userid", userid).getJSONObject("data");
    }

    /** The stored session, checked against the server: returns the user's profile there. */
    private static JSONObject signedIn(Activity login, String name) throws Exception {
        // Both the local session and the server's copy must carry the name, so a name stored only
        // locally fails here.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        AppPreference session = new AppPreference(login);
        assertTrue(session.isUserLogin());
        assertEquals(name, session.getUserName());
        JSONObject me = detail(session.getAccessToken(), session.getUserLoginID());
        assertEquals(name, me.getString("name"));
        return me;
    }

    /** Taps the photo and answers TedImagePicker's gallery (behind its proxy activity) with one image. */
    private static void pickPhoto(Activity tell) {
        // The camera and storage permissions are granted up front, so TedPermission's screen built
        // below has nothing left to ask.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(TedPermissionProvider.class, "com.alnomex.gifbook.tedpermissionprovider");
        // A fixed gallery URI served from the PNG bytes, so the upload and the later byte
        // comparison both see exactly PNG.
        Uri image = Uri.parse("content://media/external/images/media/7");
        shadowOf(tell.getContentResolver()).registerInputStreamSupplier(image, () -> new ByteArrayInputStream(PNG));
        tell.findViewById(R.id.addProfilePhotoImv).performClick();
        // Each screen in the chain is built in turn: the permission screen, then the proxy, whose
        // started gallery Intent is answered with the image under EXTRA_SELECTED_URI.
        Robolectric.buildActivity(TedPermissionActivity.class, started(tell, TedPermissionActivity.class)).setup();
        Activity proxy = Robolectric.buildActivity(ProxyActivity.class, started(tell, ProxyActivity.class)).setup().get();
        shadowOf(proxy).receiveResult(shadowOf(proxy).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("EXTRA_SELECTED_URI", image));
        shadowOf(getMainLooper()).idle();
    }

    /** The server's mails. */
    private static String outbox() throws Exception {
        // Reads the whole file on every call, so a regex over it sees every mail written so far.
        return new String(Files.readAllBytes(new File(dataDir(), "outbox.txt").toPath()));
    }

    /** Plays the Graph server's picture URLs, which no machine here reaches: Glide asks it first. */
    static final class GraphPictures implements ModelLoader<String, InputStream>, ModelLoaderFactory<String, InputStream> {
        @Override
        public LoadData<InputStream> buildLoadData(String url, int width, int height, Options options) {
            // The URL itself is the cache key, so each distinct picture URL is a separate Glide
            // entry.
            return new LoadData<>(new ObjectKey(url), new DataFetcher<InputStream>() {
                @Override
                public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
                    // Records the URL before answering, so a test can check which picture was
                    // requested.
                    graphUrl = url;
                    callback.onDataReady(new ByteArrayInputStream(PNG));
                }

                @Override
                public void cleanup() {
                }

                @Override
                public void cancel() {
                }

                @Override
                public Class<InputStream> getDataClass() {
                    return InputStream.class;
                }

                @Override
                public DataSource getDataSource() {
                    // REMOTE tells Glide the data came from the network, as a real Graph fetch
                    // would.
                    return DataSource.REMOTE;
                }
            });
        }

        @Override
        public boolean handles(String url) {
            // Only Graph URLs are taken over; every other string falls through to Glide's other
            // loaders.
            return url.startsWith("https://graph.facebook.com/");
        }

        @Override
        public ModelLoader<String, InputStream> build(MultiModelLoaderFactory factory) {
            // The loader holds no state, so one instance serves as its own factory.
            return this;
        }

        @Override
        public void teardown() {
        }
    }
}
