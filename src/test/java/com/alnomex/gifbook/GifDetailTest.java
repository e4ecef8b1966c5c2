/*
 * Opens FinalDisplayGif either from the intent a tapped feed row starts or from the one the
 * landing page starts when given push extras, then uses its like, report, share and Back controls.
 * Robolectric only records started activities, so each recorded intent is built into an activity
 * by hand and results are handed back with receiveResult. Effects are checked on the server
 * through FeedTest.likes, on screen through Snackbars and texts, and in the chooser intents that
 * sharing starts, whose files are compared byte for byte with TINY_GIF.
 */
package com.alnomex.gifbook;

import static com.alnomex.gifbook.AppTestSupport.api;
import static com.alnomex.gifbook.AppTestSupport.newUser;
import static com.alnomex.gifbook.AppTestSupport.signIn;
import static com.alnomex.gifbook.AppTestSupport.uploadGif;
import static com.alnomex.gifbook.AppTestSupport.waitFor;
import static com.alnomex.gifbook.AppTestSupport.waitForSnackbar;
import static com.alnomex.gifbook.FeedTest.answerDialog;
import static com.alnomex.gifbook.FeedTest.likes;
import static com.alnomex.gifbook.FeedTest.openFeed;
import static com.alnomex.gifbook.FeedTest.row;
import static com.alnomex.gifbook.FeedTest.tag;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.alnomex.gifbook.Activities.FinalDisplayGif;
import com.alnomex.gifbook.Activities.LandingPageActivity;
import com.alnomex.gifbook.Activities.LoginActivity;
import com.alnomex.gifbook.Fragments.gifDisplayFragment;
import com.alnomex.gifbook.Model.GIFModel;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The GIF detail (FinalDisplayGif) opened from the feed, a notification or a push deep link. */
@RunWith(RobolectricTestRunner.class)
public class GifDetailTest extends AppTestSupport {

