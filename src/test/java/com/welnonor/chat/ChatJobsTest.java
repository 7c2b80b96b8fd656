/*
 * Plays the chat features as two members, CHITRA and DEVAN, each signing in on the same device in
 * turn, against the stubs.backend classes and Firebase. signIn logs out whoever is signed in, then
 * logs in from the start; the helpers chatList, openWithDevan and messenger then walk from the
 * dashboard to the team chat or to the social messenger. Tests check both the screens and what was
 * stored: Store tables chats and messengerMessages, and the realtime db nodes read over HTTP by
 * rtdb. Media are fed back through Robolectric's activity results and through the MediaFiles
 * content provider, whose static path decides what file the app resolves.
 */
package com.welnonor.chat;

import static com.welnonor.account.AppFlow.DEVICE;
import static com.welnonor.account.AppFlow.await;
import static com.welnonor.account.AppFlow.click;
import static com.welnonor.account.AppFlow.dialog;
import static com.welnonor.account.AppFlow.loginWithId;
import static com.welnonor.account.AppFlow.next;
import static com.welnonor.account.AppFlow.onDevice;
import static com.welnonor.account.AppFlow.row;
import static com.welnonor.account.AppFlow.texts;
import static com.welnonor.account.AppFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.firebase.client.Firebase;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welnonor.R;
import com.welnonor.account.AppFlow;
import com.welnonor.activity.ContainerActivityForFragment.ContainerFragmentActivity;
import com.welnonor.activity.FirebaseChatActivity;
import com.welnonor.activity.MainActivity;
import com.welnonor.activity.ReferrerDetails;
import com.welnonor.cropImagePackage.CropImage;
import com.welnonor.fragment.chatFragament.ChatConversationListFragment;
import com.welnonor.fragment.chatFragament.ChatFragment;
import com.welnonor.fragment.chatFragament.SocialChatConversationListFragment;
import com.welnonor.grpsocial.ChatFriendList;
import com.welnonor.grpsocial.GrpMainSocialActivity;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.Backend;
import stubs.backend.J;
import stubs.backend.Store;

