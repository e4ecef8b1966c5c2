/*
 * Checks the notification history under Robolectric against a local server: the bell screen opened
 * from the landing page and the landing page's own notifications tab. inbox seeds one follow and
 * then a chosen number of likes, signs the owner in, builds the landing page and waits for its
 * badge. The tests then load the list a page at a time by scrolling to the end, tap rows, and
 * check read marks both on screen and through the server's unread count. The fields me, fan, gif
 * and landing are set only by inbox, so each test calls it before any helper that reads them. With
 * 11 likes there are 12 notifications, which the tests expect as a first page of 10 rows and a
 * second page of 2.
 */
package com.alnomex.gifbook;

import static android.os.Looper.getMainLooper;
import static com.alnomex.gifbook.AppTestSupport.api;
import static com.alnomex.gifbook.AppTestSupport.newUser;
import static com.alnomex.gifbook.AppTestSupport.texts;
import static com.alnomex.gifbook.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnomex.gifbook.Activities.FinalDisplayGif;
import com.alnomex.gifbook.Adapters.MyNotificationAdapter;
import com.alnomex.gifbook.Activities.LandingPageActivity;
import com.alnomex.gifbook.Activities.MyNotificationsActivity;
import com.alnomex.gifbook.Activities.MyProfileActivity;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The notification history (bell screen and tab), paging, read marks and the badge. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest extends AppTestSupport {

    /**
     * Each user array holds the user id at index 0 and the access token at index 1, as the api
     * calls pass them.
     */
    String[] me;
    String[] fan;
    String gif;
    /**
     * The landing page's controller is kept so tests can read its badge and pause and resume it to
     * force a reload.
     */
    ActivityController<LandingPageActivity> landing;

    /** Signs in a user with `likes` like notifications on top of one older follow notification. */
    void inbox(int likes) {
        AppTestSupport.startServer();
        me = newUser("Nia");
        fan = newUser("Fan");
        // The follow is made before any like, so it is the oldest notification and lands last in
        // the newest-first list, at index likes.
        api("method", "follow", "accesstoken", fan[1], "userid", fan[0], "follow_id", me[0], "is_following", "0");
        gif = AppTestSupport.uploadGif(me, "#n");
        for (int i = 0; i < likes; i++) {
            // Likers are new users named Lee0 upward, so with 11 likes Lee10 is the newest and
            // Lee0 the oldest like.
            String[] liker = newUser("Lee" + i);
            api("method", "likeunlike", "accesstoken", liker[1], "userid", liker[0], "gifid", gif, "value", "1");
        }
        AppTestSupport.signIn(RuntimeEnvironment.getApplication(), me, "Nia");
        landing = Robolectric.buildActivity(LandingPageActivity.class).setup();
        // The follow counts as well, so the badge reads likes + 1: inbox(11) waits for "12" and
        // inbox(0) waits for "1".
        waitBadge(String.valueOf(likes + 1));
    }

    void waitBadge(String count) {
        TextView badge = landing.get().findViewById(R.id.cartBadge);
        // Polled rather than asserted once, because the badge is filled from an asynchronous
        // server answer.
        waitFor("badge " + count, () -> badge.getText().toString().equals(count));
    }

    String unread() {
        // Reads the unread count straight from the server, so read marks are checked apart from
        // the screen; optString gives the value of data.is_read as text.
        return api("method", "getreadnotificationcount", "accesstoken", me[1], "userid", me[0]).optJSONObject("data").optString("is_read");
    }

    static RecyclerView rows(Activity activity, int count) {
        waitFor(count + " rows", () -> {
            RecyclerView rv = activity.findViewById(R.id.myNotificationsRv);
            // Passes only when the adapter holds exactly count items and at least one row is laid
            // out, so row() can then find view holders.
            return rv != null && rv.getAdapter().getItemCount() == count && rv.getChildCount() > 0;
        });
        // Looked up again because the list may not exist until the wait above has passed.
        return activity.findViewById(R.id.myNotificationsRv);
    }

    /** Flings to the last row and lets the scroll settle, as the paging listener waits for. */
    static void scrollToEnd(RecyclerView rv) {
        rv.smoothScrollToPosition(rv.getAdapter().getItemCount() - 1);
        // Advancing the main looper clock by three seconds lets the smooth scroll finish, so the
        // end-of-list check can ask for the next page.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    static View row(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition finds only rows that are laid out, so callers scroll to
        // a row before reading it.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String content(View row) {
        return ((TextView) row.findViewById(R.id.TvNotificationContent)).getText().toString();
    }

    static int background(View row) {
        // Expects a plain colour background and returns its ARGB value; these tests treat
        // 0xFFFFFFFF as read and 0xFFDBDBDB as unread.
        return ((ColorDrawable) row.findViewById(R.id.mainLayout).getBackground()).getColor();
    }

    MyNotificationsActivity openBell() {
        landing.get().findViewById(R.id.notificationMainLayout).performClick();
        // Robolectric does not launch the started screen, so its intent is taken from the shadow's
        // queue and built here with the same extras.
        Intent started = shadowOf(landing.get()).getNextStartedActivity();
        assertEquals(MyNotificationsActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(MyNotificationsActivity.class, started).setup().get();
    }

    @Test
    public void bellPagesHistoryAndTapOpensFollowerProfile() {
        inbox(11);
        MyNotificationsActivity screen = openBell();
        // The first page holds rows 0 to 9, newest first, so Lee10's like comes first.
        RecyclerView rv = rows(screen, 10);
        assertEquals("Lee10 liked your post.", content(row(rv, 0)));
        scrollToEnd(rv);
        rows(screen, 12);
        // Scrolling a second time lays out position 11, the follow, before row() reads it.
        scrollToEnd(rv);
        View follow = row(rv, 11);
        assertEquals("Fan started following you.", content(follow));
        follow.findViewById(R.id.TvNotificationContent).performClick();
        // Opening one notification marks it read on the server: 12 unread become 11.
        waitFor("one read", () -> unread().equals("11"));
        Intent started = shadowOf(screen).getNextStartedActivity();
        // The follow notification opens the follower's profile and passes their user id as value1.
        assertEquals(fan[0], started.getStringExtra("value1"));
        Activity profile = Robolectric.buildActivity(MyProfileActivity.class, started).setup().get();
        waitFor("the follower's profile", () -> texts(profile.getWindow().getDecorView()).contains("Fan"));
    }

    @Test
    public void notificationsTabPagesTapOpensGifAndReadsAll() {
        inbox(11);
        LandingPageActivity activity = landing.get();
        ((ViewGroup) activity.findViewById(R.id.bottomNavigation)).getChildAt(2).performClick();
        RecyclerView rv = rows(activity, 10);
        scrollToEnd(rv);
        rows(activity, 12);
        scrollToEnd(rv);
        // Rows 0 to 9 are Lee10 down to Lee1, so position 10, the first row of page 2, is Lee0's
        // like.
        View like = row(rv, 10);
        assertEquals("Lee0 liked your post.", content(like));
        // A like notification opens the liked GIF through the user photo, flagged as coming from a
        // notification.
        like.findViewById(R.id.ImvUserPhoto).performClick();
        waitFor("one read", () -> unread().equals("11"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FinalDisplayGif.class.getName(), started.getComponent().getClassName());
        assertEquals(gif, started.getStringExtra("gifId"));
        assertTrue(started.getBooleanExtra("isfromnotification", false));
        activity.findViewById(R.id.readAllBtn).performClick();
        waitFor("all read", () -> unread().equals("0"));
        waitBadge("0");
        // Read-all reloads only page 1: the count goes back from 12 to 10 and the top row turns
        // white.
        waitFor("page 1 redrawn read", () -> rv.getAdapter().getItemCount() == 10 && background(rv.getChildAt(0)) == 0xFFFFFFFF);

        // Resumed twice before the first reload's answer, with three new likes in between: page 1 shows once.
        landing.pause().resume();
        // The three new likes come from New0 to New2, so New2 must head the single page that is
        // left after both reloads.
        for (int i = 0; i < 3; i++) {
            String[] liker = newUser("New" + i);
            api("method", "likeunlike", "accesstoken", liker[1], "userid", liker[0], "gifid", gif, "value", "1");
        }
        landing.pause().resume();
        long asked = System.currentTimeMillis();
        // Waits a fixed second instead of for a condition, so the answers to both reloads have
        // arrived before the row count is checked.
        waitFor("both answers", () -> System.currentTimeMillis() > asked + 1000);
        rows(activity, 10);
        assertEquals("New2 liked your post.", content(row(rv, 0)));
    }

    /**
     * Read flags: unread rows are grey, a tapped one stays white when the next page redraws the list,
     * read-all reloads page 1 all white and the badge follows on resume; an empty page ends the paging
     * and keeps the list without an error.
     */
    @Test
    public void readFlagsBadgeAndPagingStop() {
        inbox(11);
        MyNotificationsActivity screen = openBell();
        RecyclerView rv = rows(screen, 10);
        // The top row starts grey, unread.
        assertEquals(0xFFDBDBDB, background(row(rv, 0)));
        // The tap marks row 0 read before the second page is loaded.
        row(rv, 0).findViewById(R.id.TvNotificationContent).performClick();
        scrollToEnd(rv);
        rows(screen, 12);
        // Scrolling to the end after the last real page asks for a third page, which the server
        // answers empty.
        scrollToEnd(rv);
        long asked = System.currentTimeMillis();
        waitFor("the empty page's answer", () -> System.currentTimeMillis() > asked + 1000);
        // Still 12 rows: the empty answer neither clears the list nor adds to it.
        rows(screen, 12);
        assertNull(screen.findViewById(com.google.android.material.R.id.snackbar_text));
        assertEquals(View.GONE, screen.findViewById(R.id.noNotificationsErrorMsgTV).getVisibility());
        rv.scrollToPosition(0);
        // The grey-to-white change made by the tap survives the redraw that followed page 2.
        waitFor("the tapped row still read", () -> background(row(rv, 0)) == 0xFFFFFFFF);
        // The bell screen's button id is readALLBtn, a different id from the tab's readAllBtn.
        View readAll = screen.findViewById(R.id.readALLBtn);
        assertEquals(View.VISIBLE, readAll.getVisibility());
        readAll.performClick();
        waitFor("all read", () -> unread().equals("0"));
        rv.scrollToPosition(0);
        // After read-all the list is reloaded to page 1 alone, 10 rows, all white.
        waitFor("page 1 reloaded read", () -> rv.getAdapter().getItemCount() == 10 && background(row(rv, 0)) == 0xFFFFFFFF);
        assertEquals("Lee10 liked your post.", content(row(rv, 0)));
        waitFor("read-all hidden", () -> readAll.getVisibility() == View.GONE);
        // Resuming the landing page makes it fetch the badge count again.
        landing.pause().resume();
        waitBadge("0");
    }

    /** A notification from 30 days back tells its age in weeks. */
    @Test
    public void monthOldNotificationShowsWeeks() {
        // With no likes the only notification is the follow, so the list holds one row.
        inbox(0);
        RecyclerView rv = rows(openBell(), 1);
        MyNotificationAdapter adapter = (MyNotificationAdapter) rv.getAdapter();
        // Rewrites the row's created_at in the adapter's own list to 30 days ago in local time,
        // then rebinds that single row; 30 days are 4 full weeks and 2 days, shown as 4 weeks.
        adapter.myNotificationList.get(0).setCreated_at(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 30L * 24 * 3600 * 1000)));
        adapter.notifyItemChanged(0);
        waitFor("the age", () -> ((TextView) row(rv, 0).findViewById(R.id.TvPostDate)).getText().toString().equals("4 weeks ago"));
    }
}