    /**
     * The cast assumes the view with that id is a TextView.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Taps a share button and checks the one chooser it starts: an image/gif of the GIF's bytes.
     * The first share downloads the GIF off the UI thread, so the tap returns before the chooser.
     */
    static void share(FinalDisplayGif detail, int button, String app, boolean first) throws Exception {
        // FileProvider keeps the roots it read first in a static cache: those of an earlier test's files dir.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        detail.findViewById(button).performClick();
        // Only the first share returns before the chooser; later ones must have started it by the
        // time the click returns.
        assertEquals(first, shadowOf(detail).peekNextStartedActivity() == null);
        waitFor("the chooser", () -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent; for the generic share button its package is
        // null, giving e.g. "android.intent.action.SEND image/gif null".
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND + " image/gif " + app, send.getAction() + " " + send.getType() + " " + send.getPackage());
        Uri gif = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.alnomex.gifbook.provider", gif.getAuthority());
        // The shared file sits in the GIF folder of the external files dir under the URI's last
        // path segment; its bytes must equal those uploaded.
        File file = new File(new File(detail.getExternalFilesDir(null), "Gif"), gif.getLastPathSegment());
        assertArrayEquals(AppTestSupport.TINY_GIF, Files.readAllBytes(file.toPath()));
        // Null here shows that the tap started only the one chooser.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /** From the feed: like reaches the server, report shows its answer, each share button starts one share. */
    @Test
    public void tapGifOpensDetailToLikeReportAndShare() throws Exception {
        String gif = uploadGif(newUser("Ned"), "#" + tag());
        // Ola signs in, so her like is sent to the server instead of opening login.
        signIn(RuntimeEnvironment.getApplication(), newUser("Ola"), "Ola");
        gifDisplayFragment feed = openFeed();
        // The tap only records the detail intent; it is built into an activity on the next line.
        row(feed.fragmentGifDisplayBinding.GIFDisplayRecyclerView, 0).imageGifImv.performClick();
        Intent opened = shadowOf(feed.requireActivity()).getNextStartedActivity();
        FinalDisplayGif detail = Robolectric.buildActivity(FinalDisplayGif.class, opened).setup().get();
        // The white icon marks not liked; tapping it shows count 1 and the black icon before the
        // server answers.
        detail.findViewById(R.id.finalDislikeWhiteImv).performClick();
        assertEquals("1", text(detail, R.id.finalLikeCountTv));
        assertTrue(detail.findViewById(R.id.finalLikeBlackImv).isShown());
        waitFor("the like", () -> likes(gif).equals("1"));

        detail.findViewById(R.id.finalReportImv).performClick();
        answerDialog("spam");
        waitForSnackbar(detail, "Thank you, the GIF has been reported");

        // Only the first share passes true; afterwards the file is already on disk, so the chooser
        // starts during the click.
        share(detail, R.id.facebookShareImv, "com.facebook.katana", true);
        share(detail, R.id.whatsAppShareImv, "com.whatsapp", false);
        share(detail, R.id.twitterShareImv, "com.twitter.android", false);
        share(detail, R.id.shareIconImv, null, false);

        detail.onBackPressed();
        // Back returns RESULT_OK with the updated GIF, so is_like and likecount both read 1.
        GIFModel back = (GIFModel) shadowOf(detail).getResultIntent().getSerializableExtra("gifObject");
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals("1 1", back.getIs_like() + " " + back.getLikecount());
        // Back on the feed, its row shows the like made in the detail.
        shadowOf(feed.requireActivity()).receiveResult(opened, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        assertEquals("1", row(feed.fragmentGifDisplayBinding.GIFDisplayRecyclerView, 0).likeCountTv.getText().toString());
    }

    /**
     * From a push deep link, as a guest: the landing page opens the detail, which loads the GIF;
     * Like goes through login and is sent after it; share works; Back goes home. A GIF gone since
     * shows the server's "0" message.
     */
    @Test
    public void pushDeepLinkOpensDetailToLoginLikeAndShare() throws Exception {
        String[] pia = newUser("Pia");
        String gif = uploadGif(pia, "#" + tag());
        String[] quinn = newUser("Quinn");
        // Quinn's like sets the count to 1 before the guest opens the detail.
        api("method", "likeunlike", "accesstoken", quinn[1], "userid", quinn[0], "gifid", gif, "value", "1");
        Application app = RuntimeEnvironment.getApplication();
        // These push extras make the landing page start the detail for that GIF instead of only
        // showing the feed.
        LandingPageActivity landing = Robolectric.buildActivity(LandingPageActivity.class, new Intent(app, LandingPageActivity.class)
                .putExtra("notification_type", "1").putExtra("gifbookid", gif).putExtra("userid", pia[0])).setup().get();
        Intent open = shadowOf(landing).getNextStartedActivity();
        assertEquals(FinalDisplayGif.class.getName(), open.getComponent().getClassName());
        FinalDisplayGif detail = Robolectric.buildActivity(FinalDisplayGif.class, open).setup().get();
        // The report icon appears once the GIF is loaded, so its showing marks the load as done.
        waitFor("the GIF", () -> detail.findViewById(R.id.finalReportImv).isShown());
        assertEquals("1", text(detail, R.id.finalLikeCountTv));

        detail.findViewById(R.id.finalDislikeWhiteImv).performClick();
        Intent login = shadowOf(detail).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // As a guest the tap only starts login; the server's count is still 1.
        assertEquals("1", likes(gif));
        // Rex is signed in before RESULT_OK is delivered, so the like sent after login uses his
        // session and takes the count to 2.
        signIn(app, newUser("Rex"), "Rex");
        shadowOf(detail).receiveResult(login, Activity.RESULT_OK, null);
        assertEquals("2", text(detail, R.id.finalLikeCountTv));
        waitFor("the like", () -> likes(gif).equals("2"));
        // True here because this detail has not shared yet.
        share(detail, R.id.shareIconImv, null, true);

        detail.onBackPressed();
        // Opened from a push, Back starts the landing page with CLEAR_TASK instead of returning a
        // result.
        Intent home = shadowOf(detail).getNextStartedActivity();
        assertEquals(LandingPageActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        api("method", "deletegif", "accesstoken", pia[1], "userid", pia[0], "gifid", gif);
        // Rebuilt from the same push intent after the GIF was deleted, so loading it gets the
        // server's not-found message.
        FinalDisplayGif gone = Robolectric.buildActivity(FinalDisplayGif.class, open).setup().get();
        waitForSnackbar(gone, "GIF not found");
    }
}
