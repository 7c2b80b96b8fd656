/*
 * Robolectric tests that each start from a fresh sign-in through DashboardFlow.login and then walk
 * one job on the dashboard: a tile tap, a menu item, a banner or a list row. Control passes from
 * the tap to next(...), which hands back the screen that was started, and then to assertions on
 * what that screen shows. Text lookups go through DashboardFlow.find, which first lays lists out
 * at full height so rows that are off screen are bound and can be found. Work that loads
 * asynchronously is polled with await, and each test ends by checking the rows that the stub
 * backend Store now holds, so the UI and the stored state are both verified.
 */
package com.welnonor.dashboard;

import static com.welnonor.account.AppFlow.await;
import static com.welnonor.account.AppFlow.click;
import static com.welnonor.account.AppFlow.next;
import static com.welnonor.account.AppFlow.texts;
import static com.welnonor.account.AppFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.welnonor.R;
import com.welnonor.account.AppFlow;
import com.welnonor.activity.AdvertisementDetails;
import com.welnonor.activity.ContainerActivityForFragment.ContainerFragmentActivity;
import com.welnonor.activity.CustomNotification;
import com.welnonor.activity.CustomNotificationDetails;
import com.welnonor.activity.MagicSearchEngine;
import com.welnonor.activity.MainActivity;
import com.welnonor.activity.NewsDetailsActivity;
import com.welnonor.activity.ReferFriend;
import com.welnonor.activity.ReferrerDetails;
import com.welnonor.activity.SendNotification;
import com.welnonor.activity.SpcialDealDetails;
import com.welnonor.activity.SupportConsversationActivity;
import com.welnonor.activity.SupportReply;
import com.welnonor.fragment.chatFragament.ChatConversationListFragment;
import com.welnonor.fragment.dealsFragment.SpecialDealsFragment;
import com.welnonor.fragment.marketing.MarketingFragment;
import com.welnonor.fragment.notification.NotificationFragment;
import com.welnonor.util.Constants;

import com.google.gson.JsonObject;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.J;
import stubs.backend.Store;

/** The dashboard, notification, deal, ad, news, referral, support and enquiry jobs, each from sign-in. */
@RunWith(RobolectricTestRunner.class)
public class DashboardJobsTest {

    /**
     * The member id of the signed-in user, used to pick that member's rows out of Store tables.
     */
    private static final String MEERA = DashboardFlow.MEMBER;

    /**
     * Searches the activity's whole decor view, so text inside bound list rows counts as shown.
     */
    private static boolean shows(Activity a, String text) {
        return DashboardFlow.find(a.getWindow().getDecorView(), text) != null;
    }

    /**
     * Same check on any view, such as a dialog's decor view.
     */
    private static boolean shows(View v, String text) {
        return DashboardFlow.find(v, text) != null;
    }

    /**
     * Clicks an options-menu item through the shadow activity, then passes the expected screen
     * class to next to get the screen that was started.
     */
    private static <T extends Activity> T menu(MainActivity main, int item, Class<T> screen) {
        shadowOf(main).clickMenuItem(item);
        return next(screen);
    }

    /**
     * First row in the table whose field equals value, as Store.find returns it.
     */
    private static JsonObject row(String table, String field, String value) {
        return Store.table(table).find(field, value);
    }

    @Test
    public void dashboardShowsCountersNewsAndBanners() {
        MainActivity main = DashboardFlow.login();
        // The notification counter fills in asynchronously, so it is polled; the custom counter is
        // read directly after, relying on it being set by the time this one shows "1".
        assertTrue(await(() -> "1".equals(((android.widget.TextView) main.findViewById(R.id.notif_count)).getText().toString())));
        assertEquals("1", ((android.widget.TextView) main.findViewById(R.id.custom_notif_count)).getText().toString());
        assertTrue(await(() -> shows(main, "News: Rewards double this week")));
        assertEquals(3, ((ViewPager) main.findViewById(R.id.banner_pager)).getAdapter().getCount());
        assertTrue(await(() -> main.findViewById(R.id.ad_pager).getVisibility() == View.VISIBLE));
    }