/**
 * The chat jobs from the start (sign-in) against the backend replacement: team chat (dashboard Chat tile ->
 * ChatFragment -> ChatConversationListFragment), chat with the referrer, the social messenger (GrpMainSocialActivity ->
 * ChatFriendList -> SocialChatConversationListFragment) and the legacy realtime-db chat. Chitra (MU2701) and her
 * team member and friend Devan (MU2702) write to each other; what one sends, the other reads after signing in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class ChatJobsTest {
    /**
     * The member ids of the two chatting members; the realtime db node for CHITRA writing to DEVAN
     * is named with both ids joined by an underscore.
     */
    private static final String CHITRA = "MU2701", DEVAN = "MU2702";

    @Before
    public void seed() {
        // Every test starts from a reset Store on the same device, so rows written by one test are
        // not seen by the next.
        onDevice(DEVICE);
        Store.reset();
    }

    @After
    public void offline() {
        // Firebase is taken offline after each test so that its listeners do not outlive the test.
        Firebase.goOffline();
        // the chat screens' static instances would outlive this test (the push service reads one)
        ChatConversationListFragment.instance = null;
        SocialChatConversationListFragment.instance = null;
    }

    /** Signs the member in from the start; a member already signed in on this device signs out first. */
    private static MainActivity signIn(String code, String password) {
        // Signing out goes through the menu and the confirm dialog, the way a user would, and the
        // wait lasts until the preferences show nobody logged in.
        if (new PrefsHelper(AppFlow.app()).isLoggedIn()) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            shadowOf(main).clickMenuItem(R.id.menu_logout);
            tap(positive());
            assertTrue(await(() -> !new PrefsHelper(AppFlow.app()).isLoggedIn()));
        }
        // Clearing the started activities makes the intents that loginWithId looks at come only
        // from this sign-in.
        shadowOf(AppFlow.app()).clearNextStartedActivities();
        Activity main = loginWithId(code, password);
        assertTrue(main instanceof MainActivity);
        return (MainActivity) main;
    }

    /** The positive button of the alert dialog shown last (progress dialogs left aside). */
    private static android.widget.Button positive() {
        List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        // Searches from the newest shown dialog back to the oldest. ProgressDialog is itself an
        // AlertDialog subclass, so it has to be excluded by name; dialogs no longer showing are
        // skipped too.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof AlertDialog && !(shown.get(i) instanceof android.app.ProgressDialog) && shown.get(i).isShowing())
                return ((AlertDialog) shown.get(i)).getButton(AlertDialog.BUTTON_POSITIVE);
        }
        // Failing here, instead of returning null, makes a missing dialog show up as a test
        // failure at the call site.
        throw new AssertionError("no alert dialog shown");
    }

    /** The row of a list under root showing the text (waits for it). */
    private static void tap(View row) {
        // performClick returns true only when the view has a click listener, so the assert fails
        // on a row that does nothing; idling the main looper then runs the work the click posted.
        assertTrue(row.performClick());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The dashboard's Chat tile: the container with the team chat list. */
    private static ContainerFragmentActivity chatList(MainActivity main) {
        // The Chat tile is found in dashboard_recycler by its label, and its inner card view is
        // what takes the click.
        click(row(main, R.id.dashboard_recycler, Constants.Chat), R.id.card_view_click);
        ContainerFragmentActivity c = next(ContainerFragmentActivity.class);
        // The container hosts several fragments, so the check on the frame shows that this tap led
        // to the chat list.
        assertTrue(c.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof ChatFragment);
        return c;
    }

    private static void send(Activity chat, String text) {
        type(chat, R.id.messageArea, text);
        click(chat, R.id.sendButton);
    }

    /**
     * Returns every row of the table whose field equals the value, so callers can check counts as
     * well as content.
     */
    private static List<JsonObject> rows(String table, String field, String value) {
        return Store.table(table).where(field, value);
    }

    /** A small PNG in the app's cache, as a picker would hand it back. */
    private static File photo(String name) throws Exception {
        File f = new File(AppFlow.app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A 40 by 30 bitmap written as PNG gives a real image file for the upload and
            // compression steps to read.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    // team chat

    @Test
    public void teamChatListShowsConversationsWithUnreadCount() {
        ContainerFragmentActivity list = chatList(signIn("GRP00002701", "Chitra@1234"));
        View conversation = row(list, R.id.chat_recycler_view, "Devan Patel");
        assertTrue(texts(conversation).contains("Welcome to the team, thanks for the invite"));
        // The "1" is the unread count badge for the seeded message that has not been read.
        assertTrue(texts(conversation).contains("1"));
        tap(conversation);
        ChatConversationListFragment chat = next(ChatConversationListFragment.class);
        row(chat, R.id.recycler, "Welcome to the team");
        // Opening the conversation marks the seeded chat CH2701 as read, with read set to 1; J.i
        // falls back to 0 when the field is missing.
        assertEquals(1, J.i(rows("chats", "chatId", "CH2701").get(0), "read", 0));
        click(chat, R.id.btn_back);
        ContainerFragmentActivity back = next(ContainerFragmentActivity.class);
        assertTrue(back.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof ChatFragment);
        // Back from the conversation, the row is rebuilt and no longer shows the unread count.
        assertTrue(!texts(row(back, R.id.chat_recycler_view, "Devan Patel")).contains("1"));
    }

    @Test
    public void chatWithATeamMemberByTextAndPhotoIsReadByTheMember() throws Exception {
        ChatConversationListFragment chat = (ChatConversationListFragment) openWithDevan(chatList(signIn("GRP00002701", "Chitra@1234")));
        send(chat, "Meeting at five today");
        assertTrue(await(() -> !rows("chats", "message", "Meeting at five today").isEmpty()));
        // The message field is cleared once the send succeeds.
        assertTrue(await(() -> ((EditText) chat.findViewById(R.id.messageArea)).getText().length() == 0));
        row(chat, R.id.recycler, "Meeting at five today");
        // the same message went to the realtime db node CHITRA_DEVAN
        assertTrue(await(() -> rtdb("messages/" + CHITRA + "_" + DEVAN) != null));

        shadowOf(AppFlow.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        while (shadowOf(chat).getNextStartedActivityForResult() != null) ; // screens started before
        click(chat, R.id.chat_img_attachment);
        // The attachment button first shows an alert dialog, and the picker only opens after its
        // positive button.
        tap(positive());
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked image comes back as a file URI, the way a picker hands it over.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo("board.png"))));
        // The preview dialog's save control has to be clicked before the upload starts.
        click(dialog().findViewById(R.id.txt_view_save), R.id.txt_view_save);
        // The stored attachmentName ends with the picked file's name, so a suffix match finds the
        // row.
        assertTrue(await(() -> Store.table("chats").first(c -> J.s(c, "attachmentName").endsWith("board.png")) != null));
        // the storage stand-in kept the compressed copy; its download URL went to the realtime db
        assertTrue(await(() -> {
            JsonElement node = rtdb("messages/" + CHITRA + "_" + DEVAN);
            // The node holds a single message object whose attachmentName is replaced by the
            // uploaded file's download address.
            return node != null && J.s(node.getAsJsonObject(), "attachmentName").startsWith("https://files.example/stub/files/");
        }));

        // Signing in as DEVAN logs CHITRA out first, as signIn does, so the list shows DEVAN's
        // view of the same rows.
        ContainerFragmentActivity devan = chatList(signIn("GRP00002702", "Devan@1234"));
        View fromChitra = row(devan, R.id.chat_recycler_view, "Chitra Bose");
        // Two unread items from CHITRA: the text and the photo.
        assertTrue(texts(fromChitra).contains("2"));
        tap(fromChitra);
        ChatConversationListFragment read = next(ChatConversationListFragment.class);
        row(read, R.id.recycler, "Meeting at five today");
        RecyclerView messages = read.findViewById(R.id.recycler);
        // The last child of the list is the photo, the newest item, and its image container is
        // visible.
        View last = messages.getChildAt(messages.getChildCount() - 1);
        assertEquals(View.VISIBLE, last.findViewById(R.id.lnr_for_imageview).getVisibility());
    }

    @Test
    public void aTextAfterAPhotoCarriesNoAttachment() throws Exception {
        ChatConversationListFragment chat = (ChatConversationListFragment) openWithDevan(chatList(signIn("GRP00002701", "Chitra@1234")));
        shadowOf(AppFlow.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        while (shadowOf(chat).getNextStartedActivityForResult() != null) ; // screens started before
        click(chat, R.id.chat_img_attachment);
        tap(positive());
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo("plan.png"))));
        click(dialog().findViewById(R.id.txt_view_save), R.id.txt_view_save);
        // The photo row has to exist before the text is sent, so that the text really follows an
        // uploaded attachment.
        assertTrue(await(() -> Store.table("chats").first(c -> J.s(c, "attachmentName").endsWith("plan.png")) != null));
        String node = "messages/" + CHITRA + "_" + DEVAN; // the realtime db writes end before the next test
        // The node must carry the photo's attachment name before the text is sent; otherwise the
        // empty check below would prove nothing.
        assertTrue(await(() -> rtdb(node) != null && !J.s(rtdb(node).getAsJsonObject(), "attachmentName").isEmpty()));
        send(chat, "That is the plan");
        assertTrue(await(() -> !rows("chats", "message", "That is the plan").isEmpty()));
        // The text's own chats row has an empty attachmentName, and the realtime db node, which
        // the text send overwrites, is cleared too.
        assertEquals("", J.s(rows("chats", "message", "That is the plan").get(0), "attachmentName"));
        assertTrue(await(() -> "".equals(J.s(rtdb(node).getAsJsonObject(), "attachmentName"))));
    }

    @Test
    public void aChatPushReloadsTheOpenConversation() {
        ChatConversationListFragment chat = (ChatConversationListFragment) openWithDevan(chatList(signIn("GRP00002701", "Chitra@1234")));
        row(chat, R.id.recycler, "Welcome to the team");
        // Devan's message reaches the backend from his phone; the push about it reaches Chitra's open chat
        Store.table("chats").add(J.o("chatId", "CH2702", "senderId", DEVAN, "receiverId", CHITRA, "message", "Running late",
                "attachmentName", "", "messageSentTime", "17 Dec 2026 - 09:00 AM", "read", 0, "seq", 2));
        // The data map is what FireBaseNotificationService reads; type, sendername and id are
        // passed as they stand, with id naming the sender DEVAN.
        java.util.Map<String, String> data = new java.util.HashMap<>(java.util.Map.of("type", "4", "message", "Running late",
                "sendername", "Devan Patel", "id", DEVAN));
        // The service is built and given the message directly, with no real push delivery
        // involved.
        Robolectric.buildService(com.welnonor.notificationService.FireBaseNotificationService.class).create().get()
                .onMessageReceived(new com.google.firebase.messaging.RemoteMessage("server", data, "Rewards", "Running late"));
                // The reply appears in the already open conversation without the screen being
                // reopened.
                row(chat, R.id.recycler, "Running late");
    }

    private static Activity openWithDevan(ContainerFragmentActivity list) {
        tap(row(list, R.id.chat_recycler_view, "Devan Patel"));
        return next(ChatConversationListFragment.class);
    }

    /** The realtime-db stand-in's value at path (null when none), read from the backend replacement. */
    private static JsonElement rtdb(String path) {
        try {
            // Reads the node through the backend's rtdb route with a plain HTTP GET, apart from
            // the app's own Firebase client.
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("https://backend.example/stub/rtdb/" + path).openConnection();
            try (java.io.InputStream in = c.getInputStream()) {
                JsonElement node = J.parse(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
                // A JSON null body means there is no node there, and it is returned as Java null
                // so callers can test with != null.
                return node.isJsonNull() ? null : node;
            }
        } catch (java.io.IOException e) {
            // Any I/O failure becomes an AssertionError, failing the calling test instead of
            // forcing each caller to handle the checked exception.
            throw new AssertionError(e);
        }
    }

    // chat with my referrer

    @Test
    public void chatWithMyReferrerFromTheReferrerScreen() {
        MainActivity main = signIn("GRP00002702", "Devan@1234");
        // The wait lasts until the app has stored CHITRA as DEVAN's referrer in the preferences,
        // which the referrer screen then uses.
        assertTrue(await(() -> CHITRA.equals(new PrefsHelper(AppFlow.app()).getPref(Constants.RMemberId))));
        shadowOf(main).clickMenuItem(R.id.menu_referrer);
        ReferrerDetails referrer = next(ReferrerDetails.class);
        click(referrer, R.id.referrerChatImg);
        ChatConversationListFragment chat = next(ChatConversationListFragment.class);
        // The conversation title shows the referrer name from the preferences.
        assertTrue(texts(chat).contains(new PrefsHelper(AppFlow.app()).getPref(Constants.RName)));
        row(chat, R.id.recycler, "Welcome to the team");
        send(chat, "Thank you for inviting me");
        // The stored row must have the right sender and receiver, not just the text: DEVAN to
        // CHITRA.
        assertTrue(await(() -> Store.table("chats").first(c -> "Thank you for inviting me".equals(J.s(c, "message"))
                && DEVAN.equals(J.s(c, "senderId")) && CHITRA.equals(J.s(c, "receiverId"))) != null));
        click(chat, R.id.btn_back);
        assertTrue(chat.isFinishing());
        // Back only finishes the conversation; no new screen is started, so the user returns to
        // the referrer screen.
        assertEquals(null, shadowOf(AppFlow.app()).getNextStartedActivity());
    }

    // social messenger

    private static ChatFriendList messenger(String code, String password) {
        MainActivity main = signIn(code, password);
        // The GRPOrganic dashboard tile opens the social home, and its messenger icon opens the
        // friend list.
        click(row(main, R.id.dashboard_recycler, Constants.GRPOrganic), R.id.card_view_click);
        GrpMainSocialActivity social = next(GrpMainSocialActivity.class);
        click(social, R.id.messenger_image);
        return next(ChatFriendList.class);
    }

    @Test
    public void messengerListsFriendsWithTheirLastMessage() {
        ChatFriendList list = messenger("GRP00002701", "Chitra@1234");
        View devan = row(list, R.id.chat_friend_recycler, "Devan Patel");
        assertTrue(texts(devan).contains("See you at the market on Sunday"));
        tap(devan);
        SocialChatConversationListFragment chat = next(SocialChatConversationListFragment.class);
        assertTrue(texts(chat).contains("Devan Patel"));
        row(chat, R.id.recycler, "See you at the market on Sunday");
    }

    @Test
    public void chatWithAFriendByTextPhotoAudioAndVideoIsReadByTheFriend() throws Exception {
        ChatFriendList list = messenger("GRP00002701", "Chitra@1234");
        tap(row(list, R.id.chat_friend_recycler, "Devan Patel"));
        SocialChatConversationListFragment chat = next(SocialChatConversationListFragment.class);
        row(chat, R.id.recycler, "See you at the market on Sunday");
        send(chat, "Bring the baskets");
        row(chat, R.id.recycler, "Bring the baskets");
        // Exactly one messengerMessages row from CHITRA exists, so the send was stored once.
        assertEquals(1, rows("messengerMessages", "senderUniqueId", CHITRA).size());
        // Two items: the seeded message and the one just sent.
        assertEquals(2, ((RecyclerView) chat.findViewById(R.id.recycler)).getAdapter().getItemCount());

        // a photo through the crop screen
        shadowOf(AppFlow.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(chat, R.id.chat_img_attachment);
        click(dialog().findViewById(R.id.image_linear), R.id.image_linear);
        // The image option starts the crop screen for a result, and the cropped file's URI comes
        // back in CROP_IMAGE_EXTRA_RESULT.
        Intent crop = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, Uri.fromFile(photo("basket.png"))));
        assertTrue(await(() -> Store.table("messengerMessages").first(m -> "PHOTO".equals(J.s(m, "documentType"))) != null));
        // an audio clip from the audio picker (a content URI the media store resolves to a file)
        File clip = new File(AppFlow.app().getCacheDir(), "song.mp3");
        // A few bytes are enough here; only the file's path and name are looked at.
        java.nio.file.Files.write(clip.toPath(), new byte[]{73, 68, 51, 4, 0, 0});
        // The path has to be set before the audio result is returned, because the provider reports
        // it as the _data of its one row.
        MediaFiles.path = clip.getAbsolutePath();
        // The provider is registered under the chat.media authority; later queries read the static
        // path again, so the video below only changes the path.
        Robolectric.setupContentProvider(MediaFiles.class, "chat.media");
        click(chat, R.id.chat_img_attachment);
        click(dialog().findViewById(R.id.audio_linear), R.id.audio_linear);
        Intent audio = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals("audio/*", audio.getType());
        shadowOf(chat).receiveResult(audio, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://chat.media/song.mp3")));
        JsonObject[] sent = new JsonObject[1];
        // The one-element array carries the found row out of the lambda, for the name check on the
        // next line.
        assertTrue(await(() -> (sent[0] = Store.table("messengerMessages").first(m -> "AUDIO".equals(J.s(m, "documentType")))) != null));
        assertTrue(J.s(sent[0], "documentName").endsWith("song.mp3"));
        // Four items: the seeded message, the text, the photo and the audio.
        assertTrue(await(() -> ((RecyclerView) chat.findViewById(R.id.recycler)).getAdapter().getItemCount() == 4));
        // a video through the gallery chooser
        File film = new File(AppFlow.app().getCacheDir(), "walk.mp4");
        java.nio.file.Files.write(film.toPath(), new byte[]{0, 0, 0, 24, 102, 116, 121, 112});
        MediaFiles.path = film.getAbsolutePath();
        click(chat, R.id.chat_img_attachment);
        click(dialog().findViewById(R.id.video_linear), R.id.video_linear);
        Intent video = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals("video/*", video.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getType());
        shadowOf(chat).receiveResult(video, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://chat.media/walk.mp4")));
        assertTrue(await(() -> Store.table("messengerMessages").first(m -> "VIDEO".equals(J.s(m, "documentType"))
                && J.s(m, "documentName").endsWith("walk.mp4")) != null));

        ChatFriendList devanList = messenger("GRP00002702", "Devan@1234");
        View chitra = row(devanList, R.id.chat_friend_recycler, "Chitra Bose");
        // The friend row's last message reads VIDEO for a video message.
        assertTrue(texts(chitra).contains("VIDEO"));
        tap(chitra);
        SocialChatConversationListFragment read = next(SocialChatConversationListFragment.class);
        row(read, R.id.recycler, "Bring the baskets");
        RecyclerView messages = read.findViewById(R.id.recycler);
        // Five items on DEVAN's side: the seeded message, then the text, photo, audio and video
        // sent here.
        assertTrue(await(() -> messages.getAdapter().getItemCount() == 5));
        // every row laid out (the media rows are tall)
        messages.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        messages.layout(0, 0, 400, messages.getMeasuredHeight());
        // Children 2, 3 and 4 are the photo, audio and video rows in sending order, each showing
        // its own media container.
        assertEquals(View.VISIBLE, messages.getChildAt(2).findViewById(R.id.lnr_for_imageview).getVisibility());
        assertEquals(View.VISIBLE, messages.getChildAt(3).findViewById(R.id.audio_relative).getVisibility());
        assertEquals(View.VISIBLE, messages.getChildAt(4).findViewById(R.id.video_relative).getVisibility());
        // the clip plays through the ExoPlayer stand-in, and leaving the chat releases the player
        View audioRow = messages.getChildAt(3);
        click(audioRow, R.id.ivPlayPause);
        // The play control swaps to the pause_button drawable once playback starts.
        assertEquals(R.drawable.pause_button, shadowOf(((android.widget.ImageView) audioRow.findViewById(R.id.ivPlayPause))
                .getDrawable()).getCreatedFromResId());
        click(read, R.id.btn_back);
        // Back finishes the conversation screen.
        assertTrue(read.isFinishing());
    }

    @Test
    public void aVideoWhoseProviderGivesNoFilePathIsNotSent() {
        ChatFriendList list = messenger("GRP00002701", "Chitra@1234");
        tap(row(list, R.id.chat_friend_recycler, "Devan Patel"));
        SocialChatConversationListFragment chat = next(SocialChatConversationListFragment.class);
        row(chat, R.id.recycler, "See you at the market on Sunday");
        MediaFiles.path = null; // the provider's row has no _data
        Robolectric.setupContentProvider(MediaFiles.class, "chat.media");
        click(chat, R.id.chat_img_attachment);
        click(dialog().findViewById(R.id.video_linear), R.id.video_linear);
        Intent video = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(video, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://chat.media/walk.mp4")));
        // One idle second gives any send time to happen; none must.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The video is dropped because the provider gives no file path, so no row is stored for
        // CHITRA.
        assertTrue(rows("messengerMessages", "senderUniqueId", CHITRA).isEmpty());
    }

    @Test
    public void leavingAFriendsChatClosesItsSockets() throws Exception {
        Backend.closeStompConnections(); // earlier cases' chat screens, on the same topic
        ChatFriendList list = messenger("GRP00002701", "Chitra@1234");
        tap(row(list, R.id.chat_friend_recycler, "Devan Patel"));
        SocialChatConversationListFragment chat = next(SocialChatConversationListFragment.class);
        row(chat, R.id.recycler, "See you at the market on Sunday");
        send(chat, "Bring the baskets");
        row(chat, R.id.recycler, "Bring the baskets");
        shadowOf(AppFlow.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(chat, R.id.chat_img_attachment);
        click(dialog().findViewById(R.id.image_linear), R.id.image_linear);
        Intent crop = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, Uri.fromFile(photo("basket.png"))));
        assertTrue(await(() -> ((RecyclerView) chat.findViewById(R.id.recycler)).getAdapter().getItemCount() == 3)); // the upload reloads the list
        String topic = "/topic/chatingreply/" + CHITRA;
        // The open conversation is subscribed to the reply topic keyed by CHITRA's id.
        assertTrue(Backend.subscribed(topic));
        // Destroying the activity through the instrumentation runs its destroy handling directly,
        // without a back press.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(chat);
        // Destroying the conversation unsubscribes from the topic.
        assertTrue(await(() -> !Backend.subscribed(topic)));
    }

    /** The media store as the audio picker's content URI resolves: one row whose _data is the clip's path. */
    public static class MediaFiles extends ContentProvider {
        /**
         * Static because Robolectric builds the provider itself; tests set the path before the app
         * queries, and null gives a row with no file path.
         */
        public static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // A cursor with a single _data column and a single row, whatever the URI, projection
            // or selection.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            c.addRow(new Object[]{path});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is reported as audio/mpeg, the video one included.
            return "audio/mpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not used by the app here, so the write methods only return null or zero.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    // the legacy realtime-db chat screen

    @Test
    public void firebaseChatScreenShowsWhatWasPushed() {
        signIn("GRP00002701", "Chitra@1234");
        // The member id used in node names comes from the stored user details, the same id CHITRA
        // names.
        String me = (String) new PrefsHelper(AppFlow.app()).getUserDetails().get(Constants.memberId);
        // The screen is given the other member's id and display name as extras, the same way the
        // app opens it.
        FirebaseChatActivity chat = Robolectric.buildActivity(FirebaseChatActivity.class, new Intent(AppFlow.app(),
                FirebaseChatActivity.class).putExtra(Constants.otherMemberId, DEVAN).putExtra("username", "Devan Patel")).setup().get();
        assertTrue(texts(chat).contains("Devan Patel"));
        send(chat, "Are you free tomorrow?");
        // A message's text is followed by a newline and its time, so a message just sent is
        // matched by prefix.
        assertTrue(await(() -> texts(chat.findViewById(R.id.layout1)).stream().anyMatch(t -> t.startsWith("Are you free tomorrow?"))));
        JsonObject node = rtdb("messages/" + me + "_" + DEVAN).getAsJsonObject();
        // Pushed messages sit under generated child keys; the node's first child is the one just
        // sent.
        JsonObject pushed = node.entrySet().iterator().next().getValue().getAsJsonObject();
        assertEquals("Are you free tomorrow?", J.s(pushed, "message"));
        assertEquals(DEVAN, J.s(pushed, "receiver"));
        // Devan's app writes his answer on his own node
        new Firebase("https://your-project-id.firebaseio.com/messages/" + DEVAN + "_" + me).push()
                .setValue(java.util.Map.of("message", "Yes, after ten", "sender", DEVAN, "receiver", me));
        // The reply is pushed on DEVAN's own node, and the open screen shows it as well.
        assertTrue(await(() -> texts(chat.findViewById(R.id.layout1)).stream().anyMatch(t -> t.startsWith("Yes, after ten"))));
    }

    @Test
    public void firebaseChatShowsEachMessagesOwnTime() {
        signIn("GRP00002701", "Chitra@1234");
        String me = (String) new PrefsHelper(AppFlow.app()).getUserDetails().get(Constants.memberId);
        // This message is pushed with its own messageSentTime before the screen opens, so the list
        // shows the pushed time and not the time of loading.
        new Firebase("https://your-project-id.firebaseio.com/messages/" + DEVAN + "_" + me).push()
                .setValue(java.util.Map.of("message", "Call me back", "sender", DEVAN, "receiver", me, "messageSentTime", "14/12/2026-09:30 AM"));
        FirebaseChatActivity chat = Robolectric.buildActivity(FirebaseChatActivity.class, new Intent(AppFlow.app(),
                FirebaseChatActivity.class).putExtra(Constants.otherMemberId, DEVAN).putExtra("username", "Devan Patel")).setup().get();
        // The exact text is the message, a newline, then its stored time.
        assertTrue(await(() -> texts(chat.findViewById(R.id.layout1)).contains("Call me back\n14/12/2026-09:30 AM")));
        send(chat, "Sorry, I missed it");
        assertTrue(await(() -> texts(chat.findViewById(R.id.layout1)).stream().anyMatch(t -> t.startsWith("Sorry, I missed it"))));
        JsonObject node = rtdb("messages/" + me + "_" + DEVAN).getAsJsonObject();
        // The time shown for the sent message must equal the messageSentTime written into the
        // node.
        String sent = J.s(node.entrySet().iterator().next().getValue().getAsJsonObject(), "messageSentTime");
        assertNotNull(sent);
        assertTrue(texts(chat.findViewById(R.id.layout1)).contains("Sorry, I missed it\n" + sent));
    }

    // rules

    @Test
    public void messagesNeedTextAndTheMessengerOnlyReachesFriends() {
        // Member MU2703 has no friends, so the friend list has zero items once its adapter is set.
        ChatFriendList list = messenger("GRP00002703", "Esha@1234");
        RecyclerView friends = list.findViewById(R.id.chat_friend_recycler);
        assertTrue(await(() -> friends.getAdapter() != null));
        assertEquals(0, friends.getAdapter().getItemCount());
        // The conversation is opened directly with CHITRA's id, since no friend row exists to tap.
        SocialChatConversationListFragment chat = Robolectric.buildActivity(SocialChatConversationListFragment.class,
                new Intent(AppFlow.app(), SocialChatConversationListFragment.class).putExtra(Constants.CHATMEMBERID, CHITRA)
                        .putExtra(Constants.SENDERNAME, "Chitra Bose")).setup().get();
        click(chat, R.id.sendButton);
        // Sending with an empty field only sets an error on the field.
        assertNotNull(((EditText) chat.findViewById(R.id.messageArea)).getError());
        send(chat, "Hello stranger");
        assertTrue(await(() -> ((EditText) chat.findViewById(R.id.messageArea)).getText().length() == 0));
        // The field is cleared after sending, but no message is stored, because MU2703 and CHITRA
        // are not friends.
        assertTrue(rows("messengerMessages", "senderUniqueId", "MU2703").isEmpty());
        // The screen is finished so its static instance does not carry into the next test.
        chat.finish();
    }
}
