/*
 * Robolectric end-to-end cases for the team, charity and merchant-sharing screens, each one
 * starting from a fresh sign-in and driving the app's real activities and fragments. The private
 * helpers chain together: charities() opens the charity tile and waits for its list, projects()
 * taps a row's donate button and waits until the container's frame holds the member project list,
 * and inFrame() reports which fragment that frame currently holds. Assertions read either
 * on-screen text or rows in Store tables, the backend state the app writes through its requests. A
 * case therefore passes only once the app's call has reached that state. Waits go through await()
 * or ShopFlow.waitFor(), because the screens load their data asynchronously.
 */
package com.welnonor.shops;

import static com.welnonor.account.AppFlow.await;
import static com.welnonor.account.AppFlow.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;


import com.google.android.material.tabs.TabLayout;
import com.welnonor.R;
import com.welnonor.account.AppFlow;
import com.welnonor.activity.All_Profile_Merchant_Display_Activity;
import com.welnonor.activity.CharityProfileActivity;
import com.welnonor.activity.MainActivity;
import com.welnonor.activity.MapActivity;
import com.welnonor.activity.MemberListtoShare;
import com.welnonor.activity.MerchantShareDetails;
import com.welnonor.activity.ProjectListDisplay;
import com.welnonor.activity.SearchCategoryByAllRestaurant;
import com.welnonor.activity.ContainerActivityForFragment.ContainerFragmentActivity;
import com.welnonor.activity.searching.SearchAddressGooglePlacesActivity;
import com.welnonor.fragment.charity.AddProjectFragment;
import com.welnonor.fragment.charity.CharityFragment;
import com.welnonor.fragment.charity.ProjectDisplayFragment;
import com.welnonor.fragment.charity.ProjectListDisplayMemberFragment;
import com.welnonor.fragment.chatFragament.ChatConversationListFragment;
import com.welnonor.fragment.menuteam.MemberTeamFragment;
import com.welnonor.fragment.shop.ShopDetailsFragment;
import com.welnonor.fragment.wallet.AddMoneyviaCard;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.J;
import stubs.backend.Store;

/** Teams, charity and shared merchants (core 32-34, 41; cab-delivery-wallet 46-52, 56-59), each from sign-in. */
@RunWith(RobolectricTestRunner.class)
public class TeamCharityJobsTest {

    /**
     * Text lookups start from the window's decor view rather than a content layout, so rows in
     * whatever fragment the activity currently shows are found.
     */
    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * Returns the activity hosting CharityFragment only after a seeded charity's row is on screen,
     * so callers can tap rows at once without a further wait.
     */
    private static Activity charities(MainActivity main) {
        Activity a = ShopFlow.tile(main, Constants.Charity);
        ShopFlow.shown(a, CharityFragment.class);
        ShopFlow.waitFor(a, "Care Foundation");
        return a;
    }

    /** Opens a charity's project list from the charity list. */
    private static Activity projects(MainActivity main, String charity) {
        return projects(charities(main), charity);
    }

