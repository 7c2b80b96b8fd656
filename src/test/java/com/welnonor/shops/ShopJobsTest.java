/*
 * Robolectric tests that walk Rohan through the shops feature against the stubbed backend. Each
 * test calls ShopFlow.login, which resets the Store, then opens the "Shops Near You" tile and
 * waits for the three seeded shops before filtering, searching, picking a place or opening a
 * merchant. Screens the app starts are read first as intents through ShopFlow.started, so extras
 * can be checked, and only then built with ShopFlow.build. Results are checked either on screen or
 * as rows the app wrote into Store tables such as merchantRatings and merchantShares.
 */
package com.welnonor.shops;

import static com.welnonor.account.AppFlow.await;
import static com.welnonor.account.AppFlow.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.google.gson.JsonObject;
import com.welnonor.R;
import com.welnonor.account.AppFlow;
import com.welnonor.activity.MainActivity;
import com.welnonor.activity.MapActivity;
import com.welnonor.activity.MemberListtoShare;
import com.welnonor.activity.SearchCategoryByAllRestaurant;
import com.welnonor.activity.ShopRatingList;
import com.welnonor.activity.ContainerActivityForFragment.ContainerFragmentActivity;
import com.welnonor.activity.restaurant.MainActivityRestuarant;
import com.welnonor.fragment.ShopFragmentNew;
import com.welnonor.fragment.groceryFragment.GroceryShopProductFragment;
import com.welnonor.fragment.shop.ReportFragment;
import com.welnonor.fragment.shop.ShopDetailsFragment;
import com.welnonor.fragment.shop.ShopImageFragment;
import com.welnonor.ui.RestaurantDetailsRestuarant;
import com.welnonor.util.Constants;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.Store;