    @Test
    public void referAFriendSharesTheCodeAndAShortLink() {
        MainActivity main = DashboardFlow.login();
        ReferFriend refer = menu(main, R.id.menu_refer_friend, ReferFriend.class);
        // Invite starts a chooser whose wrapped share intent sits in EXTRA_INTENT; the share text
        // must carry the login id as referrer code.
        click(refer, R.id.invite_now);
        Intent chooser = shadowOf(AppFlow.app()).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Referrer Code : GRP00000801"));
        // (?s) lets .* cross line breaks in the multi-line text; the link's final segment must be
        // exactly 10 word characters.
        assertTrue(text, text.matches("(?s).*App Url Link : https://members\\.example/\\w{10}.*"));
    }

    @Test
    public void referrerDetailsShowTheSponsorAndOpenAChat() {
        MainActivity main = DashboardFlow.login();
        // The await result is ignored; it only holds the test until the ad pager is visible before
        // the menu is used.
        await(() -> main.findViewById(R.id.ad_pager).getVisibility() == View.VISIBLE);
        ReferrerDetails r = menu(main, R.id.menu_referrer, ReferrerDetails.class);
        assertTrue(texts(r).contains("Nisha Rao"));
        assertTrue(texts(r).contains("nisha@example.org"));
        click(r, R.id.referrerChatImg);
        Intent chat = shadowOf(AppFlow.app()).getNextStartedActivity();
        // The chat target is identified by its component class name, and CHATMEMBERID must carry
        // the sponsor's member id.
        assertEquals(ChatConversationListFragment.class.getName(), chat.getComponent().getClassName());
        assertEquals("MU0101", chat.getStringExtra(Constants.CHATMEMBERID));
    }

    @Test
    public void customNotificationIsReadAndShownInDetail() {
        MainActivity main = DashboardFlow.login();
        CustomNotification list = menu(main, R.id.menu_custom_notifications, CustomNotification.class);
        assertTrue(await(() -> shows(list, "Winter festival")));
        DashboardFlow.clickText(list.getWindow().getDecorView(), "Winter festival");
        CustomNotificationDetails details = next(CustomNotificationDetails.class);
        assertTrue(await(() -> shows(details, "Shivaji Park, Mumbai")));
        assertTrue(texts(details).contains("Join the winter festival this weekend"));
        // After the detail screen opens, this member's delivery row has read set to 1; J.i's
        // default 0 means a missing field reads as unread.
        assertEquals(1, J.i(Store.table("customNotifications").first(x -> MEERA.equals(J.s(x, "memberUniqueId"))), "read", 0));
    }

