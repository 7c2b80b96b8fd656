/*
 * Builds the app's messaging service under Robolectric and feeds it a RemoteMessage made from
 * key/value pairs. It then reads back the posted notification's text and the intent saved in its
 * content PendingIntent. The target screen depends on sign-in state, so each test first signs in
 * or selects a signed-out device. One test adds an unread notification row to the Store so the
 * dashboard counter can be seen moving from 1 to 2 after a push.
 */
package com.welnonor.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.welnonor.account.AppFlow;
import com.welnonor.activity.ContainerActivityForFragment.ContainerFragmentActivity;
import com.welnonor.activity.MainActivity;
import com.welnonor.activity.Splash;
import com.welnonor.fragment.chatFragament.ChatConversationListFragment;
import com.welnonor.notificationService.FireBaseNotificationService;
import com.welnonor.util.Constants;
import com.google.firebase.messaging.RemoteMessage;

import android.widget.TextView;

import com.welnonor.R;

import stubs.backend.J;
import stubs.backend.Store;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A push message handed to the app's messaging service posts a notification that opens the screen its type names. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    /** Hands the message to the service and returns the intent of the notification it posted. */
    private static Intent push(String... kv) {
        // kv alternates keys and values: push("type", "1", "message", "x") yields {type=1,
        // message=x}. An odd count throws ArrayIndexOutOfBoundsException at kv[i + 1].
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) data.put(kv[i], kv[i + 1]);
        // Each call creates a fresh service instance, so nothing the service holds carries over
        // between pushes.
        FireBaseNotificationService service = Robolectric.buildService(FireBaseNotificationService.class).create().get();
        // The notification body passed in is the "message" entry of the same map. A call without
        // "message" passes null, and the text check below then compares against null.
        service.onMessageReceived(new RemoteMessage("server", data, "Rewards", data.get("message")));
        NotificationManager nm = (NotificationManager) AppFlow.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Only the notification posted under id 0 is read. Every call checks that id, so each push
        // is expected to post there, and a later push's notification overwrites the earlier one in
        // the manager.
        Notification n = shadowOf(nm).getNotification(0);
        assertEquals(data.get("message"), shadowOf(n).getContentText().toString());
        // getSavedIntent exposes the intent wrapped by the PendingIntent, so its component and
        // extras can be checked without firing it.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void eachMessageTypeOpensItsScreenOnceSignedIn() {
        // Signing in first decides where each notification leads; the signed-out case is tested
        // separately below.
        DashboardFlow.login();
        // Type "1" must lead to the fragment container, with Constants.MyGRPTeam in the
        // trevalfromname extra selecting the team screen.
        Intent team = push("type", "1", "message", "Asha joined your team");
        assertEquals(ContainerFragmentActivity.class.getName(), team.getComponent().getClassName());
        assertEquals(Constants.MyGRPTeam, team.getStringExtra(Constants.trevalfromname));
        // Type "4" targets the chat conversation list directly, and the sender's "id" must come
        // through unchanged as the CHATMEMBERID extra.
        Intent chat = push("type", "4", "message", "Hi Meera", "sendername", "Nisha Rao", "id", "MU0101");
        assertEquals(ChatConversationListFragment.class.getName(), chat.getComponent().getClassName());
        assertEquals("MU0101", chat.getStringExtra(Constants.CHATMEMBERID));
        // The type can also be a free-text value such as "Money added !". It must route to the
        // statement screen through the same trevalfromname extra.
        Intent money = push("type", "Money added !", "message", "500 added to your wallet");
        assertEquals(Constants.Statement, money.getStringExtra(Constants.trevalfromname));
        Intent offer = push("type", "8", "message", "20% off today", "title", "Deal", "merchantId", "MU0002");
        assertEquals(MainActivity.class.getName(), offer.getComponent().getClassName());
        // push itself asserts the content text, so this line passes only if a notification is
        // actually posted for an offer lacking both title and merchantId.
        push("type", "8", "message", "Weekend sale"); // an offer without title or merchant is still shown
    }

    @Test
    public void aTeamOrOfferMessageRefreshesTheDashboardCounters() {
        MainActivity main = DashboardFlow.login();
        TextView count = main.findViewById(R.id.notif_count);
        // Polls until the badge shows the count loaded at sign-in, which is 1, so the later jump
        // to 2 can only come from the push.
        assertTrue(AppFlow.await(() -> "1".equals(count.getText().toString())));
        // Adds a second unread row for the signed-in member before pushing, so a refresh triggered
        // by the type "1" message finds two.
        Store.table("notifications").add(J.o("notifyId", "NT0899", "memberUniqueId", DashboardFlow.MEMBER, "title", "Team",
                "message", "Asha joined your team", "type", "1", "read", 0));
        push("type", "1", "message", "Asha joined your team");
        assertTrue(AppFlow.await(() -> "2".equals(count.getText().toString())));
    }

    @Test
    public void aSignedOutUserIsSentToTheStart() {
        // Selects the device without signing in, so no member is known when the message arrives.
        AppFlow.onDevice(AppFlow.DEVICE);
        Intent i = push("type", "1", "message", "Asha joined your team");
        assertEquals(Splash.class.getName(), i.getComponent().getClassName());
    }
}
