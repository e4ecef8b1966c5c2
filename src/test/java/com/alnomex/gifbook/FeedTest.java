/*
 * Drives the home feed fragment and the GIF list activity under Robolectric against the local API
 * server, arranging uploads, likes and deletions through direct HTTP calls and then checking both
 * what the screens show and what the server holds. Each test makes its own users and a fresh
 * hashtag, so GIFs left on the shared server by other tests don't match its filters. Screens are
 * built with Robolectric, then waitFor and settle run the main looper until Volley's replies
 * arrive. The static helpers here (settle, row, pull, find, answerDialog, likes, openFeed, tag)
 * are also used by GifDetailTest.
 */
package com.alnomex.gifbook;

import static android.os.Looper.getMainLooper;
import static com.alnomex.gifbook.AppTestSupport.api;
import static com.alnomex.gifbook.AppTestSupport.newUser;
import static com.alnomex.gifbook.AppTestSupport.signIn;
import static com.alnomex.gifbook.AppTestSupport.texts;
import static com.alnomex.gifbook.AppTestSupport.uploadGif;
import static com.alnomex.gifbook.AppTestSupport.waitFor;
import static com.alnomex.gifbook.AppTestSupport.waitForSnackbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alnomex.gifbook.Activities.GIFDisplayActivity;
import com.alnomex.gifbook.Activities.LandingPageActivity;
import com.alnomex.gifbook.Activities.LoginActivity;
import com.alnomex.gifbook.Adapters.GIFDisplayAdapter;
import com.alnomex.gifbook.Adapters.HashTagsAdapter;
import com.alnomex.gifbook.Fragments.gifDisplayFragment;
import com.alnomex.gifbook.Utils.AppPreference;
import com.alnomex.gifbook.databinding.GifdisplayDataLayoutBinding;

import java.lang.reflect.Field;
import java.time.Duration;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** The feed, GIF actions and a rejected token on the home feed (gifDisplayFragment) and on "my GIFs" (GIFDisplayActivity). */
@RunWith(RobolectricTestRunner.class)
public class FeedTest extends AppTestSupport {

    /**
     * nanoTime in base 36 gives a short letters-and-digits text that differs on each call within
     * the run; tests use it with "#" as a hashtag and bare as search text.
     */
    static String tag() {
        return "t" + Long.toString(System.nanoTime(), 36);
    }

