/*
 * Covers profiles through the app's own screens: the signed-in user's profile and edit screen,
 * other users' profiles, follower and following lists, suggestions, and deleting, liking and
 * reporting GIFs. Each test creates users on the server first, signs one in with me, opens a
 * screen, taps views and then waits on polled conditions, because server answers arrive
 * asynchronously; results are cross-checked by reading the server with detail or api. The static
 * helpers are shared with other test classes: start builds an activity through its full setup,
 * next builds whatever screen the previous one started, b reads a screen's data binding, and row
 * scrolls a list until a row names a given user. next consumes the started-intent queue, so calls
 * must follow the order in which the app starts screens.
 */
package com.alnomex.gifbook;

import static android.os.Looper.getMainLooper;
import static com.alnomex.gifbook.AppTestSupport.TINY_GIF;
import static com.alnomex.gifbook.AppTestSupport.api;
import static com.alnomex.gifbook.AppTestSupport.newUser;
import static com.alnomex.gifbook.AppTestSupport.texts;
import static com.alnomex.gifbook.AppTestSupport.uploadGif;
import static com.alnomex.gifbook.AppTestSupport.waitFor;
import static com.alnomex.gifbook.AppTestSupport.waitForSnackbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alnomex.gifbook.Activities.EditProfileActivity;
import com.alnomex.gifbook.Activities.FollowersAndFollowingActivity;
import com.alnomex.gifbook.Activities.MyProfileActivity;
import com.alnomex.gifbook.Activities.SeeAllSuggestionsActivity;
import com.alnomex.gifbook.databinding.ActivityEditProfileBinding;
import com.alnomex.gifbook.databinding.ActivityMyProfileBinding;
import com.alnomex.gifbook.databinding.ActivitySeeAllSuggestionsBinding;
import com.alnomex.gifbook.databinding.ProfileMygifDataLayoutBinding;
import com.alnomex.gifbook.databinding.SeeAllSuggestionlistDataLayoutBinding;
import com.google.android.material.tabs.TabLayout;
import com.gun0912.tedonactivityresult.ProxyActivity;
import com.gun0912.tedpermission.TedPermissionActivity;
import com.gun0912.tedpermission.provider.TedPermissionProvider;

