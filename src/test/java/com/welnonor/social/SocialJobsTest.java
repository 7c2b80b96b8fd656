/*
 * Robolectric end-to-end cases for the social-network screens, each signing in through the app's
 * start screen and then driving feed, post, comment, friends, profile and menu screens. Setup
 * resets the Store to its seed before each case, and teardown closes the STOMP connections and
 * clears the static chat-list instance, so one case's socket traffic cannot reach a later case's
 * screens. Small helpers do the navigation: social() and socialReturning() open the feed, tab()
 * switches the bottom tabs, inDialog() waits for a dialog view, and openPost()/comment() reach and
 * use a post's comment screen. Results are checked by querying Store tables through rows(), has()
 * and eq(), and by decrypting stored comment text with plain(). Every such check is wrapped in
 * await(), because the writes arrive asynchronously.
 */
package com.welnonor.social;

import static com.welnonor.account.AppFlow.DEVICE;
import static com.welnonor.account.AppFlow.await;
import static com.welnonor.account.AppFlow.click;
import static com.welnonor.account.AppFlow.dialog;
import static com.welnonor.account.AppFlow.loginWithId;
import static com.welnonor.account.AppFlow.next;
import static com.welnonor.account.AppFlow.onDevice;
import static com.welnonor.account.AppFlow.row;
import static com.welnonor.account.AppFlow.shows;
import static com.welnonor.account.AppFlow.texts;
import static com.welnonor.account.AppFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welnonor.R;
import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.account.AppFlow;
import com.welnonor.support.BackgroundFilter;
import com.welnonor.activity.LoginMpinActivity;
import com.welnonor.activity.MainActivity;
import com.welnonor.grpsocial.AboutActivity;
import com.welnonor.grpsocial.CheckInPostFragment;
import com.welnonor.grpsocial.EmailContact;
import com.welnonor.cropImagePackage.CropImage;
import com.welnonor.grpsocial.CommentsActivity;
import com.welnonor.grpsocial.FriendsActivity;
import com.welnonor.grpsocial.FriendsTagActivity;
import com.welnonor.grpsocial.GrpMainSocialActivity;
import com.welnonor.grpsocial.ListForBlock;
import com.welnonor.grpsocial.PrivacySetting;
import com.welnonor.grpsocial.PrivacySettingUpload;
import com.welnonor.grpsocial.ReportActivity;
import com.welnonor.grpsocial.SocialPostOnCommentFragment;
import com.welnonor.grpsocial.SocialProfileActivity;
import com.welnonor.grpsocial.UpdateBio;
import com.welnonor.grpsocial.UserBlockingAcivity;
import com.welnonor.grpsocial.WritePostFragment;
import com.welnonor.grpsocial.EditPostFragment;
import com.welnonor.grpsocial.UploadPhoneContact;
import com.welnonor.grpsocial.SocialSplash;
import com.welnonor.chat.ChatJobsTest;
import com.welnonor.fragment.chatFragament.SocialChatConversationListFragment;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.Backend;
import stubs.backend.J;
import stubs.backend.Store;