    /** Lets frames, smooth scrolls and queued replies run. */
    static void settle() {
        // A one-element array because the lambda can only capture effectively final locals;
        // waitFor stops on the 11th call, so 11 × 300 ms = 3.3 s of looper time pass, with real 20
        // ms sleeps in between that let Volley's threads answer.
        int[] frames = {0};
        waitFor("time", () -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
            return ++frames[0] > 10;
        });
    }

    /**
     * setup() takes the activity through create, start and resume. The wait needs at least one GIF
     * on the server, so every caller uploads one first.
     */
    static gifDisplayFragment openFeed() {
        LandingPageActivity a = Robolectric.buildActivity(LandingPageActivity.class).setup().get();
        gifDisplayFragment f = (gifDisplayFragment) a.getSupportFragmentManager().findFragmentById(R.id.flFragment);
        waitFor("the feed", () -> f.GIFModels != null && f.GIFModels.size() > 0);
        settle();
        return f;
    }

    /**
     * Settling first lets layout bind the holder; findViewHolderForAdapterPosition gives null for
     * a position not laid out, so the cast then fails and the position must be on screen.
     */
    static GifdisplayDataLayoutBinding row(RecyclerView list, int position) {
        settle();
        return ((GIFDisplayAdapter.RecyclerviewHolder) list.findViewHolderForAdapterPosition(position)).layoutBinding;
    }

    /**
     * Invokes the listener kept in SwipeRefreshLayout's private mListener, the callback a real
     * pull gesture ends in, without running the spinner animation; the reflection depends on that
     * field name.
     */
    static void pull(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    static void scrollToEnd(RecyclerView list) {
        // 100000 pixels is far past the height of any page, so the list reaches its last row and
        // the app's load-more check sees the end; settle lets the smooth-scroll frames run.
        list.smoothScrollBy(0, 100000);
        settle();
    }


    /** Types a reason into the app's AlertDialog and presses OK. */
    static void answerDialog(String reason) {
        // The latest dialog shown; the cast holds only while the app builds its reason dialog as
        // an androidx AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView()).setText(reason);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Depth-first search that returns the first EditText found, or null when there is none; the
     * loop condition stops at the first hit, which in a SearchView is its inner text field.
     */
    static EditText find(View view) {
        EditText found = view instanceof EditText ? (EditText) view : null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = find(((ViewGroup) view).getChildAt(i));
        }
        return found;
    }

    /** The like count the server holds. */
    static String likes(String gifid) {
        // Calls getgifdetail without a token and reads likecount as a string, so the waits can
        // compare it with "0", "1" or "2".
        return api("method", "getgifdetail", "gifid", gifid).optJSONObject("data").optString("likecount");
    }

    /** Feed rules: a hashtag filters every page, the next page appends on scroll, an empty page changes nothing. */
    @Test
    public void hashtagFilterPagesAppendAndAnEmptyPageStops() throws Exception {
        // Twelve GIFs with one fresh tag: pages of 10 (as the first wait expects) give 10 on page
        // 1, 2 on page 2 and an empty page 3.
        String t = "#" + tag();
        String[] dan = newUser("Dan");
        for (int i = 0; i < 12; i++) {
            uploadGif(dan, t);
        }
        gifDisplayFragment feed = openFeed();
        pickTag(feed.fragmentGifDisplayBinding.HashTagsRecyclerView, t);
        waitFor("page 1 of " + t, () -> feed.GIFModels.size() == 10);

        RecyclerView list = feed.fragmentGifDisplayBinding.GIFDisplayRecyclerView;
        scrollToEnd(list);
        waitFor("page 2", () -> feed.GIFModels.size() > 10);
        scrollToEnd(list);
        // The second scroll asks for page 3, which comes back empty, so the count stays at 12 and
        // the no-GIF message stays hidden.
        assertEquals(12, list.getAdapter().getItemCount());
        assertTrue(feed.GIFModels.stream().allMatch(gif -> gif.getTags().equals(t)));
        assertFalse(feed.fragmentGifDisplayBinding.noGIFErrorMsgTV.isShown());
    }

    /** Taps hashtag t in a hashtag strip, whose rows are "All" and then the server's list. */
    static void pickTag(RecyclerView strip, String t) throws Exception {
        // Row 0 of the strip is "All", so the server's list index i is row i + 1: a tag at index 3
        // is tapped at row 4. If t is not in the list, getString throws once past the end.
        JSONArray tags = api("method", "gethashtagslist").getJSONArray("data");
        int position = 1;
        while (!tags.getString(position - 1).equals(t)) {
            position++;
        }
        // Copied into an effectively final local for the lambda; the strip must have more than row
        // rows for that row to exist.
        int row = position;
        waitFor("the hashtags", () -> strip.getAdapter().getItemCount() > row);
        // Scrolling the row into view makes layout create its holder before it is looked up and
        // clicked.
        strip.scrollToPosition(position);
        settle();
        ((HashTagsAdapter.RecyclerviewHolder) strip.findViewHolderForAdapterPosition(position)).layoutBinding.RadioHashtags.performClick();
    }

    /**
     * GIFDisplayActivity as the feed: the next page keeps the selected hashtag, and
     * clearing a search that was paged lists that hashtag from page 1 again.
     */
    @Test
    public void gifListPagesKeepHashtagAndClearedSearchStartsAtPageOne() throws Exception {
        String t = "#" + tag();
        String[] kim = newUser("Kim");
        for (int i = 0; i < 12; i++) {
            uploadGif(kim, t);
        }
        // The newest GIF has another tag, so the unfiltered pages differ from t's.
        uploadGif(kim, "#" + tag());
        // Without the fromMyGIF extra the activity lists the whole feed, with its hashtag strip.
        GIFDisplayActivity a = Robolectric.buildActivity(GIFDisplayActivity.class).setup().get();
        waitFor("the feed", () -> a.GIFModels.size() > 0);
        pickTag(a.layoutBinding.HashTagsRecyclerView, t);
        waitFor("page 1 of " + t, () -> a.GIFModels.size() == 10);
        RecyclerView list = a.layoutBinding.GIFDisplayRecyclerView;
        scrollToEnd(list);
        waitFor("page 2", () -> a.GIFModels.size() > 10);
        assertEquals(12, a.GIFModels.size());

        // Text set on the SearchView's field reaches the app's text listener; dropping "#" turns
        // "#tx" into "tx", which finds the 12 tagged GIFs paged as 10 + 2.
        EditText query = find(a.layoutBinding.searchView);
        query.setText(t.substring(1));
        waitFor("the search", () -> a.GIFModels.size() == 10);
        scrollToEnd(list);
        waitFor("page 2 of the search", () -> a.GIFModels.size() == 12);
        // Clearing must return to the selected hashtag at page 1, so 10 and not the 12 of the
        // paged search, and the newest, differently tagged GIF stays out.
        query.setText("");
        waitFor("page 1 of " + t + " again", () -> a.GIFModels.size() == 10);
        assertTrue(a.GIFModels.stream().allMatch(gif -> gif.getTags().equals(t)));
    }

    /** Search rules: search waits for 3 characters, filters, shows "No GIF found", and clearing lists all again. */
    @Test
    public void searchNeedsThreeCharsAndNoMatchShowsMessage() throws Exception {
        // Two of Eve's GIFs; only the second carries t, so a search for t matches exactly one.
        String t = tag();
        String[] eve = newUser("Eve");
        uploadGif(eve, "#plain");
        uploadGif(eve, "#" + t);
        gifDisplayFragment feed = openFeed();
        LandingPageActivity a = (LandingPageActivity) feed.requireActivity();
        a.toolbarBinding.invisibleRightIcon.performClick();
        EditText query = find(a.findViewById(R.id.searchView));
        // The first page's size, which clearing the search must give back.
        int all = feed.GIFModels.size();

        // Two characters, e.g. "tx" from "txyz", are below the three-character minimum, so even
        // after settle the list is unchanged.
        query.setText(t.substring(0, 2));
        settle();
        assertEquals(all, feed.GIFModels.size());
        query.setText(t);
        waitFor("the search", () -> feed.GIFModels.size() == 1);
        assertEquals("#" + t, row(feed.fragmentGifDisplayBinding.GIFDisplayRecyclerView, 0).hashTagsTv.getText().toString());

        // Prefixing "zq" gives a text that none of the uploaded tags matches, so the empty state
        // appears.
        query.setText("zq" + t);
        waitFor("no match", () -> feed.fragmentGifDisplayBinding.noGIFErrorMsgTV.isShown());
        assertTrue(texts(feed.requireView()).contains("No GIF found"));
        query.setText("");
        waitFor("the whole feed", () -> feed.GIFModels.size() == all);
    }

    /**
     * Offline shows the no-internet layout; pulling once online loads the newest GIFs first,
     * and a guest's like opens login. Offline and back once more, scrolling still loads page 2.
     */
    @Test
    public void offlineThenPullLoadsNewestGifs() throws Exception {
        // The first upload is the oldest of eleven, so with newest first it is index 10, the first
        // GIF of page 2.
        String t = "#" + tag();
        String[] fay = newUser("Fay");
        String eleventh = uploadGif(fay, t);
        for (int i = 0; i < 10; i++) {
            uploadGif(fay, t);
        }
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app find no connection when the screen is created.
        shadowOf(cm).setActiveNetworkInfo(null);
        LandingPageActivity a = Robolectric.buildActivity(LandingPageActivity.class).setup().get();
        settle();
        gifDisplayFragment feed = (gifDisplayFragment) a.getSupportFragmentManager().findFragmentById(R.id.flFragment);
        assertTrue(texts(feed.requireView()).contains("No internet connection"));
        RecyclerView list = feed.fragmentGifDisplayBinding.GIFDisplayRecyclerView;

        // Arguments: detailed state, type Wi-Fi, subtype 0, available, state connected, i.e.
        // online again before the pull.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        pull(feed.fragmentGifDisplayBinding.pullToRefreshLayout);
        waitFor("the feed", () -> feed.GIFModels.size() > 0);
        GifdisplayDataLayoutBinding first = row(list, 0);
        assertFalse(feed.fragmentGifDisplayBinding.noInternetConnectionLayout.getRoot().isShown());
        // One concatenated string checks name, hashtag and like count of the newest GIF at once.
        assertEquals("Fay " + t + " 0", first.usernameTv.getText() + " " + first.hashTagsTv.getText() + " " + first.likeCountTv.getText());
        assertTrue(first.dislikeImv.isShown() && first.reportImv.isShown() && !first.deleteBtn.isShown());
        // No session is stored in this test, so tapping the not-liked icon opens login instead of
        // liking, and the count stays "0".
        first.dislikeImv.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("0", row(list, 0).likeCountTv.getText().toString());

        shadowOf(cm).setActiveNetworkInfo(null);
        pull(feed.fragmentGifDisplayBinding.pullToRefreshLayout);
        // Checked without waiting: offline, the pull shows the no-internet layout at once.
        assertTrue(feed.fragmentGifDisplayBinding.noInternetConnectionLayout.getRoot().isShown());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        pull(feed.fragmentGifDisplayBinding.pullToRefreshLayout);
        waitFor("page 1", () -> feed.GIFModels.size() == 10);
        scrollToEnd(list);
        waitFor("page 2", () -> feed.GIFModels.size() > 10);
        // After the second pull the pages start again at 1, so page 2 still appends in order and
        // the oldest upload lands at index 10.
        assertEquals(eleventh, feed.GIFModels.get(10).getGifid());
    }

    /** A token the server rejects ("9") clears the session and opens login with its message. */
    @Test
    public void rejectedTokenClearsSessionAndOpensLogin() throws Exception {
        String[] gus = newUser("Gus");
        // The session keeps the real user id and email but a token the server won't accept.
        signIn(RuntimeEnvironment.getApplication(), new String[] {gus[0], "expired", gus[2]}, "Gus");
        LandingPageActivity a = Robolectric.buildActivity(LandingPageActivity.class).setup().get();
        // peek leaves the intent recorded, so getNextStartedActivity can still take it on the next
        // line.
        waitFor("the login screen", () -> shadowOf(a).peekNextStartedActivity() != null);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        AppPreference session = new AppPreference(a);
        assertFalse(session.isUserLogin());
        assertEquals("", session.getAccessToken());
        // The home screen's other calls may still answer (one sent after the session was cleared
        // is told to log in) and their Snackbar would take the place of the login screen's.
        letEarlierAnswersArrive();
        // Built from the intent the landing page started, so the login screen gets what the
        // landing page passed it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started).setup().get();
        waitForSnackbar(login, "Something went Wrong!,Please Login Again!");
    }

    /** GIF actions in the feed: like and unlike change the shown and the server's count; report; remove hides it from this user. */
    @Test
    public void likeReportAndRemoveInFeed() throws Exception {
        // An older GIF, so the feed is not empty once the removed one is gone.
        String older = uploadGif(newUser("Gil"), "#" + tag());
        String gif = uploadGif(newUser("Hal"), "#" + tag());
        // Ivy owns no GIFs, so row 0 is Hal's GIF, the newest, and the report and remove actions
        // are offered.
        signIn(RuntimeEnvironment.getApplication(), newUser("Ivy"), "Ivy");
        gifDisplayFragment feed = openFeed();
        RecyclerView list = feed.fragmentGifDisplayBinding.GIFDisplayRecyclerView;
        // The not-liked icon likes; the row updates before the server answers, so the shown count
        // is asserted at once and the server's count is waited for.
        row(list, 0).dislikeImv.performClick();
        GifdisplayDataLayoutBinding first = row(list, 0);
        assertEquals("1", first.likeCountTv.getText().toString());
        assertTrue(first.likeImv.isShown() && !first.dislikeImv.isShown());
        waitFor("the like", () -> likes(gif).equals("1"));
        first.likeImv.performClick();
        assertEquals("0", row(list, 0).likeCountTv.getText().toString());
        waitFor("the unlike", () -> likes(gif).equals("0"));

        // The report icon opens a popup menu with both report and remove; each choice then asks
        // for a reason in a dialog.
        row(list, 0).reportImv.performClick();
        pick(R.id.menu_report);
        answerDialog("spam");
        waitFor("the report", () -> "Reported GIF Successfully".equals(ShadowToast.getTextOfLatestToast()));
        row(list, 0).reportImv.performClick();
        pick(R.id.menu_remove);
        answerDialog("not for me");
        waitFor("the removal", () -> "Blocked this GIF successfully".equals(ShadowToast.getTextOfLatestToast()));
        // After removal a refresh must show Gil's older GIF first, since Hal's is hidden for Ivy.
        pull(feed.fragmentGifDisplayBinding.pullToRefreshLayout);
        waitFor("the refreshed feed", () -> feed.GIFModels.size() > 0 && feed.GIFModels.get(0).getGifid().equals(older));
    }

    /**
     * Calls the popup's click listener with the item found by id, as a tap on that item would.
     */
    static void pick(int item) {
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
    }

    /** GIF actions in "my GIFs": own GIFs show Delete; deleting removes it; one deleted elsewhere shows the server's message. */
    @Test
    public void myGifsDeleteOwnGifAndAGoneGifShowsMessage() throws Exception {
        // Two GIFs of Lea's; she signs in so "my GIFs" lists exactly these.
        String[] lea = newUser("Lea");
        String older = uploadGif(lea, "#" + tag());
        uploadGif(lea, "#" + tag());
        signIn(RuntimeEnvironment.getApplication(), lea, "Lea");
        GIFDisplayActivity a = Robolectric.buildActivity(GIFDisplayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GIFDisplayActivity.class).putExtra("fromMyGIF", true)).setup().get();
        waitFor("my GIFs", () -> a.GIFModels.size() == 2);
        GifdisplayDataLayoutBinding first = row(a.layoutBinding.GIFDisplayRecyclerView, 0);
        // Own GIFs show Delete instead of Report, and "my GIFs" has no hashtag strip.
        assertTrue(first.deleteBtn.isShown() && !first.reportImv.isShown() && !a.layoutBinding.HashTagsRecyclerView.isShown());
        first.deleteBtn.performClick();
        waitForSnackbar(a, "GIF deleted Sucessfully..");
        // Deleting the newest leaves the older one at index 0; the server's list for Lea confirms
        // one GIF is left.
        assertEquals(older, a.GIFModels.get(0).getGifid());
        assertEquals(1, api("method", "getusergif", "accesstoken", lea[1], "userid", lea[0], "page", "1").getJSONArray("data").length());

        // Deleted through the API, the GIF still shows on screen, so tapping Delete gets the
        // server's not-found answer.
        api("method", "deletegif", "accesstoken", lea[1], "userid", lea[0], "gifid", older);
        row(a.layoutBinding.GIFDisplayRecyclerView, 0).deleteBtn.performClick();
        waitForSnackbar(a, "GIF not found");
    }
}