import java.io.ByteArrayInputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Profiles, follow lists and suggestions, run through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AppTestSupport {

    /** A new user, signed in on this device. */
    static String[] me(String name) {
        // newUser gives the user id at index 0 and the access token at index 1.
        String[] user = newUser(name);
        AppTestSupport.signIn(RuntimeEnvironment.getApplication(), user, name);
        return user;
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup runs the activity through create, start and resume, as on screen.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Builds the activity the given one started last, as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Waits because a screen may be started only after an asynchronous answer; peek leaves the
        // intent queued and the next call removes it, so a later next sees the following one.
        waitFor(cls.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails at once if the app started a different screen than expected.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    /** The screen's binding (the toolbar reuses some ids, so views are taken from it). */
    static <T extends ViewDataBinding> T b(Activity activity) {
        // The layout's root is the first child of the content view, and its binding gives the
        // screen's views by field.
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    static JSONObject detail(String[] user) {
        // Reads a user's profile by follow_id alone; the counts in the returned data come back as
        // text.
        return api("method", "getUserDetail", "follow_id", user[0]).optJSONObject("data");
    }

    static MyProfileActivity own() {
        // The fromMyGIF extra opens the signed-in user's own profile; another user's profile is
        // opened with isfromuser1 and value1.
        return start(MyProfileActivity.class, new Intent().putExtra("fromMyGIF", true));
    }

    /** Waits until the profile screen shows the given name. */
    static void named(Activity profile, String name) {
        waitFor(name + "'s profile", () -> text(((ActivityMyProfileBinding) b(profile)).userNameTv).equals(name));
    }

    /** The shown row of a list that names the given user (scrolled to, as the user would). */
    static <T extends ViewDataBinding> T row(RecyclerView list, String name) {
        // A one-element array lets the lambda hand back the row it found.
        View[] found = new View[1];
        waitFor("a row for " + name, () -> {
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                // Each position is scrolled to and the list measured and laid out at 480 by 800,
                // because a view holder exists only for rows that are laid out.
                list.scrollToPosition(i);
                // OR-ing EXACTLY with 480 builds an exact measure spec of 480 pixels.
                list.measure(View.MeasureSpec.EXACTLY | 480, View.MeasureSpec.EXACTLY | 800);
                list.layout(0, 0, 480, 800);
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                if (holder != null && texts(holder.itemView).contains(name)) {
                    found[0] = holder.itemView;
                    return true;
                }
            }
            return false;
        });
        // The wait has passed only after a row was stored, so found[0] is set here.
        return DataBindingUtil.getBinding(found[0]);
    }

    @Test
    public void myProfileShowsHeaderLikesAndEditsBioAndPhoto() throws Exception {
        String[] user = me("Mia");
        uploadGif(user, "#mine");
        ActivityController<MyProfileActivity> controller = Robolectric.buildActivity(MyProfileActivity.class, new Intent().putExtra("fromMyGIF", true)).setup();
        MyProfileActivity profile = controller.get();
        ActivityMyProfileBinding p = b(profile);
        waitFor("the header and the GIF", () -> text(p.userNameTv).equals("Mia") && p.gifRecyclerView.getChildCount() == 1);
        assertEquals("1\nGIFs", text(p.gifCountTv));
        assertEquals("0\nFollowers", text(p.followersTv));
        // On the owner's profile the follow button is hidden and each GIF shows its delete icon.
        assertEquals(View.GONE, p.followBtn.getVisibility());
        ProfileMygifDataLayoutBinding gif = DataBindingUtil.getBinding(p.gifRecyclerView.getChildAt(0));
        assertEquals(View.VISIBLE, gif.deleteImv.getVisibility());

        // Tapping this icon likes the GIF: the server's likecount becomes 1 and the row shows 1.
        gif.dislikeWhiteImv.performClick();
        waitFor("the like on the server", () -> api("method", "getusergif", "follow_id", user[0], "page", "1").optJSONArray("data").optJSONObject(0).optString("likecount").equals("1"));
        assertEquals("1", text(((ProfileMygifDataLayoutBinding) DataBindingUtil.getBinding(p.gifRecyclerView.getChildAt(0))).likeCountTv));

        p.editProfileBtn.performClick();
        EditProfileActivity edit = next(profile, EditProfileActivity.class);
        ActivityEditProfileBinding e = b(edit);
        // The camera and image permissions are granted up front, so the permission screen needs no
        // answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(TedPermissionProvider.class, "com.alnomex.gifbook.tedpermissionprovider");
        Uri image = Uri.parse("content://media/external/images/media/5");
        // The content URI is made to read TINY_GIF's bytes, standing as the photo the user picks.
        shadowOf(edit.getContentResolver()).registerInputStreamSupplier(image, () -> new ByteArrayInputStream(TINY_GIF));
        e.changeProfilePhotoTv.performClick();
        // The photo tap goes first through the permission screen, then through the library's proxy
        // screen.
        next(edit, TedPermissionActivity.class);
        Activity proxy = next(edit, ProxyActivity.class);
        // The proxy's own started intent is answered with RESULT_OK and the picked URI in
        // EXTRA_SELECTED_URI.
        shadowOf(proxy).receiveResult(shadowOf(proxy).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("EXTRA_SELECTED_URI", image));
        // Idling the main looper delivers that result before the bio is typed.
        shadowOf(getMainLooper()).idle();
        e.bioEdText.setText("GIFs all day");
        e.submitBtn.performClick();
        waitForSnackbar(edit, "Profile updated");
        assertEquals("GIFs all day", detail(user).getString("bio"));
        // A non-empty userphoto shows the picked image was uploaded with the profile.
        assertFalse(detail(user).getString("userphoto").isEmpty());

        // Pausing and resuming the profile makes it load again and show the new bio.
        controller.pause().resume();
        waitFor("the new bio on the profile", () -> text(p.bioTv).equals("GIFs all day"));
    }

    static void follow(String[] who, String[] whom) {
        // An is_following of 0 makes who follow whom, as in the other tests.
        api("method", "follow", "accesstoken", who[1], "userid", who[0], "follow_id", whom[0], "is_following", "0");
    }

    @Test
    public void anotherUsersProfileFollowsUnfollowsAndReportsTheirGif() {
        String[] ben = newUser("Ben");
        uploadGif(ben, "#ben");
        me("Kim");
        MyProfileActivity profile = start(MyProfileActivity.class, new Intent().putExtra("isfromuser1", true).putExtra("value1", ben[0]));
        ActivityMyProfileBinding p = b(profile);
        waitFor("Ben's profile", () -> text(p.userNameTv).equals("Ben") && p.gifRecyclerView.getChildCount() == 1);
        assertEquals(View.GONE, p.editProfileBtn.getVisibility());
        ProfileMygifDataLayoutBinding gif = DataBindingUtil.getBinding(p.gifRecyclerView.getChildAt(0));
        // On another user's profile the edit button and the delete icons are hidden.
        assertEquals(View.GONE, gif.deleteImv.getVisibility());
        gif.reportImv.performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForSnackbar(profile, "Thank you, the GIF has been reported");

        p.followBtn.performClick();
        // Following flips the button to Unfollow and the count to 1, and the server agrees.
        waitFor("following", () -> text(p.followBtn).equals("Unfollow") && text(p.followersTv).equals("1\nFollowers"));
        assertEquals("1", detail(ben).optString("followers"));
        p.followBtn.performClick();
        waitFor("unfollowed", () -> text(p.followBtn).equals("Follow") && text(p.followersTv).equals("0\nFollowers"));
        assertEquals("0", detail(ben).optString("followers"));
    }

    @Test
    public void followListsShowBothTabsFollowBackAndOpenAProfile() {
        String[] ann = newUser("Ann");
        String[] cal = newUser("Cal");
        String[] lea = me("Lea");
        // Ann follows Lea and Lea follows Cal, so Lea has one follower and one following.
        follow(ann, lea);
        follow(lea, cal);
        MyProfileActivity profile = own();
        ActivityMyProfileBinding p = b(profile);
        waitFor("the counts", () -> text(p.followersTv).equals("1\nFollowers"));
        p.followersTv.performClick();
        FollowersAndFollowingActivity lists = next(profile, FollowersAndFollowingActivity.class);
        TabLayout tabs = lists.findViewById(R.id.tab_layout);
        assertEquals("Followers (1)", tabs.getTabAt(0).getText().toString());

        SeeAllSuggestionlistDataLayoutBinding row = row(lists.findViewById(R.id.followers_RecyclerView), "Ann");
        // Following Ann back raises the Followings tab label to 2 at once, before the server
        // answers; unfollowing brings it back to 1.
        row.followBtn.performClick();
        assertEquals("Followings (2)", tabs.getTabAt(1).getText().toString());
        waitFor("the follow on the server", () -> detail(lea).optString("following").equals("2"));
        row.unFollowBtn.performClick();
        assertEquals("Followings (1)", tabs.getTabAt(1).getText().toString());
        waitFor("the unfollow on the server", () -> detail(lea).optString("following").equals("1"));

        tabs.getTabAt(1).select();
        // ViewPager2 tags its pages "f" + position.
        waitFor("the followings page", () -> lists.getSupportFragmentManager().findFragmentByTag("f1") != null);
        // The Followings page is found by its tag and reuses the followers_RecyclerView id for its
        // list.
        SeeAllSuggestionlistDataLayoutBinding calRow = row(lists.getSupportFragmentManager().findFragmentByTag("f1").requireView().findViewById(R.id.followers_RecyclerView), "Cal");
        assertEquals(View.VISIBLE, calRow.unFollowBtn.getVisibility());
        calRow.userNameTv.performClick();
        // Tapping Cal's name opens Cal's profile.
        named(next(lists, MyProfileActivity.class), "Cal");

        // Opened on Followings (resumed, so its pager was built twice), the Followers tab still leads there.
        p.followingTv.performClick();
        FollowersAndFollowingActivity onFollowings = next(profile, FollowersAndFollowingActivity.class);
        ViewPager2 pager = onFollowings.findViewById(R.id.eventViewPager);
        TabLayout followingsTabs = onFollowings.findViewById(R.id.tab_layout);
        // Opened from the following count, both the pager and the tabs start at position 1.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, followingsTabs.getSelectedTabPosition());
        followingsTabs.getTabAt(0).select();
        waitFor("the followers page", () -> pager.getCurrentItem() == 0);
        // Selecting tab 0 moves the pager there and the Followers list shows Ann.
        row(onFollowings.getSupportFragmentManager().findFragmentByTag("f0").requireView().findViewById(R.id.followers_RecyclerView), "Ann");
    }

    /** On another user's followers, a follow is the viewer's own: the owner's Followings count stays. */
    @Test
    public void followFromAnotherUsersListKeepsTheirCount() {
        String[] ray = newUser("Ray");
        follow(newUser("Sue"), ray);
        String[] tom = me("Tom");
        MyProfileActivity profile = start(MyProfileActivity.class, new Intent().putExtra("isfromuser1", true).putExtra("value1", ray[0]));
        ActivityMyProfileBinding p = b(profile);
        waitFor("Ray's counts", () -> text(p.followersTv).equals("1\nFollowers"));
        p.followersTv.performClick();
        FollowersAndFollowingActivity lists = next(profile, FollowersAndFollowingActivity.class);
        ((SeeAllSuggestionlistDataLayoutBinding) row(lists.findViewById(R.id.followers_RecyclerView), "Sue")).followBtn.performClick();
        // Tom follows Sue from Ray's list; the label still reads 0 while Tom's own following count
        // on the server becomes 1.
        assertEquals("Followings (0)", ((TabLayout) lists.findViewById(R.id.tab_layout)).getTabAt(1).getText().toString());
        waitFor("the follow on the server", () -> detail(tom).optString("following").equals("1"));
    }

    @Test
    public void suggestionsFollowUnfollowAndOpenAProfile() {
        String[] zoe = newUser("Zoe");
        follow(newUser("Fan"), zoe);
        // Two separate users, both named Fan, follow Zoe, giving her two followers; Max's follow
        // makes 3 and the unfollow 2.
        follow(newUser("Fan"), zoe);
        me("Max");
        MyProfileActivity profile = own();
        ((ActivityMyProfileBinding) b(profile)).suggestionsBtn.performClick();
        SeeAllSuggestionsActivity suggestions = next(profile, SeeAllSuggestionsActivity.class);
        SeeAllSuggestionlistDataLayoutBinding row = row(((ActivitySeeAllSuggestionsBinding) b(suggestions)).suggestionsRecyclerView, "Zoe");
        row.followBtn.performClick();
        // String.valueOf makes a null result compare as the text "null" instead of throwing.
        waitFor("the follow", () -> String.valueOf(snackbar(suggestions)).equals("You are now following Zoe") && detail(zoe).optString("followers").equals("3"));
        row.unFollowBtn.performClick();
        waitFor("the unfollow", () -> String.valueOf(snackbar(suggestions)).equals("You unfollowed Zoe") && detail(zoe).optString("followers").equals("2"));
        row.userPhotoImv.performClick();
        // Tapping Zoe's photo opens her profile.
        named(next(suggestions, MyProfileActivity.class), "Zoe");
    }

    @Test
    public void deletingOwnGifAsksFirstNoKeepsYesDeletes() {
        String[] user = me("Del");
        uploadGif(user, "#gone");
        MyProfileActivity profile = own();
        ActivityMyProfileBinding p = b(profile);
        waitFor("the GIF", () -> p.gifRecyclerView.getChildCount() == 1);
        ProfileMygifDataLayoutBinding gif = DataBindingUtil.getBinding(p.gifRecyclerView.getChildAt(0));
        gif.deleteImv.performClick();
        // No closes the sheet and keeps the GIF, both in the list and on the server.
        ShadowDialog.getLatestDialog().findViewById(R.id.Bottomsheet_No).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, p.gifRecyclerView.getAdapter().getItemCount());
        assertEquals("1", detail(user).optString("gifcount"));

        gif.deleteImv.performClick();
        // A second tap opens the same confirmation sheet.
        assertEquals("Are you sure you want to delete this GIF?", text(ShadowDialog.getLatestDialog().findViewById(R.id.bottomSheet_TV)));
        ShadowDialog.getLatestDialog().findViewById(R.id.bottomsheet_Yes).performClick();
        // Yes deletes the GIF: the count drops to 0 and the empty message shows.
        waitFor("the emptied profile", () -> text(p.gifCountTv).equals("0\nGIFs") && p.noGIFErrorMsgTV.getVisibility() == View.VISIBLE);
        assertEquals(0, p.gifRecyclerView.getAdapter().getItemCount());
        assertEquals("0", detail(user).optString("gifcount"));
    }

    /** GIFs deleted meanwhile: delete, like and report show the server's answer, end the progress and keep the row. */
    @Test
    public void goneGifsShowTheServersAnswer() {
        String[] ott = newUser("Ott");
        String theirs = uploadGif(ott, "#ott");
        String[] pam = me("Pam");
        String mine = uploadGif(pam, "#pam");
        MyProfileActivity profile = own();
        ActivityMyProfileBinding p = b(profile);
        waitFor("the GIF", () -> p.gifRecyclerView.getChildCount() == 1);
        // The GIF is deleted on the server behind the screen, so the row is still shown.
        api("method", "deletegif", "accesstoken", pam[1], "userid", pam[0], "gifid", mine);
        ((ProfileMygifDataLayoutBinding) DataBindingUtil.getBinding(p.gifRecyclerView.getChildAt(0))).deleteImv.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bottomsheet_Yes).performClick();
        waitForSnackbar(profile, "GIF not found");
        // After the server's answer the row stays in the list.
        assertEquals(1, p.gifRecyclerView.getAdapter().getItemCount());

        MyProfileActivity other = start(MyProfileActivity.class, new Intent().putExtra("isfromuser1", true).putExtra("value1", ott[0]));
        ActivityMyProfileBinding o = b(other);
        waitFor("Ott's GIF", () -> o.gifRecyclerView.getChildCount() == 1);
        // The other user's GIF is removed the same way before the like and the report are tried.
        api("method", "deletegif", "accesstoken", ott[1], "userid", ott[0], "gifid", theirs);
        ProfileMygifDataLayoutBinding gif = DataBindingUtil.getBinding(o.gifRecyclerView.getChildAt(0));
        gif.dislikeWhiteImv.performClick();
        waitForSnackbar(other, "Error");
        gif.reportImv.performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForSnackbar(other, "GIF not found");
        // After the report's answer the dialog is closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