/**
 * The social-network jobs, each from the start (sign-in) through the social screens against the backend replacement.
 * Nisha (MU0101) is signed in; Sunil (MU0102) is her friend, Kiran (MU0103) has sent her a request, Asha (MU0001) is
 * a stranger; the other member's side shows in the backend's state (requests, likes, notifications).
 * A tall screen, so that the dashboard shows the social tile and lists show their rows without scrolling.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class SocialJobsTest {
    /**
     * The signed-in member's id, matched against memberUniqueId and similar fields in the Store
     * tables.
     */
    private static final String NISHA = "MU0101";

    @Before
    public void seed() {
        // The device is set before the Store reset, so that every case starts from the same device
        // and the same seeded rows.
        onDevice(DEVICE);
        Store.reset();
    }

    /** The screens' STOMP clients never unsubscribe: cut them off so that a later case's messages reach none of them. */
    @After
    public void cutStomp() throws InterruptedException {
        Backend.closeStompConnections();
        SocialChatConversationListFragment.instance = null; // the push service reads it
        // The short sleep lets the socket threads finish closing; idling the main looper then runs
        // anything those threads posted before the next case starts.
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps the dashboard's social tile (Constants.GRPOrganic in MainActivity's DataAdapter grid). */
    private static void socialTile(Activity main) {
        click(row(main, R.id.dashboard_recycler, Constants.GRPOrganic), R.id.card_view_click);
    }

    /** Nisha signs in from SplashActivity and opens the social network from the dashboard's social tile. */
    private static GrpMainSocialActivity social() {
        // loginWithId signs in from the start screen and returns the dashboard activity whose tile
        // is then tapped.
        Activity main = loginWithId("GRP00000101", "Nisha@1234");
        socialTile(main);
        return next(GrpMainSocialActivity.class);
    }

    /**
     * As social(), but Nisha comes back and signs in with her MPIN (that sign-in stores the map key the post screens'
     * place search needs).
     */
    private static GrpMainSocialActivity socialReturning() {
        // The first sign-in registers the member on the device; clearing the recorded intents then
        // makes launch() start the app afresh, which leads to the MPIN screen.
        loginWithId("GRP00000101", "Nisha@1234");
        shadowOf(AppFlow.app()).clearNextStartedActivities();
        LoginMpinActivity mpin = (LoginMpinActivity) AppFlow.launch();
        type(mpin, R.id.credential_pin, "2468");
        click(mpin, R.id.login_btn);
        // After the MPIN login the dashboard is the next started activity, and its social tile
        // opens the feed as in social().
        socialTile(next(MainActivity.class));
        return next(GrpMainSocialActivity.class);
    }

    private static Fragment tab(GrpMainSocialActivity s, int tabId) {
        // After the tab click the shown fragment is read as the fragment manager's primary
        // navigation fragment; callers then call requireView(), which throws if it has no view
        // yet.
        click(s, tabId);
        return s.getSupportFragmentManager().getPrimaryNavigationFragment();
    }

    /** The view of the dialog shown last, once a dialog showing that view is up (a progress dialog may come first). */
    private static <T extends View> T inDialog(int id) {
        // The failure message names the resource entry, so a missing dialog says which view was
        // expected; the condition looks only at the latest dialog, because a progress dialog may
        // have been shown before it.
        assertTrue("a dialog with " + AppFlow.app().getResources().getResourceEntryName(id), await(() ->
                ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null));
        return dialog().findViewById(id);
    }

    private static List<JsonObject> rows(String table, Predicate<JsonObject> p) {
        // Store's where() gives the rows matching the predicate; has() just tests that list for
        // emptiness.
        return Store.table(table).where(p);
    }

    private static boolean has(String table, Predicate<JsonObject> p) {
        return !rows(table, p).isEmpty();
    }

    private static Predicate<JsonObject> eq(String field, Object value) {
        // Compares String.valueOf(value) with J.s's string for the field, so eq("status", 1)
        // matches a field whose string form is "1", and eq("lattitude", 18.922) matches one whose
        // string form is "18.922".
        return r -> String.valueOf(value).equals(J.s(r, field));
    }

    private static String plain(String cipher) {
        // Stored comment and reply text is ciphertext, so the cases decrypt it with the app's own
        // login decryptor before comparing it with the typed text.
        return MemberCodeEncryptorDecryptorLogin.decrypt(cipher, AppFlow.app());
    }

    private static View feedRow(GrpMainSocialActivity s, String text) {
        // row() finds the feed recycler's row containing the text; the tall screen in @Config
        // keeps rows on screen without scrolling.
        return row(s.getWindow().getDecorView(), R.id.social_post_recycler, text);
    }

    private static SocialPostOnCommentFragment openPost(GrpMainSocialActivity s, String text) {
        // The comment area of a feed row opens the post's comment screen as a new activity, which
        // next() returns.
        click(feedRow(s, text), R.id.comment_layout);
        return next(SocialPostOnCommentFragment.class);
    }

    private static void comment(SocialPostOnCommentFragment post, String text) {
        // Types the text and presses send; whether it becomes a comment, a reply or an edit
        // depends on the mode the screen is in.
        type(post, R.id.edt_comment, text);
        click(post, R.id.send);
    }

    // jobs

    @Test
    public void firstVisitShowsTheIntroAndDeactivatedMembersReactivate() {
        Activity main = loginWithId("GRP00000104", "Farah@1234");
        socialTile(main);
        // This member has not visited before, so the tile shows the intro screen first, and its
        // next button leads to the feed.
        Activity intro = next(SocialSplash.class);
        click(intro, R.id.next_btn);
        next(GrpMainSocialActivity.class);
        // Passing the intro stores SocialActivate as "yes".
        assertEquals("yes", new PrefsHelper(AppFlow.app()).getPref(Constants.SocialActivate));

        // Marks the social user inactive and resets the pref to "no", so the next tile tap asks to
        // reactivate with an OK dialog.
        Store.table("socialUsers").find("memberUniqueId", "MU0104").addProperty("status", 0);
        new PrefsHelper(AppFlow.app()).savePref(Constants.SocialActivate, "no");
        socialTile(main);
        click(inDialog(R.id.ok_text), R.id.ok_text);
        next(GrpMainSocialActivity.class);
        // Confirming the dialog sets the stored status back to 1 before the feed opens.
        assertEquals(1, J.i(Store.table("socialUsers").find("memberUniqueId", "MU0104"), "status", 0));
    }

    @Test
    public void newsFeedShowsFriendsAndPublicPostsButNotOthersPrivateOnes() {
        GrpMainSocialActivity s = social();
        // The call is made only for row()'s check that the member's own post is in the feed.
        feedRow(s, "Planted tomatoes this weekend");
        View sunil = feedRow(s, "Fresh vegetables from the market today");
        assertTrue(shows(sunil, "Sunil Shah"));
        // A post that another member keeps private must not appear anywhere in the window.
        assertFalse(shows(s.getWindow().getDecorView(), "Note to self"));
    }

    @Test
    public void writeAPostForFriendsWithATag() {
        // Uses the MPIN sign-in because it stores the map key that the post screens' place search
        // needs.
        GrpMainSocialActivity s = socialReturning();
        click(s, R.id.post_edittxt);
        WritePostFragment write = next(WritePostFragment.class);
        type(write, R.id.edt_post, "Harvest day with Sunil");
        click(write, R.id.privacy_select_linear);
        // The privacy picker is a dialog; choosing its friends-only entry stores privacyStatus 2,
        // as the assertion below requires.
        click(inDialog(R.id.only_friend_linear), R.id.only_friend_linear);
        click(write, R.id.tag_people);
        FriendsTagActivity tag = next(FriendsTagActivity.class);
        row(tag, R.id.friend_recycler, "Sunil Shah").findViewById(R.id.tag_checkbox).performClick(); // a CheckBox: no click listener
        click(tag, R.id.done_text);
        click(write, R.id.post_btn);
        assertTrue(await(() -> has("posts", eq("post", "Harvest day with Sunil"))));
        JsonObject post = rows("posts", eq("post", "Harvest day with Sunil")).get(0);
        assertEquals(2, J.i(post, "privacyStatus", 0));
        // Tags are stored as a JSON array of member ids, so its toString() is compared with the
        // exact array text.
        assertEquals("[\"MU0102\"]", post.get("tags").toString());
        // The tagged friend gets a notification whose objectUniqueId is the new post's id.
        assertTrue(await(() -> has("socialNotifications", eq("memberUniqueId", "MU0102").and(eq("objectUniqueId", J.s(post, "postUniqueId"))))));
        // The write screen closes itself once the post is saved, and the new post then shows in
        // the feed.
        assertTrue(await(write::isFinishing));
        feedRow(s, "Harvest day with Sunil");
    }

    /** A small PNG in the app's cache, as the photo picker would hand it back. */
    private static Uri photo(String name) throws Exception {
        // Writes a 40×30 ARGB bitmap as a PNG file in the cache directory (PNG ignores the quality
        // of 100) and returns its file URI.
        File f = new File(AppFlow.app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }

    @Test
    public void writeAPostWithAPhotoAndViewItFullScreen() throws Exception {
        GrpMainSocialActivity s = socialReturning();
        click(s, R.id.post_edittxt);
        WritePostFragment write = next(WritePostFragment.class);
        // The storage permission is granted before the tap, so the photo option proceeds without a
        // permission prompt.
        shadowOf(AppFlow.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(write, R.id.add_photo_btn);
        click(inDialog(R.id.image_linear), R.id.image_linear);
        // The crop screen's intent is taken from the shadow and answered with RESULT_OK, carrying
        // the PNG's URI under CropImage's result key, as a real crop would return it.
        Intent crop = shadowOf(write).getNextStartedActivityForResult().intent;
        shadowOf(AppFlow.app()).clearNextStartedActivities();
        shadowOf(write).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, photo("garden.png")));
        // The progress bar is gone once the picked image is handled, and only then are the text
        // typed and the post sent.
        assertTrue(await(() -> write.findViewById(R.id.progressBar).getVisibility() == View.GONE));
        type(write, R.id.edt_post, "Our garden");
        click(write, R.id.post_btn);
        assertTrue(await(() -> has("posts", eq("post", "Our garden"))));
        // The post's first "images" entry describes the uploaded file: type "image" and a stored
        // name ending in ".png".
        JsonObject image = rows("posts", eq("post", "Our garden")).get(0).getAsJsonArray("images").get(0).getAsJsonObject();
        assertEquals("image", J.s(image, "fileTypes"));
        assertTrue(J.s(image, "postImageName").endsWith(".png"));
        // Tapping the post's banner opens a full-screen dialog with a view pager of the photos.
        click(feedRow(s, "Our garden"), R.id.post_banner);
        assertNotNull(inDialog(R.id.viewpagerphoto));
    }

    @Test
    public void writeAPostWithAVideo() throws Exception {
        GrpMainSocialActivity s = socialReturning();
        click(s, R.id.post_edittxt);
        WritePostFragment write = next(WritePostFragment.class);
        click(write, R.id.add_photo_btn);
        // The video option starts a picker for a result; its intent is captured and then answered
        // with a content URI.
        click(inDialog(R.id.video_linear), R.id.video_linear);
        Intent pick = shadowOf(write).getNextStartedActivityForResult().intent;
        shadowOf(AppFlow.app()).clearNextStartedActivities();
        File clip = new File(AppFlow.app().getCacheDir(), "harvest.mp4");
        java.nio.file.Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 102, 116, 121, 112});
        ChatJobsTest.MediaFiles.path = clip.getAbsolutePath(); // the gallery's content URI resolves to the file
        // Registers the shared media provider under the "social.media" authority, so the content
        // URI resolves through it.
        org.robolectric.Robolectric.setupContentProvider(ChatJobsTest.MediaFiles.class, "social.media");
        shadowOf(write).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://social.media/harvest.mp4")));
        // The label reading "1 video selected" shows that the picked URI was resolved to a file
        // and attached.
        assertTrue(shows(write.findViewById(R.id.add_video), "1 video selected"));
        type(write, R.id.edt_post, "Harvest video");
        click(write, R.id.post_btn);
        assertTrue(await(() -> has("posts", eq("post", "Harvest video"))));
        // A video is stored in the same "images" array, with fileTypes "video" and a name ending
        // in ".mp4".
        JsonObject video = rows("posts", eq("post", "Harvest video")).get(0).getAsJsonArray("images").get(0).getAsJsonObject();
        assertEquals("video", J.s(video, "fileTypes"));
        assertTrue(J.s(video, "postImageName").endsWith(".mp4"));
        feedRow(s, "Harvest video");
    }

    @Test
    public void aVideoWhoseProviderGivesNoFilePathIsNotAttached() {
        GrpMainSocialActivity s = socialReturning();
        click(s, R.id.post_edittxt);
        WritePostFragment write = next(WritePostFragment.class);
        click(write, R.id.add_photo_btn);
        click(inDialog(R.id.video_linear), R.id.video_linear);
        Intent pick = shadowOf(write).getNextStartedActivityForResult().intent;
        shadowOf(AppFlow.app()).clearNextStartedActivities();
        ChatJobsTest.MediaFiles.path = null; // the provider's row has no _data
        org.robolectric.Robolectric.setupContentProvider(ChatJobsTest.MediaFiles.class, "social.media");
        shadowOf(write).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://social.media/clip.mp4")));
        // Without a file path the label never reads "1 video selected", and the post is still
        // saved, with an empty images array.
        assertFalse(shows(write.findViewById(R.id.add_video), "1 video selected"));
        type(write, R.id.edt_post, "Harvest without video");
        click(write, R.id.post_btn);
        assertTrue(await(() -> has("posts", eq("post", "Harvest without video"))));
        assertEquals(0, rows("posts", eq("post", "Harvest without video")).get(0).getAsJsonArray("images").size());
    }

    @Test
    public void changeTheProfilePictureAndSeeItInThePhotoGallery() throws Exception {
        GrpMainSocialActivity s = social();
        // The profile tab's view holds the edit button for the profile picture; the camera and
        // storage permissions are granted before it is tapped.
        View profile = tab(s, R.id.tab_profile).requireView();
        shadowOf(AppFlow.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(profile, R.id.image_edit);
        click(inDialog(R.id.upload_image), R.id.upload_image);
        // The upload choice opens an AppCompat AlertDialog list, so the case waits for that dialog
        // type before reading its ListView.
        assertTrue(await(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog));
        android.widget.ListView options = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        options.performItemClick(null, 1, 1); // "Choose from gallery"
        Intent pick = shadowOf(s).getNextStartedActivityForResult().intent;
        shadowOf(AppFlow.app()).clearNextStartedActivities();
        // The gallery result carries the picked file's URI as the "path" extra.
        shadowOf(s).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("path", photo("me.png")));
        // Waits for an image row for this member with status 1; the member record's profile field
        // must then name a ".png" file.
        assertTrue(await(() -> has("profileImages", eq("memberUniqueId", NISHA).and(eq("status", 1)))));
        String file = J.s(Store.table("members").find("memberUniqueId", NISHA), "profile");
        assertTrue(file.endsWith(".png"));
        click(profile, R.id.view_all);
        com.welnonor.activity.ProfileGallery gallery = next(com.welnonor.activity.ProfileGallery.class);
        // The gallery's adapter is set asynchronously, so the await checks for a non-null adapter
        // before requiring exactly one photo.
        assertTrue(await(() -> {
            RecyclerView photos = gallery.findViewById(R.id.profile_recyclerView);
            return photos.getAdapter() != null && photos.getAdapter().getItemCount() == 1;
        }));
    }

    @Test
    public void addWorkAndEducationOnTheAboutPage() {
        GrpMainSocialActivity s = social();
        click(tab(s, R.id.tab_profile).requireView(), R.id.job_linear);
        AboutActivity about = next(AboutActivity.class);
        click(about, R.id.add_work);
        // The work form is a dialog; its root view is used so that the fields and the save button
        // are typed and clicked within it.
        View work = inDialog(R.id.save_work).getRootView();
        type(work, R.id.edt_organization, "Green Farms");
        type(work, R.id.add_position, "Agronomist");
        type(work, R.id.industry_type, "Agriculture");
        type(work, R.id.work_description, "Soil health");
        click(work, R.id.save_work);
        // The form's organisation and position fields are stored as companyName and designation.
        assertTrue(await(() -> has("jobs", eq("memberUniqueId", NISHA).and(eq("companyName", "Green Farms")).and(eq("designation", "Agronomist")))));
        click(about, R.id.add_education);
        View edu = inDialog(R.id.save_edu).getRootView();
        click(edu, R.id.education_txt);
        // The education level is picked from a second dialog, and the doctorate option is stored
        // as higherEducation "Doctorate".
        click(inDialog(R.id.doctrate), R.id.doctrate);
        type(edu, R.id.school_name, "Pune University");
        click(edu, R.id.save_edu);
        assertTrue(await(() -> has("educations", eq("memberUniqueId", NISHA).and(eq("universityName", "Pune University")).and(eq("higherEducation", "Doctorate")))));
    }

    @Test
    @Config(shadows = BackgroundFilter.class) // the place search filters on a worker thread, as on a device
    public void checkInAtAPlace() {
        GrpMainSocialActivity s = socialReturning();
        click(s, R.id.checkin_location);
        CheckInPostFragment checkIn = next(CheckInPostFragment.class);
        View search = inDialog(R.id.location_search_edit).getRootView();
        search.findViewById(R.id.location_search_edit).requestFocus(); // the search starts once the field has focus
        type(search, R.id.location_search_edit, "Gateway");
        // Tapping the prediction row chooses the place, and its name then shows on the check-in
        // screen.
        click(row(search, R.id.search_recycler, "Gateway of India"), R.id.predictedRow);
        assertTrue(await(() -> shows(checkIn.findViewById(R.id.location_name), "Gateway of India")));
        type(checkIn, R.id.edt_post, "Sunset walk");
        click(checkIn, R.id.post_btn);
        // The stored location name and latitude are those of the chosen place's details, not the
        // typed search text, and checkinStatus 1 marks the post as a check-in.
        assertTrue(await(() -> has("posts", eq("checkinStatus", 1).and(eq("post", "Sunset walk"))
                .and(eq("gpsLocationName", "Apollo Bandar, Colaba, Mumbai 400001")).and(eq("lattitude", 18.922)))));
    }

    @Test
    public void likeAndUnlikeAPost() {
        GrpMainSocialActivity s = social();
        View row = feedRow(s, "Fresh vegetables");
        click(row, R.id.like_btn);
        // Kept as a predicate so the same like row can be checked for both presence and, after the
        // second tap, absence.
        Predicate<JsonObject> mine = eq("postUniqueId", "SP0001").and(eq("memberUniqueId", NISHA));
        assertTrue(await(() -> has("postLikes", mine)));
        // The row is looked up again on each poll because the feed redraws it; after the like it
        // reads "You".
        assertTrue(await(() -> shows(feedRow(s, "Fresh vegetables"), "You")));
        // The like also adds a notification of type 1 for MU0102.
        assertTrue(await(() -> has("socialNotifications", eq("memberUniqueId", "MU0102").and(eq("type", 1)))));
        // A second tap on the like button removes the like row.
        click(feedRow(s, "Fresh vegetables"), R.id.like_btn);
        assertTrue(await(() -> !has("postLikes", mine)));
    }

    @Test
    public void commentOnAPostAndEditAndDeleteTheComment() {
        GrpMainSocialActivity s = social();
        SocialPostOnCommentFragment post = openPost(s, "Fresh vegetables");
        assertTrue(await(() -> shows(post.getWindow().getDecorView(), "Sunil Shah")));
        comment(post, "Looks fresh!");
        assertTrue(await(() -> has("comments", c -> "Looks fresh!".equals(plain(J.s(c, "comments"))))));
        View row = row(post, R.id.bottom_recycler, "Looks fresh!");
        // A long press on the comment text opens its edit/delete dialog.
        row.findViewById(R.id.user_comment).performLongClick();
        click(inDialog(R.id.edit_linear), R.id.edit_linear);
        // In edit mode the next send replaces the comment's text instead of adding a comment.
        comment(post, "Looks very fresh!");
        assertTrue(await(() -> has("comments", c -> "Looks very fresh!".equals(plain(J.s(c, "comments"))))));
        // A single comment on SP0001 proves the edit updated the row rather than adding a second
        // one.
        assertEquals(1, rows("comments", eq("postUniqueId", "SP0001")).size());
        row(post, R.id.bottom_recycler, "Looks very fresh!").findViewById(R.id.user_comment).performLongClick();
        click(inDialog(R.id.delete_linear), R.id.delete_linear);
        assertTrue(await(() -> rows("comments", eq("postUniqueId", "SP0001")).isEmpty()));
    }

    @Test
    public void anEmptyCommentIsNotSent() {
        GrpMainSocialActivity s = social();
        SocialPostOnCommentFragment post = openPost(s, "Fresh vegetables");
        comment(post, "");
        // An empty comment is stopped in the screen with a toast, before any request is made.
        assertEquals("Please enter comment", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Advancing the looper by a second lets any delayed send run, so the empty table
        // afterwards is meaningful.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(rows("comments", eq("postUniqueId", "SP0001")).isEmpty());
    }

    @Test
    public void photoAndGifCommentsDoNotResendTheLastTypedComment() throws Exception {
        GrpMainSocialActivity s = social();
        SocialPostOnCommentFragment post = openPost(s, "Fresh vegetables");
        comment(post, "Nice");
        assertTrue(await(() -> rows("comments", eq("postUniqueId", "SP0001")).size() == 1));
        click(post, R.id.camera_image);
        Intent crop = shadowOf(post).getNextStartedActivityForResult().intent;
        shadowOf(AppFlow.app()).clearNextStartedActivities();
        shadowOf(post).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, photo("stall.png")));
        // The photo comment is stored with empty text, so the earlier "Nice" was not sent again
        // with it.
        assertTrue(await(() -> has("comments", c -> J.s(c, "imageName").endsWith(".png") && "".equals(J.s(c, "comments")))));
        click(post, R.id.emoji_btn);
        RecyclerView gifs = inDialog(R.id.gif_recyclerview);
        assertTrue(await(() -> gifs.getChildCount() > 0));
        // Picks the first GIF once the dialog's recycler has children; the seeded GIF name is then
        // stored as the comment's imageName.
        click(gifs.getChildAt(0), R.id.gif_image);
        assertTrue(await(() -> has("comments", eq("imageName", "smile.gif"))));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // Three comments are text, photo and GIF; a resent text would make a fourth, so the looper
        // is first advanced two seconds to let a late send land.
        assertEquals(3, rows("comments", eq("postUniqueId", "SP0001")).size());
    }

    @Test
    public void likeACommentAndReplyToIt() {
        GrpMainSocialActivity s = social();
        SocialPostOnCommentFragment post = openPost(s, "Fresh vegetables");
        comment(post, "Which market?");
        View row = row(post, R.id.bottom_recycler, "Which market?");
        // The new comment's id is read from the store, since a reply is linked through
        // smCommentsUniqueId and a like through targetId.
        String id = J.s(rows("comments", eq("postUniqueId", "SP0001")).get(0), "commentUniqueId");
        RecyclerView comments = post.findViewById(R.id.bottom_recycler);
        RecyclerView.Adapter<?> before = comments.getAdapter();
        click(row, R.id.txt_like_btn);
        assertTrue(await(() -> has("commentLikes", eq("targetId", id).and(eq("memberUniqueId", NISHA)))));
        // The adapter identity is captured before the like, so that a reload can be seen as a new
        // adapter on the recycler.
        assertTrue(await(() -> comments.getAdapter() != before)); // the screen reloads the post's comments
        // The reply button puts the screen into reply mode for this comment, so the next send
        // stores a reply.
        click(row(post, R.id.bottom_recycler, "Which market?"), R.id.txt_reply_btn);
        comment(post, "The one near the station");
        assertTrue(await(() -> has("replies", r -> id.equals(J.s(r, "smCommentsUniqueId"))
                && "The one near the station".equals(plain(J.s(r, "comments"))))));
        // After the reply has been sent, the screen is back in comment mode: the next text is a
        // new comment and the comment keeps exactly one reply.
        comment(post, "Open on Sundays");
        assertTrue(await(() -> has("comments", c -> "Open on Sundays".equals(plain(J.s(c, "comments"))))));
        assertEquals(1, rows("replies", eq("smCommentsUniqueId", id)).size());
    }

    @Test
    public void likeEditAndDeleteAReply() {
        GrpMainSocialActivity s = social();
        SocialPostOnCommentFragment post = openPost(s, "Fresh vegetables");
        comment(post, "Which market?");
        click(row(post, R.id.bottom_recycler, "Which market?"), R.id.txt_reply_btn);
        comment(post, "Near the station");
        // The predicate r -> true counts every reply row; there must be exactly one before its id
        // is read.
        assertTrue(await(() -> rows("replies", r -> true).size() == 1));
        String id = J.s(rows("replies", r -> true).get(0), "smCommentReplyUniqueId");
        click(row(post, R.id.bottom_recycler, "Which market?"), R.id.txt_reply_btn);
        comment(post, "Open on Sundays");
        // A reply shows inside a nested recycler of its comment's row, so row() is applied twice;
        // this checks the second reply is there before the first is acted on.
        row(row(post, R.id.bottom_recycler, "Open on Sundays"), R.id.reply_recyclerview, "Open on Sundays");
        click(row(row(post, R.id.bottom_recycler, "Near the station"), R.id.reply_recyclerview, "Near the station"), R.id.txt_like_btn);
        assertTrue(await(() -> has("commentLikes", eq("targetId", id).and(eq("memberUniqueId", NISHA)))));
        row(row(post, R.id.bottom_recycler, "Near the station"), R.id.reply_recyclerview, "Near the station")
                .findViewById(R.id.user_comment).performLongClick();
        click(inDialog(R.id.edit_linear), R.id.edit_linear);
        comment(post, "Near the old station");
        // The edited reply keeps its id, and its decrypted text becomes the new text.
        assertTrue(await(() -> "Near the old station".equals(plain(J.s(Store.table("replies").find("smCommentReplyUniqueId", id), "comments")))));
        row(row(post, R.id.bottom_recycler, "Near the old station"), R.id.reply_recyclerview, "Near the old station");
        AppFlow.callsEnded(); // the edit's refresh answers first
        shadowOf(android.os.Looper.getMainLooper()).idle();
        comment(post, "Typo"); // a comment deleted before the reply: its handler must not take the reply's message
        row(post, R.id.bottom_recycler, "Typo").findViewById(R.id.user_comment).performLongClick();
        click(inDialog(R.id.delete_linear), R.id.delete_linear);
        assertTrue(await(() -> !shows(post.findViewById(R.id.bottom_recycler), "Typo")));
        row(row(post, R.id.bottom_recycler, "Near the old station"), R.id.reply_recyclerview, "Near the old station")
                .findViewById(R.id.user_comment).performLongClick();
        click(inDialog(R.id.delete_linear), R.id.delete_linear);
        // Deleting the reply removes both its row in the store and its text from the screen.
        assertTrue(await(() -> rows("replies", eq("smCommentReplyUniqueId", id)).isEmpty() && !shows(post.findViewById(R.id.bottom_recycler), "Near the old station")));
        row(row(post, R.id.bottom_recycler, "Open on Sundays"), R.id.reply_recyclerview, "Open on Sundays"); // the other reply stays
    }

    @Test
    public void allRepliesOfACommentAndReplyThere() {
        GrpMainSocialActivity s = social();
        SocialPostOnCommentFragment post = openPost(s, "Fresh vegetables");
        comment(post, "Prices?");
        // "View more replies" opens the comment on its own screen, where sending stores a reply to
        // it.
        click(row(post, R.id.bottom_recycler, "Prices?"), R.id.view_more_reply);
        CommentsActivity all = next(CommentsActivity.class);
        assertTrue(await(() -> shows(all.getWindow().getDecorView(), "Prices?")));
        type(all, R.id.edt_comment, "Cheap this week");
        click(all, R.id.send);
        assertTrue(await(() -> has("replies", r -> "Cheap this week".equals(plain(J.s(r, "comments"))))));
        String id = J.s(rows("replies", r -> true).get(0), "smCommentReplyUniqueId");
        // The reply's like is stored with the reply's id as targetId, the same table that comment
        // likes use.
        click(row(all, R.id.comment_recyclerview, "Cheap this week"), R.id.txt_like_btn);
        assertTrue(await(() -> has("commentLikes", eq("targetId", id).and(eq("memberUniqueId", NISHA)))));
    }

    /** The all-replies screen of Nisha's new comment "Prices?" on Sunil's post. */
    private static CommentsActivity allReplies() {
        // Builds the screen the way allRepliesOfACommentAndReplyThere() does, so each case
        // starting here has the comment stored and shown.
        SocialPostOnCommentFragment post = openPost(social(), "Fresh vegetables");
        comment(post, "Prices?");
        click(row(post, R.id.bottom_recycler, "Prices?"), R.id.view_more_reply);
        CommentsActivity all = next(CommentsActivity.class);
        assertTrue(await(() -> shows(all.getWindow().getDecorView(), "Prices?")));
        return all;
    }

    /** Taps the comment's own Like (the reply rows, above it in the layout, have one each too). */
    private static void likeComment(CommentsActivity all) {
        // The comment's user_name sits in the same parent as its own like button; only that
        // parent's direct children are scanned, which skips the like buttons of the reply rows.
        ViewGroup box = (ViewGroup) all.findViewById(R.id.user_name).getParent();
        for (int i = 0; i < box.getChildCount(); i++) {
            if (box.getChildAt(i).getId() == R.id.txt_like_btn) {
                assertTrue(box.getChildAt(i).performClick());
                // Idles the main looper so that the click's request and its effects run before the
                // caller checks the store.
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no Like on the comment");
    }

    @Test
    public void likeTheCommentAfterLikingAReply() {
        CommentsActivity all = allReplies();
        // The comment's id is read before any reply exists, so the first stored comment of SP0001
        // is the one shown on this screen.
        String comment = J.s(rows("comments", eq("postUniqueId", "SP0001")).get(0), "commentUniqueId");
        type(all, R.id.edt_comment, "Cheap this week");
        click(all, R.id.send);
        assertTrue(await(() -> has("replies", r -> "Cheap this week".equals(plain(J.s(r, "comments"))))));
        String reply = J.s(rows("replies", r -> true).get(0), "smCommentReplyUniqueId");
        click(row(all, R.id.comment_recyclerview, "Cheap this week"), R.id.txt_like_btn);
        assertTrue(await(() -> has("commentLikes", eq("targetId", reply).and(eq("memberUniqueId", NISHA)))));
        likeComment(all);
        assertTrue(await(() -> has("commentLikes", eq("targetId", comment).and(eq("memberUniqueId", NISHA)))));
        // Liking the comment must not undo the reply's earlier like.
        assertTrue(has("commentLikes", eq("targetId", reply).and(eq("memberUniqueId", NISHA))));
    }

    @Test
    public void leavingAllRepliesClosesItsSockets() {
        CommentsActivity all = allReplies();
        Backend.closeStompConnections(); // the post screen's, on the same topic
        String topic = "/topic/commentDetails/" + NISHA;
        // Waits until the topic has no subscriber, so the later check cannot pass through the post
        // screen's socket.
        assertTrue(await(() -> !Backend.subscribed(topic)));
        type(all, R.id.edt_comment, "Cheap this week");
        click(all, R.id.send);
        assertTrue(await(() -> has("replies", r -> "Cheap this week".equals(plain(J.s(r, "comments"))))));
        // The reply and the comment like are sent after the connections were closed; the store
        // shows the screen still sends its requests.
        likeComment(all);
        assertTrue(await(() -> has("commentLikes", eq("memberUniqueId", NISHA))));
        // Destroying the screen through instrumentation runs its onDestroy, which must leave the
        // comment topic without a subscriber.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(all);
        assertTrue(await(() -> !Backend.subscribed(topic)));
    }

    @Test
    public void shareAPostWithAMessage() {
        GrpMainSocialActivity s = social();
        click(feedRow(s, "Fresh vegetables"), R.id.share_linear);
        // The share sheet is a dialog; its root view holds the author line, the message field and
        // the privacy choice.
        View sheet = inDialog(R.id.share_now_btn).getRootView();
        assertEquals("Nisha Rao", ((TextView) sheet.findViewById(R.id.user_name)).getText().toString()); // no middle name, one space
        type(sheet, R.id.edt_post, "Worth a visit");
        click(sheet, R.id.privacy_select_linear);
        // The friends option in the sheet stores privacyStatus 2, the same value as on the write
        // screen.
        click(sheet, R.id.friend_linear);
        click(sheet, R.id.share_now_btn);
        assertTrue(await(() -> has("posts", eq("sharedPostUniqueId", "SP0001").and(eq("memberUniqueId", NISHA)))));
        // A share is stored as a new post row whose sharedPostUniqueId points at the original
        // post, with the typed text as shareMessage.
        JsonObject share = rows("posts", eq("sharedPostUniqueId", "SP0001")).get(0);
        assertEquals("Worth a visit", J.s(share, "shareMessage"));
        assertEquals(2, J.i(share, "privacyStatus", 0));
    }

    @Test
    public void hideAPostAndAllPostsOfAMember() {
        // A deep copy of the seeded post gives a second post by the same member without sharing
        // the JsonObject with SP0001.
        JsonObject more = Store.table("posts").find("postUniqueId", "SP0001").deepCopy();
        more.addProperty("postUniqueId", "SP0009");
        more.addProperty("post", "Seedlings for sale");
        Store.table("posts").add(more);
        GrpMainSocialActivity s = social();
        click(feedRow(s, "Fresh vegetables"), R.id.post_menu);
        click(inDialog(R.id.hide_post), R.id.hide_post);
        // Hiding one post stores a postHides row for SP0001 and takes it out of the feed.
        assertTrue(await(() -> has("postHides", eq("postUniqueId", "SP0001"))));
        assertTrue(await(() -> !shows(s.getWindow().getDecorView(), "Fresh vegetables")));
        click(feedRow(s, "Seedlings for sale"), R.id.post_menu);
        click(inDialog(R.id.delete_post), R.id.delete_post); // relabelled "Hide all post from Sunil Shah"
        // The member-wide hide stores hideMemberUniqueId instead, and the copy post disappears
        // from the feed too.
        assertTrue(await(() -> has("postHides", eq("hideMemberUniqueId", "MU0102"))));
        assertTrue(await(() -> !shows(s.getWindow().getDecorView(), "Seedlings for sale")));
    }

    @Test
    public void editAndDeleteMyPost() {
        // Turns the member's own post into a check-in by adding the place fields, with the
        // coordinates stored as strings.
        JsonObject mine = Store.table("posts").find("postUniqueId", "SP0002"); // a check-in post: the edit keeps its place
        mine.addProperty("checkinStatus", 1);
        mine.addProperty("lattitude", "18.922");
        mine.addProperty("longitude", "72.8347");
        mine.addProperty("gpsLocationName", "Gateway of India");
        GrpMainSocialActivity s = socialReturning();
        click(feedRow(s, "Planted tomatoes"), R.id.post_menu);
        click(inDialog(R.id.edit_post), R.id.edit_post);
        EditPostFragment edit = next(EditPostFragment.class);
        // The edit screen loads the post's text asynchronously; the case waits for it before
        // replacing the text.
        assertTrue(await(() -> "Planted tomatoes this weekend".equals(
                ((TextView) edit.findViewById(R.id.edt_post)).getText().toString())));
        type(edit, R.id.edt_post, "Planted tomatoes and basil");
        click(edit, R.id.post_btn);
        assertTrue(await(() -> has("posts", eq("post", "Planted tomatoes and basil"))));
        // The edited post keeps its place name and latitude, both compared as strings.
        assertTrue(has("posts", eq("postUniqueId", "SP0002").and(eq("gpsLocationName", "Gateway of India")).and(eq("lattitude", "18.922"))));
        click(feedRow(s, "Planted tomatoes and basil"), R.id.post_menu);
        click(inDialog(R.id.delete_post), R.id.delete_post);
        // Delete from the same menu removes the post's row from the store.
        assertTrue(await(() -> !has("posts", eq("postUniqueId", "SP0002"))));
    }

    @Test
    public void reportAPostAndBlockThePoster() {
        GrpMainSocialActivity s = social();
        click(feedRow(s, "Fresh vegetables"), R.id.post_menu);
        click(inDialog(R.id.report_post), R.id.report_post);
        ReportActivity report = next(ReportActivity.class);
        // Chooses the seeded "Spam" reason, stored as smReportContentUniqueId RC01.
        click(row(report, R.id.problem_recyclerview, "Spam"), R.id.content_btn);
        click(report, R.id.report_btn);
        assertTrue(await(() -> has("postReports", eq("postUniqueId", "SP0001").and(eq("smReportContentUniqueId", "RC01")))));
        // Reporting also hides the poster's posts from the signed-in member.
        assertTrue(await(() -> has("postHides", eq("memberUniqueId", NISHA).and(eq("hideMemberUniqueId", "MU0102")))));
        // The block option on the report screen stores a block of MU0102.
        click(report, R.id.block_linear);
        assertTrue(await(() -> has("blocks", eq("memberUniqueId", NISHA).and(eq("blockMemberUniqueId", "MU0102")))));
    }

    @Test
    public void openAMembersProfileFromTheFeed() throws InterruptedException {
        JsonObject more = Store.table("posts").find("postUniqueId", "SP0001").deepCopy();
        more.addProperty("postUniqueId", "SP0009");
        more.addProperty("post", "Seedlings for sale");
        Store.table("posts").add(more);
        GrpMainSocialActivity s = social();
        click(feedRow(s, "Fresh vegetables"), R.id.user_name);
        SocialProfileActivity profile = next(SocialProfileActivity.class);
        // Tapping the author's name opens their profile with their id as the "postMemberUniqueId"
        // extra.
        assertEquals("MU0102", profile.getIntent().getStringExtra("postMemberUniqueId"));
        assertTrue(await(() -> shows(profile.getWindow().getDecorView(), "Fresh vegetables from the market today")));
        click(row(profile, R.id.social_post_recycler, "Fresh vegetables"), R.id.like_btn);
        assertTrue(await(() -> has("postLikes", eq("postUniqueId", "SP0001").and(eq("memberUniqueId", NISHA)))));
        // Likes a second post of the same member, added by deep copy, on the profile screen.
        click(row(profile, R.id.social_post_recycler, "Seedlings for sale"), R.id.like_btn);
        assertTrue(await(() -> has("postLikes", eq("postUniqueId", "SP0009").and(eq("memberUniqueId", NISHA)))));
        assertTrue(await(() -> shows(row(profile, R.id.social_post_recycler, "Seedlings for sale"), "You")));
        Thread.sleep(300); // the answer reaches every subscription still open
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // After the second like's answer reaches every open subscription, the first liked post
        // must still show on the profile.
        assertTrue("the first liked post keeps its row", shows(profile.getWindow().getDecorView(), "Fresh vegetables from the market today"));
    }

    @Test
    public void friendSuggestionsAndRequests() {
        GrpMainSocialActivity s = social();
        View friends = tab(s, R.id.tab_friends).requireView();
        // The friends tab opens with a dialog first; cancelling it leaves the contact sync pref
        // unset, while the search case confirms it.
        click(inDialog(R.id.cancel_text), R.id.cancel_text);
        click(row(friends, R.id.friends_recycler, "Asha Verma"), R.id.btn_add_friend);
        assertTrue(await(() -> has("friends", eq("memberUniqueId", NISHA).and(eq("friendMemberUniqueId", "MU0001")))));
        // A friend request gives the other member a notification of type 26, and accepting one
        // gives type 27.
        assertTrue(await(() -> has("socialNotifications", eq("memberUniqueId", "MU0001").and(eq("type", 26)))));
        tab(s, R.id.tab_home);
        friends = tab(s, R.id.tab_friends).requireView(); // the tab lists the sent request when opened again
        // Withdrawing the sent request deletes its friends row.
        click(row(friends, R.id.friends_request_sent_recycler, "Asha Verma"), R.id.btn_withdraw);
        assertTrue(await(() -> !has("friends", eq("friendMemberUniqueId", "MU0001"))));
        click(row(friends, R.id.friends_request_recycler, "Kiran Das"), R.id.btn_confirm_friend);
        // Confirming the received request sets status 1 on its existing friends row SF0002.
        assertTrue(await(() -> has("friends", eq("smFriendsUniqueId", "SF0002").and(eq("status", 1)))));
        assertTrue(await(() -> has("socialNotifications", eq("memberUniqueId", "MU0103").and(eq("type", 27)))));
        click(row(friends, R.id.friends_recycler, "Gopal Iyer"), R.id.btn_remove);
        // Removing a suggestion stores a suggestionRemoved row for MU0106.
        assertTrue(await(() -> has("suggestionRemoved", eq("friendMemberUniqueId", "MU0106"))));
    }

    @Test
    public void searchPeopleAndPosts() {
        GrpMainSocialActivity s = social();
        View friends = tab(s, R.id.tab_friends).requireView();
        click(inDialog(R.id.ok_text), R.id.ok_text);
        // Confirming the tab's dialog stores SocialContactSync as "true".
        assertEquals("true", new PrefsHelper(AppFlow.app()).getPref(Constants.SocialContactSync));
        click(friends, R.id.text_search);
        type(friends, R.id.edit_search, "asha");
        // A people search result's add button sends a request just as a suggestion's does.
        click(row(friends, R.id.people_data_recycler, "Asha Verma"), R.id.img_add_friend);
        assertTrue(await(() -> has("friends", eq("friendMemberUniqueId", "MU0001"))));
        type(friends, R.id.edit_search, "vegetables");
        // The post search runs in the same field; the progress bar hides once its results are in,
        // before the posts tab is chosen.
        assertTrue(await(() -> friends.findViewById(R.id.progressBar).getVisibility() == View.GONE));
        ((com.google.android.material.tabs.TabLayout) friends.findViewById(R.id.tabLayout)).getTabAt(1).select();
        row(friends, R.id.post_data_recycler, "Fresh vegetables from the market today");
    }

    @Test
    public void myFriendsMessageAndUnfriend() {
        GrpMainSocialActivity s = social();
        View profile = tab(s, R.id.tab_profile).requireView();
        // The profile tab shows the member's seeded bio once the profile data has loaded.
        assertTrue(await(() -> shows(profile, "Grows her own vegetables")));
        click(profile, R.id.friend_linear);
        FriendsActivity friends = next(FriendsActivity.class);
        click(row(friends, R.id.friend_recycler, "Sunil Shah"), R.id.friend_list_option);
        click(inDialog(R.id.message_friend), R.id.message_friend);
        // The friend's message option opens the social chat screen as the next activity.
        SocialChatConversationListFragment chat = next(SocialChatConversationListFragment.class);
        type(chat, R.id.messageArea, "Market on Sunday?");
        click(chat, R.id.sendButton);
        // The sent message is stored with this member as sender and the friend as receiver, and
        // then shows in the chat list.
        assertTrue(await(() -> has("messengerMessages", eq("senderUniqueId", NISHA).and(eq("receiverUniqueId", "MU0102")))));
        row(chat, R.id.recycler, "Market on Sunday?");
        // The friends screen is still alive under the chat, so its row menu is used again to
        // unfriend, which deletes row SF0001.
        click(row(friends, R.id.friend_recycler, "Sunil Shah"), R.id.friend_list_option);
        click(inDialog(R.id.unfriend_friend), R.id.unfriend_friend);
        assertTrue(await(() -> !has("friends", eq("smFriendsUniqueId", "SF0001"))));
    }

    @Test
    public void notificationsShowAndOpenTheirTarget() {
        // Seeds an unread notification (status 0) that points at post SP0002.
        Store.table("socialNotifications").add(J.o("notificationUniqueId", "SN1", "seq", "1", "memberUniqueId", NISHA,
                "title", "Sunil Shah", "message", "Sunil Shah likes your post", "status", 0, "userImage", null, "type", 1,
                "objectUniqueId", "SP0002", "createdDate", "15 December 2026 10:00 AM"));
        GrpMainSocialActivity s = social();
        View list = tab(s, R.id.tab_notification).requireView();
        assertTrue(row(list, R.id.notifi, "Sunil Shah likes your post").performClick());
        SocialPostOnCommentFragment post = next(SocialPostOnCommentFragment.class);
        // Opening the notification opens its post, passed as the "postUniId" extra.
        assertEquals("SP0002", post.getIntent().getStringExtra("postUniId"));
        // Opening also marks the notification as read, with status 1.
        assertEquals(1, J.i(Store.table("socialNotifications").find("notificationUniqueId", "SN1"), "status", 0));
    }

    @Test
    public void updateMyBio() {
        GrpMainSocialActivity s = social();
        View profile = tab(s, R.id.tab_profile).requireView();
        click(profile, R.id.update_bio_linear);
        UpdateBio bio = next(UpdateBio.class);
        type(bio, R.id.edt_bio, "Gardener and cook");
        click(bio, R.id.update_btn);
        // The new bio is stored on the member's socialUsers row and then shown on the profile tab.
        assertTrue(await(() -> "Gardener and cook".equals(J.s(Store.table("socialUsers").find("memberUniqueId", NISHA), "bio"))));
        assertTrue(await(() -> shows(profile, "Gardener and cook")));
    }

    @Test
    public void blockAndUnblockAMember() {
        GrpMainSocialActivity s = social();
        View menu = tab(s, R.id.tab_menu).requireView();
        click(menu, R.id.blocking_linear);
        UserBlockingAcivity blocking = next(UserBlockingAcivity.class);
        click(blocking, R.id.blocked_friend_linear);
        ListForBlock search = next(ListForBlock.class);
        click(row(search, R.id.unblock_list_recyclerview, "Asha Verma"), R.id.btn_block);
        assertTrue(await(() -> has("blocks", eq("blockMemberUniqueId", "MU0001"))));
        // Closing the search screen and calling onRestart on the blocking screen makes it reload
        // its list with the new block.
        search.finish();
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnRestart(blocking);
        click(row(blocking, R.id.blocked_recyclerview, "Asha Verma"), R.id.btn_unblocked);
        assertTrue(await(() -> !has("blocks", eq("blockMemberUniqueId", "MU0001"))));
    }

    @Test
    public void setPrivacyOfOneItem() {
        GrpMainSocialActivity s = social();
        click(tab(s, R.id.tab_menu).requireView(), R.id.privacy_setting_linear);
        PrivacySetting privacy = next(PrivacySetting.class);
        assertTrue(row(privacy, R.id.privacy_recyclerview, "Who can see your birthday").performClick());
        PrivacySettingUpload upload = next(PrivacySettingUpload.class);
        click(upload, R.id.friend_linear);
        // The birthday item is PC03, and the friends option stores "FRIEND" as its
        // defaultPermission.
        assertTrue(await(() -> has("privacySettings", eq("smPrivacryContentUniqueId", "PC03").and(eq("defaultPermission", "FRIEND")))));
    }

    @Test
    public void deactivateTheSocialAccount() {
        GrpMainSocialActivity s = social();
        click(tab(s, R.id.tab_menu).requireView(), R.id.deactivate_account);
        click(inDialog(R.id.ok_text), R.id.ok_text);
        // Deactivation sets the social user's status to 0, closes the feed and stores
        // SocialActivate as "no".
        assertTrue(await(() -> J.i(Store.table("socialUsers").find("memberUniqueId", NISHA), "status", 1) == 0));
        assertTrue(await(s::isFinishing));
        assertEquals("no", new PrefsHelper(AppFlow.app()).getPref(Constants.SocialActivate));
    }

    @Test
    public void syncEmailContacts() {
        GrpMainSocialActivity s = social();
        click(tab(s, R.id.tab_menu).requireView(), R.id.email_linear);
        EmailContact sync = next(EmailContact.class);
        // The contacts permission is granted only after the screen opens, just before the sync
        // button is tapped.
        shadowOf(AppFlow.app()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        click(sync, R.id.sync_btn);
        assertTrue(await(() -> has("phoneBooks", eq("memberUniqueId", NISHA).and(eq("synchronizationDurationType", "EMAIL")))));
    }

    @Test
    public void syncPhoneContacts() {
        GrpMainSocialActivity s = social();
        click(tab(s, R.id.tab_menu).requireView(), R.id.phone_linear);
        UploadPhoneContact sync = next(UploadPhoneContact.class);
        shadowOf(AppFlow.app()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        click(sync, R.id.sync_btn);
        assertTrue(await(() -> has("phoneBooks", eq("memberUniqueId", NISHA).and(eq("synchronizationDurationType", "PHONE")))));
        // After the sync the screen shows a "Last synced" line.
        assertTrue(await(() -> shows(sync.getWindow().getDecorView(), "Last synced")));
    }
}
