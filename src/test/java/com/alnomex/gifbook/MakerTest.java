/*
 * Drives the app's GIF-making screens in Robolectric with native graphics. Photos, a trimmed video
 * or a meme clip go through their screens to a GIF file, which is then tagged, uploaded and
 * fetched back from the server's feed. Each screen is built from the Intent the previous one
 * started, found by next, which drains the application's started-activity queue until one for the
 * wanted class appears. Clip lengths and frames are supplied to the media shadows by video, photos
 * are written as PNG files by image and save, and frames decodes the resulting GIF with ImageIO so
 * tests can assert frame count, size, colour and delay.
 */
package com.alnomex.gifbook;

import static android.os.Looper.getMainLooper;
import static com.alnomex.gifbook.AppTestSupport.api;
import static com.alnomex.gifbook.AppTestSupport.waitFor;
import static com.alnomex.gifbook.AppTestSupport.waitForSnackbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alnomex.gifbook.Activities.AddTagToGifActivity;
import com.alnomex.gifbook.Activities.CreateMemeActivity;
import com.alnomex.gifbook.Activities.FinalDisplayGif;
import com.alnomex.gifbook.Activities.GifSpeedSettingActivity;
import com.alnomex.gifbook.Activities.LandingPageActivity;
import com.alnomex.gifbook.Activities.LoginActivity;
import com.alnomex.gifbook.Activities.PhotosToGifActivity;
import com.alnomex.gifbook.Activities.TrimVideoActivity;
import com.alnomex.gifbook.Activities.VideoToGifActivity;
import com.gun0912.tedpermission.TedPermissionActivity;
import com.gun0912.tedpermission.provider.TedPermissionProvider;
import com.warkiz.widget.IndicatorSeekBar;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * The GIF maker: photos, a video or a meme made into a GIF that the JDK's GIF decoder
 * reads back, the upload with tags, and media shared into the app. Native graphics, so frames and
 * sticker canvases have real pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MakerTest extends AppTestSupport {

    /**
     * The application for this test, used as the Context for Intents, files and shadows.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The server and TedPermission's content provider, under this authority, are set up before
        // any screen is built.
        AppTestSupport.startServer();
        Robolectric.setupContentProvider(TedPermissionProvider.class, "com.alnomex.gifbook.tedpermissionprovider");
    }

    @Test
    public void photosWithTextBecomeAnUploadedGif() throws Exception {
        String[] user = signedIn();
        // Checks only that the photo button leads to TedPermission's screen; the picked list below
        // is built by hand.
        pickerStartedBy(R.id.photosToGifBtn);
        // TedImagePicker's own screen is not driven: this is what its callback hands on.
        ArrayList<String> picked = new ArrayList<>(List.of(image("a.png", 40, 30, Color.RED), image("b.png", 30, 40, Color.BLUE)));
        // Two photos with different sizes and colours reach the speed screen under imageURis.
        GifSpeedSettingActivity speed = Robolectric.buildActivity(GifSpeedSettingActivity.class,
                new Intent(app, GifSpeedSettingActivity.class).putStringArrayListExtra("imageURis", picked)).setup().get();
        ((IndicatorSeekBar) speed.findViewById(R.id.gifSpeedSeekBar)).setProgress(5);
        // Progress 5 is shown on the label with two decimals.
        assertEquals("5.00", ((TextView) speed.findViewById(R.id.speedTv)).getText().toString());
        speed.findViewById(R.id.readyBtn).performClick();
        PhotosToGifActivity photos = open(PhotosToGifActivity.class);
        // The preview counts as ready once layout has given the canvas a positive width.
        waitFor("the preview", () -> photos.findViewById(R.id.mainCanvas).getLayoutParams().width > 0);
        // Both screens resize the frames into their measured GIF layout, not the photos' sizes.
        assertEquals(photos.findViewById(R.id.mainGifLayout).getWidth(), photos.findViewById(R.id.mainCanvas).getLayoutParams().width);
        addText(photos, "hello");
        photos.findViewById(R.id.nextBtn).performClick();
        FinalDisplayGif result = open(FinalDisplayGif.class);
        File dir = new File(app.getExternalFilesDir(null), "Gif");
        // The GIF must be the only file in the app's external Gif folder, and the condition also
        // waits until it is non-empty.
        waitFor("the GIF file", () -> dir.list() != null && dir.list().length == 1 && dir.listFiles()[0].length() > 0);
        View layout = result.findViewById(R.id.mainGifLayout);
        // Each frame must carry a delay of 20 hundredths of a second, which is 5 frames a second,
        // the value set on the speed bar.
        List<BufferedImage> frames = frames(upload(result, user), 20);
        // One frame per photo, each in the measured GIF layout's size rather than 40x30 or 30x40.
        assertEquals(2, frames.size());
        assertEquals(layout.getWidth(), frames.get(1).getWidth());
        assertEquals(layout.getHeight(), frames.get(1).getHeight());
    }

    @Test
    public void videoIsTrimmedCompressedAndMadeIntoAnUploadedGif() throws Exception {
        String[] user = signedIn();
        pickerStartedBy(R.id.videoToGifBtn);
        // The trimmer's output URI is what the speed screen carries on, so the clip's frames are
        // registered for that URI and not for the 64-byte input file.
        Intent speedIntent = trim(new Intent(app, TrimVideoActivity.class).putExtra("videoURis", clip("v.mp4").toString()), GifSpeedSettingActivity.class);
        // 1600 ms with a frame every 500 ms registers frames at 0, 500, 1000 and 1500 ms.
        video(speedIntent.getStringExtra("videoURis"), 1600, 500, Color.GREEN);
        Robolectric.buildActivity(GifSpeedSettingActivity.class, speedIntent).setup().get().findViewById(R.id.readyBtn).performClick();
        VideoToGifActivity maker = open(VideoToGifActivity.class);
        waitFor("the preview", () -> maker.findViewById(R.id.mainCanvas).getLayoutParams().width > 0);
        maker.findViewById(R.id.nextBtn).performClick();
        FinalDisplayGif result = open(FinalDisplayGif.class);
        View layout = maker.findViewById(R.id.mainGifLayout);
        List<BufferedImage> frames = frames(upload(result, user), 100);
        // Three frames, each with a delay of 100 hundredths, one second.
        assertEquals(3, frames.size());
        assertEquals(layout.getWidth(), frames.get(0).getWidth());
        assertEquals(layout.getHeight(), frames.get(0).getHeight());
    }

    @Test
    public void memeGetsTextAndImageStickersDrawnIntoItsFrames() throws Exception {
        pickerStartedBy(R.id.makeMemeBtn);
        // forMeme sends the trimmed clip to the meme screen instead of the speed screen.
        Intent memeIntent = trim(new Intent(app, TrimVideoActivity.class).putExtra("videoURis", clip("m.mp4").toString())
                .putExtra("forMeme", true), CreateMemeActivity.class);
        // 800 ms with a frame every 250 ms registers frames at 0, 250, 500 and 750 ms.
        video(memeIntent.getStringExtra("videoURis"), 800, 250, Color.GREEN);
        CreateMemeActivity meme = Robolectric.buildActivity(CreateMemeActivity.class, memeIntent).setup().get();
        waitFor("the preview", () -> meme.findViewById(R.id.mainCanvas).getLayoutParams().width > 0);
        addText(meme, "meme");
        RecyclerView strip = meme.findViewById(R.id.stickerRecyclerView);
        // The second sticker in the strip is tapped; with the text, the canvas then holds two
        // overlay views.
        strip.getChildAt(1).performClick();
        assertEquals(2, ((ViewGroup) meme.findViewById(R.id.mainCanvas)).getChildCount());
        meme.findViewById(R.id.nextBtn).performClick();
        Intent shown = next(FinalDisplayGif.class);
        // The meme result carries a file path under videoURis, so its GIF is read straight from
        // disk, at 33 hundredths per frame.
        List<BufferedImage> frames = frames(Files.readAllBytes(new File(shown.getStringExtra("videoURis")).toPath()), 33);
        assertEquals(3, frames.size());
        BufferedImage last = frames.get(2);
        // The centre of the last frame must differ from the plain green of the source frames, so
        // something was drawn over it; only the RGB bits are compared.
        assertNotEquals(Color.GREEN & 0xFFFFFF, last.getRGB(last.getWidth() / 2, last.getHeight() / 2) & 0xFFFFFF);
    }

    @Test
    public void sharedClipGoesToTrimmingAndOtherFilesAreRefused() throws Exception {
        // A feed with hashtags, so no "no hashtags" Snackbar takes the refusal's place.
        AppTestSupport.uploadGif(AppTestSupport.newUser("Sharer"), "#shared");
        Uri clip = Uri.parse("content://media/external/shared/clip.mp4");
        // 64 zero bytes are enough for the shared URI to open.
        shadowOf(app.getContentResolver()).registerInputStream(clip, new ByteArrayInputStream(new byte[64]));
        // An ACTION_SEND with EXTRA_STREAM on the landing page; an .mp4 must go to trimming with
        // the URI's path kept.
        share(LandingPageActivity.class, clip);
        Intent trimIntent = next(TrimVideoActivity.class);
        assertTrue(trimIntent.getStringExtra("videoURis").endsWith("/clip.mp4"));
        // Trimming a shared clip leads to the meme screen.
        trim(trimIntent, CreateMemeActivity.class);

        Uri text = Uri.parse("content://media/external/shared/notes.txt");
        shadowOf(app.getContentResolver()).registerInputStream(text, new ByteArrayInputStream(new byte[8]));
        // A .txt share is refused with the red Snackbar, and no screen is started.
        assertRefused(share(LandingPageActivity.class, text));
        assertNull(shadowOf(app).getNextStartedActivity());

        Uri gif = Uri.parse("content://media/external/shared/funny.gif");
        // The GIF gets retriever frames and a duration but no player info, since video skips .gif
        // URIs.
        video(gif.toString(), 500, 250, Color.YELLOW);
        Activity meme = share(CreateMemeActivity.class, gif);
        waitFor("the preview", () -> meme.findViewById(R.id.mainCanvas).getLayoutParams().width > 0);
        // A .png shared to the meme screen is refused; after a second the screen moves on to the
        // landing page.
        assertRefused(share(CreateMemeActivity.class, Uri.parse("content://media/external/shared/photo.png")));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        next(LandingPageActivity.class);
        // A gallery GIF's path has no dot: refused the same way, not a crash.
        assertRefused(share(CreateMemeActivity.class, Uri.parse("content://media/external/images/media/77")));
        // The same one-second wait before the move to the landing page.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        next(LandingPageActivity.class);
    }

    @Test
    public void encoderKeepsFirstSizeColoursAndADefaultDelay() throws Exception {
        // A gradient gives most pixels distinct colours, so colour mapping errors show: red goes
        // up to 238, green up to 178 and blue up to 208.
        Bitmap gradient = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 90; y++) {
                gradient.setPixel(x, y, Color.rgb(x * 2, y * 2, (x + y) % 256));
            }
        }
        // The second image is 20x50 and solid blue, unlike the first's 120x90.
        ArrayList<String> uris = new ArrayList<>(List.of(save("g.png", gradient), image("s.png", 20, 50, Color.BLUE)));
        // A rate below 1 is truncated to 0, which leaves the encoder's default delay.
        // Created only: with no layout pass the screen makes no GIF of its own, and keeps the sizes.
        PhotosToGifActivity photos = Robolectric.buildActivity(PhotosToGifActivity.class, new Intent(app, PhotosToGifActivity.class)
                .putStringArrayListExtra("imageURis", uris).putExtra("FramePerSecond", "0.5")).create().get();
        // generateGIF is called directly; both frames must be 120x90, the first image's size, with
        // delay 10.
        List<BufferedImage> frames = frames(photos.generateGIF(), 10);
        assertEquals(2, frames.size());
        for (BufferedImage frame : frames) {
            assertEquals(120, frame.getWidth());
            assertEquals(90, frame.getHeight());
        }
        // Samples every 7th column and every 5th row; each channel must be within 24 of the
        // source, allowing for GIF's 256-colour palette.
        for (int x = 0; x < 120; x += 7) {
            for (int y = 0; y < 90; y += 5) {
                assertClose(gradient.getPixel(x, y), frames.get(0).getRGB(x, y));
                assertClose(Color.BLUE, frames.get(1).getRGB(x, y));
            }
        }
    }

    @Test
    public void uploadNeedsASessionAndAtLeastOneTag() throws Exception {
        // No file behind the path: nothing may be uploaded here.
        AddTagToGifActivity tags = Robolectric.buildActivity(AddTagToGifActivity.class,
                new Intent(app, AddTagToGifActivity.class).putExtra("shareGif", app.getCacheDir() + "/none.gif")).setup().get();
        // Without a session, submitting sends the user to the login screen.
        tags.findViewById(R.id.submitBtn).performClick();
        next(LoginActivity.class);
        String[] user = signedIn();
        tags.findViewById(R.id.submitBtn).performClick();
        // With a session but no tags, a red Snackbar asks for at least one.
        assertEquals(app.getColor(R.color.red), colour(waitForSnackbar(tags, "Please Enter atLeast one tag!")));
        ((TextView) tags.findViewById(R.id.nachoHashTagsEdText)).setText("  \n ");
        // Spaces and a newline alone count as no tag, and this path shows its own wording of the
        // message.
        tags.findViewById(R.id.submitBtn).performClick();
        waitForSnackbar(tags, "Please Enter atleast one tag!");
        // The server lists no GIF for the user, so neither submit uploaded anything.
        assertEquals("0", api("method", "getusergif", "accesstoken", user[1], "userid", user[0]).getString("success"));
    }

    @Test
    public void failedTrimOrCompressionIsToldAndGoesNoFurther() {
        // A file URI in the cache that was never written.
        Uri gone = Uri.fromFile(new File(app.getCacheDir(), "gone.mp4"));
        TrimVideoActivity trim = Robolectric.buildActivity(TrimVideoActivity.class,
                new Intent(app, TrimVideoActivity.class).putExtra("videoURis", gone.toString())).setup().get();
        trim.findViewById(R.id.btnSaveVideo).performClick();
        // The failed save is reported in a Toast, and the progress dialog is dismissed afterwards.
        waitFor("the trim error", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Unable to save the video"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The trimmer reporting a clip the compressor cannot read.
        trim.getResult(gone);
        waitFor("the compression error", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Compression failed"));
        // Neither failure starts another screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private String[] signedIn() {
        // Creates a user and stores its session in the app; the returned array serves later server
        // checks.
        String[] user = AppTestSupport.newUser("Maker");
        AppTestSupport.signIn(app, user, "Maker");
        return user;
    }

    /** The maker tab's button asks for storage access first, which starts TedPermission's screen. */
    private void pickerStartedBy(int button) {
        LandingPageActivity landing = Robolectric.buildActivity(LandingPageActivity.class).setup().get();
        ((ViewGroup) landing.findViewById(R.id.bottomNavigation)).getChildAt(1).performClick();
        // Idling runs the tab switch before the maker's button is clicked.
        shadowOf(getMainLooper()).idle();
        landing.findViewById(button).performClick();
        next(TedPermissionActivity.class);
    }

    /** Saves the clip through the trimmer and compressor stand-ins; returns the next screen's Intent. */
    private Intent trim(Intent intent, Class<?> then) {
        Robolectric.buildActivity(TrimVideoActivity.class, intent).setup().get().findViewById(R.id.btnSaveVideo).performClick();
        return next(then);
    }

    /** Tags the shown GIF "a b", uploads it and returns the GIF the server's feed now serves for the user. */
    private byte[] upload(Activity result, String[] user) throws Exception {
        result.findViewById(R.id.nextBtn).performClick();
        AddTagToGifActivity tags = open(AddTagToGifActivity.class);
        ((TextView) tags.findViewById(R.id.nachoHashTagsEdText)).setText("a b");
        tags.findViewById(R.id.submitBtn).performClick();
        // The upload ends with this Toast, and the move to the landing page is consumed so it does
        // not block later lookups.
        waitFor("the upload", () -> "GIF Uploaded.".equals(ShadowToast.getTextOfLatestToast()));
        next(LandingPageActivity.class);
        // Scans the first page of the public feed for the user's GIF, where the typed tags "a b"
        // must be stored as "#a #b"; if no entry matches, the test fails and shows the feed.
        JSONArray feed = api("method", "getallgif", "page", "1").getJSONArray("data");
        for (int i = 0; i < feed.length(); i++) {
            JSONObject gif = feed.getJSONObject(i);
            if (gif.getString("userid").equals(user[0])) {
                assertEquals("#a #b", gif.getString("tags"));
                try (InputStream in = new URL(AppTestSupport.host() + "/image/gif/" + gif.getString("image")).openStream()) {
                    return in.readAllBytes();
                }
            }
        }
        throw new AssertionError("not in the feed: " + feed);
    }

    private void addText(Activity screen, String text) {
        screen.findViewById(R.id.addText_Btn).performClick();
        // The text dialog is an AppCompat AlertDialog whose custom view holds the EditText as its
        // first child.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the positive button's work add the text to the canvas before the caller goes
        // on.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * What the platform's retriever knows of a clip: its length and a frame per step. The player
     * knows its length too, unless it is a GIF, which a device's player cannot open.
     */
    private void video(String uri, int millis, int stepMillis, int color) {
        // Shadow metadata is keyed by this data source, so it applies only when the app opens the
        // very same URI.
        DataSource source = DataSource.toDataSource(app, Uri.parse(uri));
        if (!uri.endsWith(".gif")) {
            ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(millis, 0));
        }
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(millis));
        // One 60x40 frame per step, registered in microseconds (t * 1000), the unit the
        // retriever's frame times use.
        for (int t = 0; t < millis; t += stepMillis) {
            Bitmap frame = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
            frame.eraseColor(color);
            ShadowMediaMetadataRetriever.addFrame(source, t * 1000L, frame);
        }
    }

    private Uri clip(String name) throws Exception {
        File file = new File(app.getCacheDir(), name);
        // 64 zero bytes: the file only has to exist, since frames come from the retriever
        // registrations.
        Files.write(file.toPath(), new byte[64]);
        return Uri.fromFile(file);
    }

    private String image(String name, int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return save(name, bitmap);
    }

    private String save(String name, Bitmap bitmap) throws Exception {
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the saved pixels are exactly the bitmap's.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file).toString();
    }

    private Activity share(Class<? extends Activity> screen, Uri uri) {
        // setClass sends the share straight to the given screen, with the URI under EXTRA_STREAM
        // as a real share would carry it.
        return Robolectric.buildActivity(screen, new Intent(Intent.ACTION_SEND).setClass(app, screen)
                .putExtra(Intent.EXTRA_STREAM, uri)).setup().get();
    }

    private static void assertRefused(Activity screen) {
        // A refusal is this Snackbar, drawn in red.
        assertEquals(Color.RED, colour(waitForSnackbar(screen, "Invalid File Format...")));
    }

    /** The colour a view is drawn in at its left edge, half way down. */
    private static int colour(View view) {
        // Draws the view into an offscreen bitmap and samples one pixel in from the left edge,
        // half way down.
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shot.getPixel(1, view.getHeight() / 2);
    }

    private <T extends Activity> T open(Class<T> screen) {
        // Builds the screen from the next Intent started for it.
        return Robolectric.buildActivity(screen, next(screen)).setup().get();
    }

    /** The next started Intent for that screen, skipping others (e.g. the landing page's own). */
    private Intent next(Class<?> screen) {
        Intent[] found = new Intent[1];
        waitFor(screen.getSimpleName(), () -> {
            // Each poll consumes one started Intent, and any that are not for the screen are
            // dropped, so they cannot be found later.
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                found[0] = intent;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Decodes a GIF with the JDK's reader, checking every frame's delay (1/100 s). */
    private static List<BufferedImage> frames(byte[] gif, int delay) throws Exception {
        // The first GIF reader the JDK offers; getNumImages(true) scans the whole stream to count
        // frames.
        ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
        reader.setInput(ImageIO.createImageInputStream(new ByteArrayInputStream(gif)));
        List<BufferedImage> frames = new ArrayList<>();
        for (int i = 0; i < reader.getNumImages(true); i++) {
            IIOMetadataNode tree = (IIOMetadataNode) reader.getImageMetadata(i).getAsTree("javax_imageio_gif_image_1.0");
            // delayTime in each frame's GraphicControlExtension is in hundredths of a second and
            // must equal delay.
            assertEquals(String.valueOf(delay), ((IIOMetadataNode) tree.getElementsByTagName("GraphicControlExtension").item(0)).getAttribute("delayTime"));
            frames.add(reader.read(i));
        }
        return frames;
    }

    private static void assertClose(int expected, int actual) {
        // Compares blue, green and red at shifts 0, 8 and 16, ignoring alpha. For example,
        // 0xFF0000 read back as 0xF01008 passes, since the channels differ by 15, 16 and 8.
        for (int shift = 0; shift < 24; shift += 8) {
            assertTrue(Integer.toHexString(expected) + " read back as " + Integer.toHexString(actual),
                    Math.abs((expected >> shift & 255) - (actual >> shift & 255)) <= 24);
        }
    }
}
