/*
 * Starts the test server, optionally seeds one GIF from a new user, launches LandingPageActivity
 * and waits until the home fragment has its hashtag adapter and either feed rows or the no-GIF
 * message. It then prints the screen's texts, draws the window into target/screen.png and asserts
 * that "All" and "Ad" are on screen.
 */
package com.alnomex.gifbook;

import static com.alnomex.gifbook.AppTestSupport.texts;
import static com.alnomex.gifbook.AppTestSupport.waitFor;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.alnomex.gifbook.Activities.LandingPageActivity;
import com.alnomex.gifbook.Fragments.gifDisplayFragment;

import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start: the launcher opens on the home tab with the hashtag strip and
 * the feed as the server answers them; prints the screen's texts and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTestSupport {

    @Test
    public void launcherShowsHomeFeed() throws Exception {
        AppTestSupport.startServer();
        // The gifbook.seed property defaults to "true"; any other value skips the upload, and the
        // wait then accepts the no-GIF message in place of feed rows.
        if (System.getProperty("gifbook.seed", "true").equals("true")) {
            AppTestSupport.uploadGif(AppTestSupport.newUser("Ada"), "#hello #world");
        }
        LandingPageActivity activity = Robolectric.buildActivity(LandingPageActivity.class).setup().get();
        waitFor("the home feed", () -> {
            gifDisplayFragment home = (gifDisplayFragment) activity.getSupportFragmentManager().findFragmentById(R.id.flFragment);
            // Each null check guards a poll that can run before the fragment or its binding
            // exists.
            return home != null && home.fragmentGifDisplayBinding != null
                    && home.fragmentGifDisplayBinding.HashTagsRecyclerView.getAdapter() != null
                    && (home.fragmentGifDisplayBinding.GIFDisplayRecyclerView.getChildCount() > 0
                    || home.fragmentGifDisplayBinding.noGIFErrorMsgTV.getVisibility() == View.VISIBLE);
        });
        View decor = activity.getWindow().getDecorView();
        List<String> onScreen = texts(decor);
        System.out.println("On screen: " + onScreen);
        // The class's NATIVE graphics mode makes draw fill the bitmap with real pixels; the
        // decor's laid-out size sets the image size.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(AppTestSupport.file("target/screen.png"))) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        // Passing the list as the message shows every text found when the check fails.
        assertTrue(onScreen.toString(), onScreen.contains("All"));
        assertTrue(onScreen.toString(), onScreen.contains("Ad"));
    }
}