/** Shops and merchants: from sign-in through the "Shops Near You" tile. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    /**
     * Returns the container activity rather than the fragment, because later checks search the
     * whole window for texts and ids.
     */
    private static Activity shops(MainActivity main) {
        Activity a = ShopFlow.tile(main, Constants.ShopsNearYou);
        ShopFlow.shown(a, ShopFragmentNew.class);
        return a;
    }

    /**
     * Passes only when the shop names match the given names exactly and in order, so an extra
     * shop, a missing shop or a swapped pair keeps it waiting until await gives up.
     */
    private static void waitShops(Activity a, String... names) {
        // The decor view is used so that shopNames can find shop_recycler wherever the fragment
        // placed it in the window.
        View root = a.getWindow().getDecorView();
        assertTrue("shops " + Arrays.toString(names) + " but " + ShopFlow.shopNames(root),
                await(() -> ShopFlow.shopNames(root).equals(Arrays.asList(names))));
    }

    /** Opens the merchant's details from the shops list. */
    private static ShopDetailsFragment details(String shop) {
        // Each call signs in afresh and resets the Store, so every test starts from the same
        // seeded merchants and no rows left by earlier tests.
        Activity a = shops(ShopFlow.login());
        // The list must be loaded before the click, since ShopFlow.click finds the shop by its
        // visible text.
        waitShops(a, "Green Grocers", "Spice Kitchen", "Book Nook");
        ShopFlow.click(a, shop);
        // started waits for the intent and build asserts that it targets ShopDetailsFragment
        // before setting that screen up.
        ShopDetailsFragment d = ShopFlow.build(ShopFlow.started(), ShopDetailsFragment.class);
        // The name shows at once from the intent; the caption shows it once the merchant's profile has loaded.
        assertTrue(await(() -> shop.equals(((android.widget.TextView) d.findViewById(R.id.merchant_caption)).getText().toString())));
        return d;
    }

    @Test
    public void shopsNearMeListNearestFirst() {
        Activity a = shops(ShopFlow.login());
        waitShops(a, "Green Grocers", "Spice Kitchen", "Book Nook");
        // "0.3 km" is a distance from the GPS fix set in login; the test only checks that it
        // appears somewhere on the screen.
        assertTrue(ShopFlow.shows(a, "0.3 km"));
    }

    @Test
    public void filterShopsByRatingAndByDistance() {
        Activity a = shops(ShopFlow.login());
        waitShops(a, "Green Grocers", "Spice Kitchen", "Book Nook");
        ShopFragmentNew f = ShopFlow.shown(a, ShopFragmentNew.class);
        // The rating and distance spinners both fill the same popup ListView kept in the field
        // listViewSort, so one field name serves both picks.
        click(a, R.id.spinner_rating);
        ShopFlow.pick(f, "listViewSort", "4");
        waitShops(a, "Green Grocers");
        click(a, R.id.spinner_distance);
        // The distance pick brings back Spice Kitchen, which the rating "4" pick had hidden, so a
        // new filter replaces the previous one instead of combining with it.
        ShopFlow.pick(f, "listViewSort", "2 KM");
        waitShops(a, "Green Grocers", "Spice Kitchen");
    }

    @Test
    public void placesListDestinationsThenTheirShops() {
        Activity a = shops(ShopFlow.login());
        waitShops(a, "Green Grocers", "Spice Kitchen", "Book Nook");
        click(a, R.id.spinner_places);
        // The places list loads asynchronously, so the test waits for one entry and then checks
        // for the other directly.
        ShopFlow.waitFor(a, "Koregaon Park Market");
        assertTrue(ShopFlow.shows(a, "FC Road Book Street"));
        // clickInRow climbs from the place's text up through its parents until one of them
        // contains lnr_inside_place, which reaches the button in that same row.
        ShopFlow.clickInRow(a.getWindow().getDecorView(), "FC Road Book Street", R.id.lnr_inside_place);
        waitShops(a, "Book Nook");
    }

    @Test
    public void searchShopsByName() {
        Activity a = shops(ShopFlow.login());
        waitShops(a, "Green Grocers", "Spice Kitchen", "Book Nook");
        EditText search = a.findViewById(R.id.search);
        // Lower-case "spice" still matches "Spice Kitchen", so this also checks that search
        // ignores case.
        search.setText("spice");
        // The search runs on the Enter key, not as text is typed, so the key event is what
        // triggers it.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitShops(a, "Spice Kitchen");
    }

    @Test
    public void filterByBusinessCategoryFromTheSheetAndFromCategorySearch() {
        MainActivity main = ShopFlow.login();
        Activity a = shops(main);
        waitShops(a, "Green Grocers", "Spice Kitchen", "Book Nook");
        click(a, R.id.lnr_out_for_select_catt);
        // The sheet's options arrive after the dialog opens, so the test waits until the latest
        // dialog is both showing and contains "Restaurant".
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && com.welnonor.dashboard.DashboardFlow.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Restaurant") != null));
        Dialog sheet = ShadowDialog.getLatestDialog();
        com.welnonor.dashboard.DashboardFlow.clickText(sheet.getWindow().getDecorView(), "Restaurant");
        waitShops(a, "Spice Kitchen");

        // The second path goes through the dashboard's options menu; main is still the activity
        // returned by login.
        shadowOf(main).clickMenuItem(R.id.menu_shops_by_category);
        Activity search = AppFlow.next(SearchCategoryByAllRestaurant.class);
        ShopFlow.waitFor(search, "Books");
        ShopFlow.click(search, "Books");
        Activity books = AppFlow.next(ContainerFragmentActivity.class);
        waitShops(books, "Book Nook");
    }

    @Test
    public void callAPlaceAndSeeItOnTheMap() {
        Activity a = shops(ShopFlow.login());
        waitShops(a, "Green Grocers", "Spice Kitchen", "Book Nook");
        click(a, R.id.spinner_places);
        ShopFlow.waitFor(a, "Koregaon Park Market");
        // Rows have their own call and direction buttons; login granted CALL_PHONE beforehand, and
        // the test expects ACTION_CALL with the place's number.
        ShopFlow.clickInRow(a.getWindow().getDecorView(), "Koregaon Park Market", R.id.near_places_call);
        Intent call = ShopFlow.started();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9876528090", call.getDataString());
        ShopFlow.clickInRow(a.getWindow().getDecorView(), "Koregaon Park Market", R.id.lnr_for_near_place_direction);
        Intent map = ShopFlow.started();
        // The latitude travels as a string extra, not a double.
        assertEquals("18.5395", map.getStringExtra("SHOP_MERCHANT_LAT"));
        MapActivity m = ShopFlow.build(map, MapActivity.class);
        // A built MapActivity that is not finishing shows the screen accepted these extras.
        assertTrue(!m.isFinishing());
    }

    @Test
    public void merchantDetailsShowProfileReviewsAndSpecialities() {
        ShopDetailsFragment d = details("Green Grocers");
        // The phone number comes from the merchant profile, which loads after the screen opens, so
        // the test waits for it.
        ShopFlow.waitFor(d, "9876528011");
        // Rohan has never rated this shop.
        assertNotEquals("You Rated", ((android.widget.TextView) d.findViewById(R.id.txt_tap_for_rate_text)).getText().toString());
        assertTrue(ShopFlow.shows(d, "12 North Main Road Koregaon Park Opposite the park Pune Maharashtra India - 411001"));
        assertTrue(ShopFlow.shows(d, "Best mangoes in town"));
        // Specialities may show as one joined text or separately, so either an exact match or any
        // text containing "Fresh vegetables" passes; the message lists every text found on the
        // screen.
        assertTrue(ShopFlow.texts(d.getWindow().getDecorView()).toString(), ShopFlow.shows(d, "Fresh vegetables, Organic fruit")
                || ShopFlow.texts(d.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("Fresh vegetables")));
    }

    @Test
    public void rateAndReviewAMerchant() {
        // Book Nook is merchant MU2813 in the Store; the row is checked against Rohan's id MU2801.
        ShopDetailsFragment d = details("Book Nook");
        click(d, R.id.ratingLayout);
        Dialog rate = AppFlow.dialog();
        ((RatingBar) rate.findViewById(R.id.rate_merchant)).setRating(4);
        ((EditText) rate.findViewById(R.id.edt_comment)).setText("Rare finds");
        click(rate.getWindow().getDecorView(), R.id.submit_rating);
        ShopFlow.waitFor(d, "Rare finds");
        JsonObject row = Store.table("merchantRatings").find("merchantId", "MU2813");
        assertEquals("MU2801", row.get("memberUniqueId").getAsString());
        // A delta of 0 requires exactly the four stars that were set on the bar.
        assertEquals(4.0, row.get("rating").getAsDouble(), 0);
    }

    @Test
    public void seeAllReviews() {
        // "Best mangoes in town" shows on the details screen, and the full list adds "Fresh and
        // friendly".
        ShopDetailsFragment d = details("Green Grocers");
        ShopFlow.waitFor(d, "Best mangoes in town");
        click(d, R.id.more);
        ShopRatingList list = ShopFlow.build(ShopFlow.started(), ShopRatingList.class);
        ShopFlow.waitFor(list, "Fresh and friendly");
        assertTrue(ShopFlow.shows(list, "Best mangoes in town"));
    }

    @Test
    public void afterRatingSeeAllReviewsListsEachReviewOnce() {
        // Spice Kitchen starts with one seeded review, "Good biryani, slow service".
        ShopDetailsFragment d = details("Spice Kitchen");
        click(d, R.id.ratingLayout);
        Dialog rate = AppFlow.dialog();
        ((RatingBar) rate.findViewById(R.id.rate_merchant)).setRating(5);
        ((EditText) rate.findViewById(R.id.edt_comment)).setText("Great biryani");
        click(rate.getWindow().getDecorView(), R.id.submit_rating);
        ShopFlow.waitFor(d, "Great biryani");
        click(d, R.id.more);
        ShopRatingList list = ShopFlow.build(ShopFlow.started(), ShopRatingList.class);
        ShopFlow.waitFor(list, "Good biryani, slow service");
        // One seeded review plus the new one gives 2, so a count of 3 would mean the new review
        // appeared twice.
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) list.findViewById(R.id.review_recycler)).getAdapter().getItemCount());
    }

    @Test
    public void shareAMerchantWithTeamMembers() {
        ShopDetailsFragment d = details("Book Nook");
        click(d, R.id.share);
        MemberListtoShare share = ShopFlow.build(ShopFlow.started(), MemberListtoShare.class);
        ShopFlow.waitFor(share, "Neha Sharma");
        // Neha Sharma is member MU2802, the toId the test expects in the saved share.
        ShopFlow.choose(share, "Neha Sharma");
        ShopFlow.send(share, "Great for old books");
        // The share is written asynchronously, so the test waits for the row and then reads it
        // again to check its fields.
        assertTrue(await(() -> Store.table("merchantShares").find("note", "Great for old books") != null));
        JsonObject row = Store.table("merchantShares").find("note", "Great for old books");
        assertEquals("MU2813", row.get("merchantId").getAsString());
        assertEquals("MU2802", row.get("toId").getAsString());
    }

    @Test
    public void selectAllSharesAMerchantWithEveryTeamMember() {
        ShopDetailsFragment d = details("Book Nook");
        click(d, R.id.share);
        MemberListtoShare share = ShopFlow.build(ShopFlow.started(), MemberListtoShare.class);
        ShopFlow.waitFor(share, "Neha Sharma");
        click(share, R.id.checkAll);
        // Laying out and idling lets the check-all change reach every row before anything is
        // counted.
        com.welnonor.dashboard.DashboardFlow.layout(share.getWindow().getDecorView());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Taken before sending, so the expected number of rows equals the number of members the
        // list holds.
        int members = ((androidx.recyclerview.widget.RecyclerView) share.findViewById(R.id.member_recycler)).getAdapter().getItemCount();
        assertTrue(members > 1);
        ShopFlow.send(share, "For the whole team");
        // Every member must get one row carrying the same note, so the row count equals the list
        // size.
        assertTrue(await(() -> Store.table("merchantShares").where("note", "For the whole team").size() == members));
    }

    @Test
    public void merchantGallery() {
        ShopDetailsFragment d = details("Green Grocers");
        click(d, R.id.gallery);
        Activity g = ShopFlow.build(ShopFlow.started(), ContainerFragmentActivity.class);
        ShopImageFragment f = ShopFlow.shown(g, ShopImageFragment.class);
        // Green Grocers has two gallery images in the Store.
        assertEquals(2, ShopFlow.firstList(f.getView()).getAdapter().getItemCount());
        click(f.getView(), R.id.close);
        // Closing the gallery starts the details screen again rather than only finishing.
        assertEquals(ShopDetailsFragment.class.getName(), ShopFlow.started().getComponent().getClassName());
    }

    @Test
    public void reportAnError() {
        ShopDetailsFragment d = details("Green Grocers");
        click(d, R.id.report_error);
        // The report form replaces the frame inside the details screen itself; no new screen is
        // started.
        assertTrue(await(() -> d.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof ReportFragment));
    }

    @Test
    public void openTheMerchantsMenu() {
        ShopDetailsFragment d = details("Green Grocers");
        click(d, R.id.menu);
        Intent i = ShopFlow.started();
        assertEquals(ContainerFragmentActivity.class.getName(), i.getComponent().getClassName());
        // PRODUCTLIST tells the container which fragment to show, and BUNDLE carries that
        // fragment's arguments.
        assertEquals("PRODUCTLIST", i.getStringExtra(Constants.trevalfromname));
        assertNotNull(i.getBundleExtra("BUNDLE"));
        Activity menu = ShopFlow.build(i, ContainerFragmentActivity.class);
        ShopFlow.shown(menu, GroceryShopProductFragment.class);
        ShopFlow.waitFor(menu, "Green Apple");
    }

    @Test
    public void openARestaurantMerchantsMenu() {
        // A restaurant merchant's menu opens RestaurantDetailsRestuarant instead of the product
        // list container.
        click(details("Spice Kitchen"), R.id.menu);
        RestaurantDetailsRestuarant menu = ShopFlow.build(ShopFlow.started(), RestaurantDetailsRestuarant.class);
        ShopFlow.waitFor(menu, "Chicken Biryani");
        MainActivityRestuarant.instance = null; // a screen an earlier case left open in this JVM
        click(menu, R.id.view_cart_linear); // no restaurant main screen is open: a new one starts on the cart
        Intent cart = ShopFlow.started();
        assertEquals(MainActivityRestuarant.class.getName(), cart.getComponent().getClassName());
        // The extra from=cart is what the new restaurant main screen receives to open on its cart.
        assertEquals("cart", cart.getStringExtra("from"));
    }
}