    @Test
    public void adminSendsACustomNotificationToMembers() {
        MainActivity main = DashboardFlow.login();
        SendNotification send = DashboardFlow.openTile(main, Constants.SendNotification, SendNotification.class);
        type(send, R.id.title, "Blood donation camp");
        type(send, R.id.message, "Give blood, save lives");
        type(send, R.id.custom_title, "Where");
        type(send, R.id.custom_message, "City hospital");
        click(send, R.id.user_type_text);
        // Polls the shown dialogs until one lists a "Member" entry, then reuses that dialog's
        // decor view below.
        assertTrue(await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> shows(d.getWindow().getDecorView(), "Member"))));
        View dialog = ShadowDialog.getShownDialogs().stream().filter(d -> shows(d.getWindow().getDecorView(), "Member"))
                .findFirst().get().getWindow().getDecorView();
        View rowView = DashboardFlow.find(dialog, "Member");
        while (!(rowView instanceof ViewGroup) || checkBox(rowView) == null) rowView = (View) rowView.getParent();
        checkBox(rowView).setChecked(true);
        // Confirms the audience selection inside the dialog before the form is submitted.
        click(dialog, R.id.search_save_category);
        click(send, R.id.btn_submit);
        // A successful send returns to the dashboard.
        Activity home = next();
        assertEquals(MainActivity.class, home.getClass());
        JsonObject content = Store.table("customNotificationContents").find("title", "Blood donation camp");
        assertNotNull(content);
        // The content row's customNotificationId links it to one delivery row per addressed
        // member.
        String id = J.s(content, "customNotificationId");
        assertNotNull(Store.table("customNotifications").first(x -> id.equals(J.s(x, "customNotificationId")) && MEERA.equals(J.s(x, "memberUniqueId"))));
        // With only "Member" ticked, member MU0002 must receive no delivery row, as the assertion
        // message states.
        assertTrue("merchants not addressed", Store.table("customNotifications").where(x -> id.equals(J.s(x, "customNotificationId"))
                && "MU0002".equals(J.s(x, "memberUniqueId"))).isEmpty());
    }

    @Test
    public void aNotificationWithoutAudienceReachesNobodyAndAReplyNeedsText() {
        MainActivity main = DashboardFlow.login();
        // Only a title is typed and no audience is picked, yet the content row is still stored,
        // with no delivery rows, and the form stays open.
        SendNotification send = DashboardFlow.openTile(main, Constants.SendNotification, SendNotification.class);
        type(send, R.id.title, "Nobody hears this");
        click(send, R.id.btn_submit);
        assertTrue(await(() -> Store.table("customNotificationContents").find("title", "Nobody hears this") != null));
        String id = J.s(Store.table("customNotificationContents").find("title", "Nobody hears this"), "customNotificationId");
        assertTrue(Store.table("customNotifications").where("customNotificationId", id).isEmpty());
        assertFalse(send.isFinishing());

        // Built directly with supportid and subject extras, so the empty-message check runs
        // without the support list.
        SupportReply reply = org.robolectric.Robolectric.buildActivity(SupportReply.class,
                new Intent(AppFlow.app(), SupportReply.class).putExtra("supportid", "SUP0801").putExtra("subject", "Points missing")).setup().get();
        click(reply, R.id.send_reply);
        // An empty message sets an error on the field, and no member reply is stored.
        assertEquals("Please Enter Message", String.valueOf(((android.widget.EditText) reply.findViewById(R.id.reply_message)).getError()));
        assertTrue(Store.table("supportReplies").where(x -> "member".equals(J.s(x, "replyBy"))).isEmpty());
    }

    /**
     * Depth-first, pre-order search returning the first CheckBox under v, or null.
     */
    private static CheckBox checkBox(View v) {
        if (v instanceof CheckBox) return (CheckBox) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                CheckBox c = checkBox(((ViewGroup) v).getChildAt(i));
                if (c != null) return c;
            }
        return null;
    }

    @Test
    public void specialDealsListRunningDealsAndOpenOne() {
        MainActivity main = DashboardFlow.login();
        FragmentActivity c = DashboardFlow.openTile(main, Constants.SpecialDeals, ContainerFragmentActivity.class);
        assertTrue(DashboardFlow.shown(c) instanceof SpecialDealsFragment);
        assertTrue(await(() -> shows(c, "Winter Grocery Sale")));
        // Only running deals are listed; the ended one must not appear anywhere on the screen.
        assertFalse("ended deal hidden", shows(c, "Diwali Dhamaka"));
        DashboardFlow.clickText(c.getWindow().getDecorView(), "Winter Grocery Sale");
        SpcialDealDetails deal = next(SpcialDealDetails.class);
        // The full text list is the failure message, which shows what the screen held.
        assertTrue(String.valueOf(texts(deal)), texts(deal).stream().anyMatch(t -> t.contains("Ravi General Store")));
    }

    @Test
    public void marketingBannerOpensItsLandingPage() throws Exception {
        MainActivity main = DashboardFlow.login();
        ViewPager pager = main.findViewById(R.id.banner_pager);
        // layout only sizes lists inside the pager, so the pager itself is then measured and laid
        // out at 1080 by 300 to get page views.
        DashboardFlow.layout(pager);
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 300);
        // Takes the image of the last child view the pager holds.
        View page = pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.image);
        assertTrue(page.performClick());
        ContainerFragmentActivity c = next(ContainerFragmentActivity.class);
        assertTrue(DashboardFlow.shown(c) instanceof MarketingFragment);
        // The shadow WebView records the last URL handed to it, which must point at the marketing
        // landing path.
        String url = shadowOf((WebView) c.findViewById(R.id.help_webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://rewards.example/marketing/"));
        // Fetches the page over the network; try-with-resources closes the stream, and the HTML
        // must contain either expected word.
        try (InputStream in = new URL(url).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("Marketing") || html.contains("GuessHouse"));
        }
    }

    @Test
    public void notificationsAreListedReadAndOpenTheirScreen() {
        MainActivity main = DashboardFlow.login();
        ContainerFragmentActivity c = DashboardFlow.openTile(main, Constants.Notifications, ContainerFragmentActivity.class);
        assertTrue(DashboardFlow.shown(c) instanceof NotificationFragment);
        assertTrue(await(() -> shows(c, "New deal near you")));
        assertTrue(shows(c, "Welcome"));
        DashboardFlow.clickText(c.getWindow().getDecorView(), "New deal near you");
        // Tapping the deal notification opens the special deals list in a new container screen.
        ContainerFragmentActivity deals = next(ContainerFragmentActivity.class);
        assertTrue(DashboardFlow.shown(deals) instanceof SpecialDealsFragment);
        // Opening the notification marks its row read.
        assertEquals(1, J.i(row("notifications", "notifyId", "NT0801"), "read", 0));
    }

    @Test
    public void newsOnTheDashboardOpenTheNewsList() {
        MainActivity main = DashboardFlow.login();
        assertTrue(await(() -> shows(main, "News: Rewards double this week")));
        // The news line on the dashboard opens the full news list, which shows both items.
        click(main, R.id.news_text);
        NewsDetailsActivity news = next(NewsDetailsActivity.class);
        assertTrue(shows(news, "New merchants joined"));
        assertTrue(shows(news, "Rewards double this week"));
    }

    @Test
    public void adBannerOpensItsDetailsAndIsCounted() {
        MainActivity main = DashboardFlow.login();
        ViewPager ads = main.findViewById(R.id.ad_pager);
        // Waits until the ad pager is visible and has at least one page view to tap.
        assertTrue(await(() -> ads.getVisibility() == View.VISIBLE && ads.getChildCount() > 0));
        assertTrue(ads.getChildAt(0).findViewById(R.id.image).performClick());
        AdvertisementDetails ad = next(AdvertisementDetails.class);
        assertTrue(String.valueOf(texts(ad)), texts(ad).stream().anyMatch(t -> t.contains("Fresh vegetables daily")));
        JsonObject row = row("advertisements", "advertisementUniqueId", "AD0801");
        // The same row object is polled until both its clicks and loads counts reach 1.
        assertTrue(await(() -> J.i(row, "clicks", 0) == 1 && J.i(row, "loads", 0) == 1));
    }

    @Test
    public void supportTicketThreadAndReply() {
        MainActivity main = DashboardFlow.login();
        ContainerFragmentActivity support = menu(main, R.id.menu_support, ContainerFragmentActivity.class);
        // The ticket appears in the list as its subject prefixed with "Issue - ".
        assertTrue(await(() -> shows(support, "Issue - My points for the last order are missing")));
        DashboardFlow.clickText(support.getWindow().getDecorView(), "Issue - My points for the last order are missing");
        SupportConsversationActivity thread = next(SupportConsversationActivity.class);
        assertTrue(await(() -> shows(thread, "We are looking into your missing points.")));
        click(thread, R.id.reply_button);
        SupportReply reply = next(SupportReply.class);
        type(reply, R.id.reply_message, "Order GRC-17, thank you");
        click(reply, R.id.send_reply);
        // Sending closes the reply screen; the stored reply is then matched by ticket id and exact
        // message.
        assertTrue(await(reply::isFinishing));
        assertNotNull(Store.table("supportReplies").first(x -> "SUP0801".equals(J.s(x, "supportId"))
                && "Order GRC-17, thank you".equals(J.s(x, "message"))));
    }

    @Test
    public void magicSearchSendsAnEnquiry() {
        MainActivity main = DashboardFlow.login();
        MagicSearchEngine magic = DashboardFlow.openTile(main, Constants.Magic_Engine, MagicSearchEngine.class);
        // A send with no text stores no enquiry.
        click(magic, R.id.send_button);
        assertTrue(Store.table("enquiries").all().isEmpty());
        type(magic, R.id.enquiry_text, "A plumber near Bandra");
        click(magic, R.id.send_button);
        // Success is signalled by a toast containing "received", polled because the send completes
        // asynchronously.
        assertTrue(await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("received")));
        assertNotNull(Store.table("enquiries").first(x -> MEERA.equals(J.s(x, "memberUniqueId")) && "A plumber near Bandra".equals(J.s(x, "enquiry"))));
    }
}