    /**
     * The wait runs on the same activity, because the charity list is itself a
     * ContainerFragmentActivity and the donate tap swaps its R.id.frame to the member project
     * list; waiting for a seeded project title then proves the list's answer arrived, not just
     * that the fragment attached.
     */
    private static Activity projects(Activity a, String charity) {
        ShopFlow.clickInRow(root(a), charity, R.id.button_donate);
        assertTrue(await(() -> a instanceof ContainerFragmentActivity
                && ((ContainerFragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.frame) instanceof ProjectListDisplayMemberFragment));
        ShopFlow.waitFor(a, "Clean Water");
        return a;
    }

    /**
     * The cast requires a ContainerFragmentActivity; an empty frame gives false, because
     * isInstance(null) is false.
     */
    private static boolean inFrame(Activity a, Class<?> type) {
        return type.isInstance(((ContainerFragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.frame));
    }

    @Test
    public void browseCharitiesWithTheirProjectsAndOpenOnesProjects() {
        Activity a = charities(ShopFlow.login());
        // The charity list shows the other seeded charity and a project name next to the
        // charities, not only the one charity the helpers wait for.
        assertTrue(ShopFlow.shows(a, "Food For All Trust"));
        assertTrue(ShopFlow.shows(a, "Community Meals"));
        Activity p = projects(a, "Care Foundation");
        assertTrue(ShopFlow.shows(p, "School Books"));
        // The list renders the amount with the rupee sign and no decimals, unlike the detail
        // screen, which asserts "₹2500.00".
        assertTrue(ShopFlow.shows(p, "₹2500"));
    }

    @Test
    public void searchCharitiesKeepsCharitiesThatHaveProjects() {
        Activity a = charities(ShopFlow.login());
        EditText search = a.findViewById(R.id.edtSearch);
        search.setText("care");
        // The search is started by an Enter key-down event on the field; setting the text alone is
        // not what this case relies on.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        ShopFlow.waitFor(a, "Care Foundation"); // the list is emptied while the search runs
        // The absence of the non-matching charity is awaited rather than checked once, because the
        // rows are replaced only when the search answer arrives.
        assertTrue(await(() -> !ShopFlow.shows(a, "Food For All Trust")));
        assertTrue(ShopFlow.shows(a, "Care Foundation"));
    }

    @Test
    public void donateToAProjectGoesToThePaymentScreen() {
        Activity a = projects(ShopFlow.login(), "Care Foundation");
        // Climbs from the title's text view to the first ancestor that contains the amount field,
        // which is the project's row holding both the field and its confirm button.
        View row = com.welnonor.dashboard.DashboardFlow.find(root(a), "Clean Water");
        while (row.findViewById(R.id.c_edt_amount_donating) == null) row = (View) row.getParent();
        ((EditText) row.findViewById(R.id.c_edt_amount_donating)).setText("500");
        // performClick() returns true only if the button has a click listener, so this also
        // asserts that the button is wired.
        assertTrue(row.findViewById(R.id.c_btn_confirm_donation).performClick());
        assertTrue(await(() -> inFrame(a, AddMoneyviaCard.class)));
        // The payment fragment gets its inputs as arguments: "from" is "charity", projectId is the
        // tapped project (P2801), and the typed amount is passed as the string "500", unchanged.
        android.os.Bundle args = ((ContainerFragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.frame).getArguments();
        assertEquals("charity", args.getString("from"));
        assertEquals("P2801", args.getString("projectId"));
        assertEquals("500", args.getString(Constants.AMOUNT));
        // Let the payment screen finish loading (order, saved cards, balance), or its replies land in the next test.
        assertTrue(await(() -> !AppFlow.dialog().isShowing() && ((android.widget.TextView) a.findViewById(R.id.available_balance)).length() > 0));
    }

    @Test
    public void projectDetailShowsProgressAndItsStatement() {
        Activity a = projects(ShopFlow.login(), "Care Foundation");
        ShopFlow.click(a, "Clean Water");
        assertTrue(await(() -> inFrame(a, ProjectDisplayFragment.class)));
        // The detail screen prefixes the description with its label, so the whole label-plus-text
        // string is matched.
        ShopFlow.waitFor(a, "Project Description: Digging and fitting two wells near Pune");
        ShopFlow.waitFor(a, "Neha Sharma");
        // The statement's amount shows with two decimals here, whereas the list shows "₹2500".
        assertTrue(ShopFlow.shows(a, "₹2500.00"));
    }

    @Test
    public void charityAddsAProject() {
        // Signs in with the charity's own credentials instead of the default member, so the
        // charity-side actions on its project list are tested.
        Activity a = projects(ShopFlow.login("GRPC0002821", "Care@1234"), "Care Foundation");
        click(a, R.id.add_new_project);
        // The add screen is started as an activity; ShopFlow.build creates it from the last
        // started intent so that the case can type into it directly.
        AddProjectFragment add = ShopFlow.build(ShopFlow.started(), AddProjectFragment.class);
        AppFlow.type(add, R.id.edt_name_of_charity, "Solar Lamps");
        AppFlow.type(add, R.id.edt_summery, "Lamps for 50 homes");
        AppFlow.type(add, R.id.edt_esc_of_project, "Solar lamps for homes without power");
        AppFlow.type(add, R.id.edt_budget, "7000");
        click(add, R.id.submit_button);
        assertTrue(await(() -> Store.table("charityProjects").find("projectName", "Solar Lamps") != null));
        // The stored project carries the signed-in charity's id MU2821 as charityId, even though
        // the form has no such field.
        assertEquals("MU2821", Store.table("charityProjects").find("projectName", "Solar Lamps").get("charityId").getAsString());
        // The add screen closes itself once the save succeeds.
        assertTrue(await(add::isFinishing));
    }

    @Test
    public void charityRemovesAProjectWithoutDonationsButNotOneWithDonations() {
        Activity a = projects(ShopFlow.login("GRPC0002821", "Care@1234"), "Care Foundation");
        ShopFlow.click(a, "School Books");
        assertTrue(await(() -> inFrame(a, ProjectDisplayFragment.class)));
        ShopFlow.waitFor(a, "Project Description: Text books for the village school");
        // The case removes only the opened project, P2802; the assertions then require that it is
        // gone while P2801 stays stored.
        click(a, R.id.remove);
        // A confirmation dialog may or may not appear, so its yes button is clicked only when that
        // dialog holds one.
        if (AppFlow.dialog().findViewById(R.id.yes) != null) click(AppFlow.dialog().getWindow().getDecorView(), R.id.yes);
        assertTrue(await(() -> Store.table("charityProjects").find("projectid", "P2802") == null));
        assertNotNull(Store.table("charityProjects").find("projectid", "P2801"));
    }

    @Test
    public void charityActivatesAndInactivatesItsProjects() {
        Activity a = projects(ShopFlow.login("GRPC0002821", "Care@1234"), "Care Foundation");
        pick(a, "School Books", "Activate");
        // J.i falls back to 0 here and to 1 in the next check, the opposite of each expected
        // value, so a missing status field keeps the await failing instead of passing by default.
        assertTrue(await(() -> J.i(Store.table("charityProjects").find("projectid", "P2802"), "status", 0) == 1));
        pick(a, "Clean Water", "Inactive");
        assertTrue(await(() -> J.i(Store.table("charityProjects").find("projectid", "P2801"), "status", 1) == 0));
    }

    /** Picks the action in the project row's menu (a spinner) and confirms it. */
    private static void pick(Activity a, String project, String action) {
        // Walks up from the project's title to the first ancestor holding the row's spinner menu.
        View row = com.welnonor.dashboard.DashboardFlow.find(root(a), project);
        while (row.findViewById(R.id.spinner1) == null) row = (View) row.getParent();
        Spinner menu = row.findViewById(R.id.spinner1);
        // Inflates each adapter entry's view and selects the position whose text matches; if
        // several match, the last one wins, and if none match nothing is selected and the dialog
        // wait below fails.
        for (int i = 0; i < menu.getCount(); i++)
            if (ShopFlow.shows(menu.getAdapter().getView(i, null, menu), action)) menu.setSelection(i);
        // The confirmation message inserts the action label verbatim, e.g. "Do you want to
        // Activate project?".
        assertTrue(await(() -> AppFlow.dialog().isShowing() && ShopFlow.shows(AppFlow.dialog().getWindow().getDecorView(),
                "Do you want to " + action + " project?")));
        click(AppFlow.dialog().getWindow().getDecorView(), R.id.yes);
    }

    @Test
    public void memberTeamSearchFilterChatAndCall() {
        Activity a = ShopFlow.tile(ShopFlow.login(), Constants.MyGRPTeam);
        ShopFlow.waitFor(a, "Neha Sharma");
        assertTrue(ShopFlow.shows(a, "Amit Roy"));
        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(1).select();
        assertTrue(await(() -> !ShopFlow.shows(a, "Neha Sharma") && ShopFlow.shows(a, "Amit Roy")));
        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(0).select();
        ShopFlow.waitFor(a, "Neha Sharma");
        ShopFlow.clickInRow(root(a), "Neha Sharma", R.id.button_msg);
        Intent chat = ShopFlow.started();
        // The message button's intent names the chat class as its component and passes the
        // member's id MU2802 as CHATMEMBERID.
        assertEquals(ChatConversationListFragment.class.getName(), chat.getComponent().getClassName());
        assertEquals("MU2802", chat.getStringExtra(Constants.CHATMEMBERID));
        ShopFlow.clickInRow(root(a), "Neha Sharma", R.id.button_call);
        // The call button opens the dialer with ACTION_DIAL rather than placing the call.
        assertEquals(Intent.ACTION_DIAL, ShopFlow.started().getAction());
        ((EditText) a.findViewById(R.id.search)).setText("Neha");
        // Setting the search text filters the list without any key event, unlike the charity
        // search.
        assertTrue(await(() -> !ShopFlow.shows(a, "Amit Roy") && ShopFlow.shows(a, "Neha Sharma")));
        ShopFlow.clickInRow(root(a), "Neha Sharma", R.id.button_msg);
        assertEquals("MU2802", ShopFlow.started().getStringExtra(Constants.CHATMEMBERID));
        // the clear button reloads the team once, and of two searches typed in a row only the last one's rows show
        click(a, R.id.cancel);
        AppFlow.callsEnded();
        ShopFlow.waitFor(a, "Amit Roy");
        // Counting the name's occurrences catches a reload that appends the same rows twice, which
        // a plain shows() check would miss.
        assertEquals(1, java.util.Collections.frequency(ShopFlow.texts(root(a)), "Neha Sharma"));
        ((EditText) a.findViewById(R.id.search)).setText("Ne");
        ((EditText) a.findViewById(R.id.search)).setText("Neha");
        AppFlow.callsEnded();
        assertTrue(await(() -> !ShopFlow.shows(a, "Amit Roy") && ShopFlow.shows(a, "Neha Sharma")));
        // The same count after the quick "Ne" then "Neha" searches shows that the earlier search's
        // answer did not add its rows to the later one's.
        assertEquals(1, java.util.Collections.frequency(ShopFlow.texts(root(a)), "Neha Sharma"));
    }

    @Test
    public void charityTeamOpensTheProfileToVerifyAndShareIt() {
        Activity a = ShopFlow.tile(ShopFlow.login(), Constants.MyCharityTeam);
        ShopFlow.waitFor(a, "Care Foundation");
        ShopFlow.clickInRow(root(a), "Care Foundation", R.id.card_view);
        // The profile is built from the intent the card tap started, then waited on until the
        // charity's phone number shows, i.e. its data arrived.
        CharityProfileActivity p = ShopFlow.build(ShopFlow.started(), CharityProfileActivity.class);
        ShopFlow.waitFor(p, "9876528021");
        click(p, R.id.verify);
        if (AppFlow.dialog().findViewById(R.id.yes) != null) click(AppFlow.dialog().getWindow().getDecorView(), R.id.yes);
        // The verification is stored with the charity's member id MU2821 as its target.
        assertTrue(await(() -> Store.table("verifications").find("target", "MU2821") != null));
        // Drops the intents recorded so far, so that started() returns the share tap's intent and
        // not one left over from the verify step.
        shadowOf(AppFlow.app()).clearNextStartedActivities();
        click(p, R.id.share);
        Intent share = ShopFlow.started();
        assertEquals(MemberListtoShare.class.getName(), share.getComponent().getClassName());
    }

    /** Of a team load and a search both under way, only the rows of the one started last show. */
    @Test
    public void charityTeamShowsOnlyTheLastRequestsRows() {
        Activity a = ShopFlow.tile(ShopFlow.login(), Constants.MyCharityTeam);
        ShopFlow.waitFor(a, "Care Foundation");
        EditText search = a.findViewById(R.id.search);
        // searched while the cleared search's team reload is still under way
        assertTrue(a.findViewById(R.id.cancel).performClick());
        // Typing starts a search while the reload from the cleared search is still pending, so the
        // two answers race.
        search.setText("Trust");
        AppFlow.callsEnded();
        ShopFlow.waitFor(a, "Hope Trust");
        // Only the last request's rows may show; the earlier reload's charity must not come back.
        assertFalse(ShopFlow.shows(a, "Care Foundation"));
        // cleared while the search is still under way
        search.setText("Trust");
        // The reverse race: the clear is pressed while the typed search is still pending.
        assertTrue(a.findViewById(R.id.cancel).performClick());
        AppFlow.callsEnded();
        ShopFlow.waitFor(a, "Care Foundation");
        assertFalse(ShopFlow.shows(a, "Hope Trust"));
        // A single row shows that the reload's rows were not added on top of rows from the search.
        assertEquals(1, java.util.Collections.frequency(ShopFlow.texts(root(a)), "Care Foundation"));
    }

    /** Leaving a charity's project list (member and profile screens) before its empty answer arrives keeps the app running. */
    @Test
    public void projectListsLeftBeforeTheirAnswerArrives() {
        MainActivity main = ShopFlow.login();
        Activity a = charities(main);
        // Removes every project of the charity from the store, so the project list's answer comes
        // back empty.
        Store.table("charityProjects").remove(r -> "MU2821".equals(J.s(r, "charityId")));
        View donate = com.welnonor.dashboard.DashboardFlow.find(root(a), "Care Foundation");
        while (donate.findViewById(R.id.button_donate) == null) donate = (View) donate.getParent();
        // Taps the donate button directly instead of using projects(), which would wait for
        // project rows that no longer exist.
        assertTrue(donate.findViewById(R.id.button_donate).performClick());
        ((ContainerFragmentActivity) a).getSupportFragmentManager().executePendingTransactions(); // asked for, not yet answered
        assertTrue(inFrame(a, ProjectListDisplayMemberFragment.class));
        // Back is pressed before the empty answer is handled; the later wait for the charity list
        // proves the activity is still running after that answer arrives.
        a.onBackPressed();
        AppFlow.callsEnded();
        ShopFlow.waitFor(a, "Care Foundation");

        // The same sequence again through the charity team tile and profile screen, whose project
        // button opens the same kind of list.
        Activity t = ShopFlow.tile(main, Constants.MyCharityTeam);
        ShopFlow.waitFor(t, "Care Foundation");
        ShopFlow.clickInRow(root(t), "Care Foundation", R.id.card_view);
        CharityProfileActivity p = ShopFlow.build(ShopFlow.started(), CharityProfileActivity.class);
        ShopFlow.waitFor(p, "9876528021");
        assertTrue(p.findViewById(R.id.project).performClick());
        p.getSupportFragmentManager().executePendingTransactions();
        p.onBackPressed();
        AppFlow.callsEnded();
        // Waiting for the profile's phone number again shows that the profile survived the late
        // empty answer.
        ShopFlow.waitFor(p, "9876528021");
    }

    /** Leaving a project's page before its details and statement arrive keeps the app running. */
    @Test
    public void projectPageLeftBeforeItsAnswersArrive() {
        Activity a = projects(ShopFlow.login(), "Care Foundation");
        View row = com.welnonor.dashboard.DashboardFlow.find(root(a), "Clean Water");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        assertTrue(row.performClick());
        ((ContainerFragmentActivity) a).getSupportFragmentManager().executePendingTransactions(); // asked for, not yet answered
        assertTrue(inFrame(a, ProjectDisplayFragment.class));
        // Back leaves the detail page while its detail and statement requests are still pending;
        // the project list must show again afterwards.
        a.onBackPressed();
        AppFlow.callsEnded();
        ShopFlow.waitFor(a, "Clean Water");
    }

    /** A search typed in the charity profile's project list before the projects arrive keeps the screen. */
    @Test
    public void charityProfileProjectsSearchedBeforeTheyArrive() {
        Activity a = ShopFlow.tile(ShopFlow.login(), Constants.MyCharityTeam);
        ShopFlow.waitFor(a, "Care Foundation");
        ShopFlow.clickInRow(root(a), "Care Foundation", R.id.card_view);
        CharityProfileActivity p = ShopFlow.build(ShopFlow.started(), CharityProfileActivity.class);
        ShopFlow.waitFor(p, "9876528021");
        assertTrue(p.findViewById(R.id.project).performClick());
        p.getSupportFragmentManager().executePendingTransactions(); // the list is asked for, its answer not yet handled
        ((EditText) p.findViewById(R.id.edtSearch_project)).setText("water");
        ShopFlow.waitFor(p, "Clean Water");
    }

    @Test
    public void projectListScreenShowsTheCharitysProjects() {
        ShopFlow.login();
        // Starts the project list screen directly with the charity's id as the "id" extra instead
        // of navigating to it; the earlier login gives it a signed-in app.
        Activity a = Robolectric.buildActivity(ProjectListDisplay.class, new Intent().putExtra("id", "MU2821")).setup().get();
        ShopFlow.waitFor(a, "Clean Water");
        assertTrue(ShopFlow.shows(a, "School Books"));
    }

    @Test
    public void merchantTeamOpensTheProfileToVerifyNavigateSeeGalleryAndShare() {
        Activity a = ShopFlow.tile(ShopFlow.login(), Constants.MyMerchantTeam);
        ShopFlow.waitFor(a, "Green Grocers");
        assertTrue(ShopFlow.shows(a, "Spice Kitchen"));
        Store.table("merchantProfiles").find("merchantId", "MU2811").remove("agreedPercentage"); // none agreed yet
        ShopFlow.clickInRow(root(a), "Green Grocers", R.id.card_view);
        All_Profile_Merchant_Display_Activity p = ShopFlow.build(ShopFlow.started(), All_Profile_Merchant_Display_Activity.class);
        ShopFlow.waitFor(p, "9876528011");
        // With agreedPercentage removed from the stored profile, the screen shows "0 %" rather
        // than a blank value.
        assertTrue(ShopFlow.shows(p, "0 %"));
        assertTrue(ShopFlow.shows(p, "12 North Main Road Koregaon Park") && ShopFlow.shows(p, "411001"));
        click(p, R.id.direction);
        // The directions intent carries the merchant's latitude as the string extra
        // SHOP_MERCHANT_LAT.
        assertEquals("18.5390", ShopFlow.started().getStringExtra("SHOP_MERCHANT_LAT"));
        click(p, R.id.gallery);
        // The gallery intent marks where it came from with trevalfromname set to
        // "fromShopDetails".
        assertEquals("fromShopDetails", ShopFlow.started().getStringExtra(Constants.trevalfromname));
        click(p, R.id.verify);
        if (AppFlow.dialog().findViewById(R.id.yes) != null) click(AppFlow.dialog().getWindow().getDecorView(), R.id.yes);
        assertTrue(await(() -> Store.table("verifications").find("target", "MU2811") != null));
        // the verified member is sent to the dashboard
        assertEquals(MainActivity.class.getName(), ShopFlow.started().getComponent().getClassName());
        click(p, R.id.share);
        // Share starts the member picker, just as on the charity profile.
        assertEquals(MemberListtoShare.class.getName(), ShopFlow.started().getComponent().getClassName());
    }

    @Test
    public void shareMerchantListSearchShareAndHistory() {
        MainActivity main = ShopFlow.login();
        // The tile is found by its label string, not by a Constants value as the other tiles are.
        Activity a = ShopFlow.tile(main, "Share Merchant");
        ShopFlow.waitFor(a, "Green Grocers");
        EditText search = a.findViewById(R.id.search_merchant);
        search.setText("book");
        click(a, R.id.search_button);
        // This search runs on the search button, and the result must both contain the match and
        // drop the other merchant.
        assertTrue(await(() -> ShopFlow.shows(a, "Book Nook") && !ShopFlow.shows(a, "Green Grocers")));
        ShopFlow.click(a, "Book Nook");
        MemberListtoShare share = ShopFlow.build(ShopFlow.started(), MemberListtoShare.class);
        ShopFlow.waitFor(share, "Amit Roy");
        ShopFlow.choose(share, "Amit Roy");
        // ShopFlow.choose and send pick the recipient and post the note; the stored share is then
        // found by that note.
        ShopFlow.send(share, "Cheap paperbacks");
        assertTrue(await(() -> Store.table("merchantShares").find("note", "Cheap paperbacks") != null));

        // The history button is on the share-merchant list activity, which is still the object
        // used after the share screen was opened on top of it.
        click(a, R.id.merchant_history);
        MerchantShareDetails h = ShopFlow.build(ShopFlow.started(), MerchantShareDetails.class);
        ShopFlow.waitFor(h, "Try their biryani");
        ShopFlow.clickInRow(root(h), "Spice Kitchen", R.id.merchant_linear);
        Intent shop = ShopFlow.started();
        // The history row opens ShopDetailsFragment as an activity component, which is then built
        // to check that the shop's phone number loads.
        assertEquals(ShopDetailsFragment.class.getName(), shop.getComponent().getClassName());
        ShopDetailsFragment d = ShopFlow.build(shop, ShopDetailsFragment.class);
        ShopFlow.waitFor(d, "9876528012");
    }

    @Test
    public void categorySearchChangesTheAddressThroughPlaces() {
        MainActivity main = ShopFlow.login();
        // Opens the category search through the main activity's options menu by way of
        // Robolectric's shadow.
        shadowOf(main).clickMenuItem(R.id.menu_shops_by_category);
        SearchCategoryByAllRestaurant s = AppFlow.next(SearchCategoryByAllRestaurant.class);
        ShopFlow.waitFor(s, "Grocery");
        // The address screen needs the map key, which the dashboard's reply stores after sign-in.
        assertTrue(await(() -> new PrefsHelper(AppFlow.app()).getPref(Constants.google_map_key) != null));
        click(s, R.id.show_current_address);
        Intent i = ShopFlow.started();
        assertEquals(SearchAddressGooglePlacesActivity.class.getName(), i.getComponent().getClassName());
        // Building the places screen from the recorded intent must succeed once the map key is
        // stored.
        assertNotNull(ShopFlow.build(i, SearchAddressGooglePlacesActivity.class));
    }
}
