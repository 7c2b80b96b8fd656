/*
 * Robolectric end-to-end tests of the restaurant section, each starting with RestaurantFlow.open,
 * which signs the member in from the splash screen and taps the Restaurant tile, then driving the
 * app's own screens by clicking views, typing and reading their text. Results are checked both on
 * screen and in the stub backend's tables (foodCarts, foodOrders, memberAddresses), which every
 * test reads through Store. The private helpers build on one another in a fixed order: spiceRoute
 * opens the menu, addPaneer needs that menu and an empty cart, and cartTab waits for the dish
 * addPaneer put there. Several tests rely on seeded data: one earlier Spice Route order and one
 * saved address for the member.
 */
package com.welnonor.restaurant;

import static com.welnonor.account.AppFlow.await;
import static com.welnonor.account.AppFlow.click;
import static com.welnonor.account.AppFlow.next;
import static com.welnonor.account.AppFlow.texts;
import static com.welnonor.account.AppFlow.type;
import static com.welnonor.restaurant.RestaurantFlow.cart;
import static com.welnonor.restaurant.RestaurantFlow.clickInRow;
import static com.welnonor.dashboard.DashboardFlow.find;
import static com.welnonor.restaurant.RestaurantFlow.open;
import static com.welnonor.restaurant.RestaurantFlow.row;
import static com.welnonor.restaurant.RestaurantFlow.rows;
import static com.welnonor.restaurant.RestaurantFlow.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.welnonor.R;
import com.welnonor.support.BackgroundFilter;
import com.welnonor.support.TestBackend;
import com.welnonor.activity.ContainerActivityForFragment.ContainerFragmentActivity;
import com.welnonor.activity.grocery.SearchAddress;
import com.welnonor.activity.restaurant.AddAddressRestuarant;
import com.welnonor.activity.restaurant.ApplyCouponRestuarant;
import com.welnonor.activity.restaurant.MainActivityRestuarant;
import com.welnonor.activity.restaurant.OrderDetailsRestuarant;
import com.welnonor.activity.restaurant.OrderSummaryRestuarant;
import com.welnonor.activity.restaurant.PersonalDetailsRestuarant;
import com.welnonor.activity.restaurant.SavedAddressRestuarant;
import com.welnonor.activity.restaurant.TrackingRestaurantActivity;
import com.welnonor.ui.RestaurantDetailsRestuarant;
import com.welnonor.ui.RestaurantGalleryRestuarant;
import com.welnonor.ui.TableBookingRestuarant;
import com.welnonor.ui.YoursOrderRestuarant;
import com.welnonor.ui.offers.OffersRestuarant;
import com.welnonor.util.Constants;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.J;
import stubs.backend.Store;

/** The Restaurant tile's jobs, each driven from SplashActivity through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BackgroundFilter.class)
public class RestaurantJobsTest {

    /**
     * Returns the view of the main screen's fragment tagged "home"; if that fragment is not
     * attached, the call on the null fragment throws instead of returning null.
     */
    private static View home(MainActivityRestuarant main) {
        return main.getSupportFragmentManager().findFragmentByTag("home").getView();
    }

    /**
     * Reads the name shown in the home list's first row, which is how the sort and location tests
     * see order changes.
     */
    private static String firstRestaurant(MainActivityRestuarant main) {
        RecyclerView list = home(main).findViewById(R.id.restaurant_recycler);
        // The list is laid out before its first child is read, as RestaurantFlow.rows does before
        // counting.
        com.welnonor.dashboard.DashboardFlow.layout(list);
        // An empty list gives an empty string rather than an exception, so the awaited checks that
        // compare it with a name keep waiting until rows appear.
        return list.getChildCount() == 0 ? "" : ((TextView) list.getChildAt(0).findViewById(R.id.restaurant_name)).getText().toString();
    }

    /**
     * Each call looks up the latest shown dialog again, so calling it after every click follows
     * whichever sort sheet, address sheet or confirm dialog is open now.
     */
    private static View dialogRoot() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Opens Spice Route from the home list and waits for its menu. */
    private static RestaurantDetailsRestuarant spiceRoute(MainActivityRestuarant main) {
        // The row's restuarant_linear view is the part that takes the click; clickInRow waits for
        // the Spice Route row before tapping it.
        clickInRow(home(main), R.id.restaurant_recycler, "Spice Route", R.id.restuarant_linear);
        RestaurantDetailsRestuarant d = next(RestaurantDetailsRestuarant.class);
        // Waiting for the Main course category row means the menu has loaded before any caller
        // looks for dishes.
        row(d.getWindow().getDecorView(), R.id.category_recycler, "Main course");
        return d;
    }

    /** Adds one Paneer Butter Masala from the menu and waits for the backend cart line. */
    private static void addPaneer(RestaurantDetailsRestuarant d) {
        View menu = d.getWindow().getDecorView();
        // Dishes sit in a food list nested inside each category row, so the category row is found
        // first and the dish row is searched only inside it.
        clickInRow(row(menu, R.id.category_recycler, "Main course"), R.id.food_list_recycler, "Paneer Butter Masala", R.id.add_btn);
        // Expects exactly one cart line afterwards, so it must run on a cart that holds nothing
        // else.
        assertTrue(await(() -> cart().size() == 1));
    }

    /**
     * Call only after addPaneer: it waits for the Paneer Butter Masala row, so on an empty cart
     * the wait fails.
     */
    private static View cartTab(MainActivityRestuarant main) {
        View cart = tab(main, R.id.navigation_cart, "cart");
        row(cart, R.id.cart_recycler, "Paneer Butter Masala");
        return cart;
    }

    /**
     * The generic findViewById result is typed as TextView here; an id that names another kind of
     * view fails with a cast error at the call.
     */
    private static TextView text(View root, int id) {
        return root.findViewById(id);
    }

    // 37
    @Test
    public void restaurantsNearMeAreListed() {
        MainActivityRestuarant main = open();
        View home = home(main);
        assertNotNull(find(home, "Slice House"));
        // The Bandra West fix from RestaurantFlow.start keeps the Pune restaurant out of the
        // nearby list.
        assertNull("Pune is out of range", find(home, "Pune Sweets"));
        // Spice Route comes first in the default order, before any sort is chosen.
        assertEquals("Spice Route", firstRestaurant(main));
        View spice = row(home, R.id.restaurant_recycler, "Spice Route");
        // The distance is worked out from the GPS fix set in RestaurantFlow.start, so moving that
        // fix changes this text.
        assertEquals("0.8 km", text(spice, R.id.distance).getText().toString());
        assertEquals("North Indian, Desserts", text(spice, R.id.speciality).getText().toString());
    }

    // 38
    @Test
    public void sortByRatingThenFilterByCuisine() {
        MainActivityRestuarant main = open();
        click(home(main), R.id.sort_filter);
        // The sort sheet's headings list holds the sort choices; tapping Rating is expected to
        // apply the sort straight away, without an apply button.
        clickInRow(dialogRoot(), R.id.sort_filter_heading, "Rating", R.id.heading_name);
        // Awaited rather than read once, since the list is filled again only after the sorted
        // answer arrives.
        assertTrue("best rated first", await(() -> "Slice House".equals(firstRestaurant(main))));

        click(home(main), R.id.sort_filter);
        // The filter values sit in a separate list of the same sheet, each with its own check box;
        // only Desserts is ticked.
        clickInRow(dialogRoot(), R.id.sort_filter_data, "Desserts", R.id.filter_checkbox);
        click(dialogRoot(), R.id.filter_apply);
        // Of the nearby restaurants only Spice Route lists Desserts among its specialities, so one
        // row is left.
        assertTrue(await(() -> rows(home(main), R.id.restaurant_recycler) == 1));
        assertEquals("Spice Route", firstRestaurant(main));
    }

    // 39
    @Test
    public void changeTheLocationReloadsTheRestaurants() {
        // The returning login is used because the address search screen needs the map keys that
        // login stores.
        MainActivityRestuarant main = open(true);
        // the GPS fix in Bandra West is nearest Phoenix Marketcity among the places
        assertEquals("LBS Marg, Kurla West, Mumbai 400070", text(home(main), R.id.text_select_location).getText().toString());
        click(home(main), R.id.change_location);
        SearchAddress search = next(SearchAddress.class);
        // Typing part of a name fills the prediction list, whose Shaniwar Wada row is then picked.
        type(search, R.id.home_office_address_search_edit_text, "Shaniwar");
        clickInRow(search.getWindow().getDecorView(), R.id.home_office_recycler, "Shaniwar Wada", R.id.predictedRow);
        // Both the new first row and the count of two are awaited together, since the list reloads
        // for the Pune location only after the place is resolved.
        assertTrue(await(() -> "Pune Sweets".equals(firstRestaurant(main)) && rows(home(main), R.id.restaurant_recycler) == 2)); // and Spice Kitchen
        assertEquals("Shaniwar Peth, Pune 411030", text(home(main), R.id.text_select_location).getText().toString());
    }

    // 40
    @Test
    public void offersShowTheirTwoTabs() {
        MainActivityRestuarant main = open();
        click(home(main), R.id.offers);
        OffersRestuarant offers = next(OffersRestuarant.class);
        TabLayout tabs = offers.findViewById(R.id.tabLayout);
        // Exactly two tabs are expected; the second one is then selected.
        assertEquals(2, tabs.getTabCount());
        tabs.getTabAt(1).select();
        // Running the main looper lets the tab change swap in its fragment before the container is
        // checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The container showing PaymentOffersRestuarant proves the second tab's fragment replaced
        // the first.
        assertTrue(offers.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof com.welnonor.ui.offers.fragment.PaymentOffersRestuarant);
    }

    // 41
    @Test
    public void searchRestaurantsAndDishes() {
        MainActivityRestuarant main = open();
        // Selecting the search tab makes the main screen attach the fragment tagged "search",
        // whose view the typing and clicks below use.
        View search = tab(main, R.id.navigation_search, "search");
        type(search, R.id.search_edittxt, "Slice");
        // The suggestion row is tapped first; the matching restaurants then appear in a list
        // looked for across the whole main screen, not only the search fragment.
        clickInRow(search, R.id.search_data_recycler, "Slice House", R.id.search_linear);
        clickInRow(main.getWindow().getDecorView(), R.id.search_restaurant_recycler, "Slice House", R.id.search_restuarant_linear);
        RestaurantDetailsRestuarant d = next(RestaurantDetailsRestuarant.class);
        // The details screen fills in the name after it loads, so the check waits for the Slice
        // House title.
        assertTrue(await(() -> "Slice House".equals(text(d.getWindow().getDecorView(), R.id.restaurant_name).getText().toString())));

        // The same search view is used again for a dish, whose results list shows the restaurants
        // that serve it.
        type(search, R.id.search_edittxt, "Naan");
        clickInRow(search, R.id.search_data_recycler, "Butter Naan", R.id.search_linear);
        // The Spice Route row of the dish results must contain Butter Naan for the dish search to
        // count as working.
        View dish = row(main.getWindow().getDecorView(), R.id.search_dish_recycler, "Spice Route");
        assertNotNull(find(dish, "Butter Naan"));
    }

    // 42
    @Test
    public void restaurantDetailsAndMenu() {
        RestaurantDetailsRestuarant d = spiceRoute(open());
        View v = d.getWindow().getDecorView();
        assertTrue("licence decrypted with the RSNT key",
                await(() -> "Lic No. 11519998000101".equals(text(v, R.id.license_number).getText().toString())));
        assertEquals("North Indian, Desserts", text(v, R.id.businessDetailCategoryName).getText().toString());
        // The delivery time text is read from the details header once the menu has loaded.
        assertEquals("2 mins", text(v, R.id.delivery_time).getText().toString());
        assertNotNull(find(v, "Butter Chicken"));
        // tap is used for the veg switch because a switch has no click listener of its own, and
        // tap also runs the main looper.
        RestaurantFlow.tap(v, R.id.switch_on_off_veg);
        // Both halves are needed: the non-veg dish must go while the veg one stays, so an empty
        // menu would not pass.
        assertTrue("veg only", await(() -> find(v, "Butter Chicken") == null && find(v, "Paneer Butter Masala") != null));
    }

    // 43
    @Test
    public void addFoodWithCustomisationAndChangeQuantity() {
        RestaurantDetailsRestuarant d = spiceRoute(open());
        addPaneer(d);
        View menu = d.getWindow().getDecorView();
        View mains = row(menu, R.id.category_recycler, "Main course");
        // The increase button is in the same dish row that the add button used, found again
        // through its category row.
        clickInRow(mains, R.id.food_list_recycler, "Paneer Butter Masala", R.id.item_Increase);
        // The first cart line's items count going to 2 shows the increase reached the backend
        // rather than only the screen.
        assertTrue(await(() -> J.i(cart().get(0), "items", 0) == 2));

        clickInRow(row(menu, R.id.category_recycler, "Breads"), R.id.food_list_recycler, "Butter Naan", R.id.add_btn);
        // Adding a customisable dish opens a sheet of options instead of adding it at once.
        Dialog sheet = ShadowDialog.getLatestDialog();
        clickInRow(row(sheet.getWindow().getDecorView(), R.id.customizable_recycler, "Extras"), R.id.food_list_recycler, "Cheese", R.id.checkbox);
        // With Cheese ticked the sheet's total reads 70 before anything is saved.
        assertEquals("70", text(sheet.getWindow().getDecorView(), R.id.food_price_total).getText().toString());
        click(sheet.getWindow().getDecorView(), R.id.add_item);
        assertTrue(await(() -> cart().size() == 2));
        // The naan's line is found by its menu id, 503, and its stored price must match the 70 the
        // sheet showed, options included.
        JsonObject naan = Store.table("foodCarts").find("foodMenuId", "503");
        assertEquals(70.0, naan.get("price").getAsDouble(), 0.001);
        // The cart bar on the menu is visible once the cart holds lines.
        assertEquals(View.VISIBLE, d.findViewById(R.id.add_cart_linear_layout).getVisibility());
    }

    /**
     * Covers an increase tapped in the gap between the add's answer and the cart reload it starts:
     * the dish must still end up as one line of two, not as a second line.
     */
    @Test
    public void aCustomisedDishIncreasedBeforeTheCartReloadsStaysOneLine() {
        RestaurantDetailsRestuarant d = spiceRoute(open());
        View naan = row(row(d.getWindow().getDecorView(), R.id.category_recycler, "Breads"), R.id.food_list_recycler, "Butter Naan");
        RestaurantFlow.tap(naan, R.id.add_btn);
        clickInRow(row(dialogRoot(), R.id.customizable_recycler, "Extras"), R.id.food_list_recycler, "Cheese", R.id.checkbox);
        // the increase is taken after the add's answer, and before the answer of the cart reload that answer starts
        dialogRoot().findViewById(R.id.add_item).performClick();
        // Run straight after the add click, before the increase is queued, so the increase lands
        // in the window named in the comment above.
        com.welnonor.account.AppFlow.callsEnded();
        // Posting the click puts it on the main looper's queue, so it runs the next time that
        // looper runs rather than immediately.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> naan.findViewById(R.id.item_Increase).performClick());
        // The line count and its items count are awaited together: a second line or a count of 1
        // both fail.
        assertTrue("one line of two", await(() -> cart().size() == 1 && J.i(cart().get(0), "items", 0) == 2));
    }

    @Test
    public void aCustomisedDishIncreasedFromItsRowAddsItsPriceWithOptions() {
        RestaurantDetailsRestuarant d = spiceRoute(open());
        View naan = row(row(d.getWindow().getDecorView(), R.id.category_recycler, "Breads"), R.id.food_list_recycler, "Butter Naan");
        RestaurantFlow.tap(naan, R.id.add_btn);
        clickInRow(row(dialogRoot(), R.id.customizable_recycler, "Extras"), R.id.food_list_recycler, "Cheese", R.id.checkbox);
        click(dialogRoot(), R.id.add_item);
        // The cart badge reading 1 shows the menu reloaded the cart after the add, so the increase
        // below acts on a dish the menu already knows is in the cart.
        assertTrue("the menu has the cart again", await(() -> "1".equals(text(d.getWindow().getDecorView(), R.id.cart_badge).getText().toString())));
        RestaurantFlow.tap(naan, R.id.item_Increase);
        assertTrue(await(() -> J.i(cart().get(0), "items", 0) == 2));
        // Two naans at 70 each, the price with the Cheese option, gives 140; an increase that
        // added only the base price would give a smaller total.
        assertEquals("two naans with cheese at 70", "140", text(d.getWindow().getDecorView(), R.id.total_price).getText().toString());
    }

    /**
     * The dish is added on a first visit and the menu opened again, so the second menu starts with
     * a cart that already held the dish before it loaded.
     */
    @Test
    public void removingADishTheCartAlreadyHeldHidesTheCartBar() {
        MainActivityRestuarant main = open();
        RestaurantDetailsRestuarant first = spiceRoute(main);
        addPaneer(first);
        // Back closes the first details screen before Spice Route is opened a second time from the
        // home list.
        click(first, R.id.back_linear);
        RestaurantDetailsRestuarant d = spiceRoute(main);
        View mains = row(d.getWindow().getDecorView(), R.id.category_recycler, "Main course");
        // Decreasing from a quantity of one removes the line instead of leaving a zero line.
        clickInRow(mains, R.id.food_list_recycler, "Paneer Butter Masala", R.id.item_Decrease);
        assertTrue(await(() -> cart().isEmpty()));
        // With the last line gone the cart bar must be GONE, not just empty.
        assertEquals("no items, no bar", View.GONE, d.findViewById(R.id.add_cart_linear_layout).getVisibility());
    }

    // 44
    @Test
    public void foodGallery() {
        RestaurantDetailsRestuarant d = spiceRoute(open());
        click(d, R.id.restaurant_gallery_linear);
        RestaurantGalleryRestuarant g = next(RestaurantGalleryRestuarant.class);
        View v = g.getWindow().getDecorView();
        // The gallery list is expected to hold four dishes.
        assertEquals(4, rows(v, R.id.restaurantGalleryRecyclerView));
        clickInRow(v, R.id.restaurantGalleryRecyclerView, "Gulab Jamun", R.id.add_btn);
        // The single cart line must carry menu id 504, the Gulab Jamun added from the gallery, not
        // from the menu.
        assertTrue(await(() -> cart().size() == 1 && "504".equals(J.s(cart().get(0), "foodMenuId"))));
    }

    @Test
    public void foodGalleryDecreaseFromOneRemovesTheDish() {
        RestaurantDetailsRestuarant d = spiceRoute(open());
        click(d, R.id.restaurant_gallery_linear);
        View v = next(RestaurantGalleryRestuarant.class).getWindow().getDecorView();
        clickInRow(v, R.id.restaurantGalleryRecyclerView, "Gulab Jamun", R.id.add_btn);
        assertTrue(await(() -> cart().size() == 1));
        // The decrease is tapped in the same gallery row that the add used, while that row shows a
        // quantity of one.
        clickInRow(v, R.id.restaurantGalleryRecyclerView, "Gulab Jamun", R.id.item_Decrease);
        assertTrue("removed from the cart", await(() -> cart().isEmpty()));
    }

    // 45
    @Test
    public void callDirectionsAndShare() {
        RestaurantDetailsRestuarant d = spiceRoute(open());
        // Waiting for the licence text means the details have been decrypted and shown before the
        // action buttons are tried.
        assertTrue(await(() -> text(d.getWindow().getDecorView(), R.id.license_number).getText().toString().contains("1151")));
        click(d, R.id.call_linear);
        // Robolectric records started intents instead of opening other apps, so each button's
        // intent is read back from the shadow activity in the order they were started.
        Intent call = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:02226401010", call.getDataString());
        click(d, R.id.direction_linear);
        // The directions link carries the restaurant's coordinates as the destination.
        assertEquals("http://maps.google.com/maps?daddr=19.0600,72.8360", shadowOf(d).getNextStartedActivity().getDataString());
        click(d, R.id.share_linear);
        Intent share = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // Share goes through a chooser, which wraps the real SEND intent in its EXTRA_INTENT
        // extra.
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    // 46
    @Test
    public void tableBooking() {
        RestaurantDetailsRestuarant d = spiceRoute(open());
        click(d, R.id.table_booking);
        TableBookingRestuarant t = next(TableBookingRestuarant.class);
        click(t, R.id.continue_btn);
        // The test ends once the personal details screen starts; nothing on it is filled in.
        next(PersonalDetailsRestuarant.class);
    }

    // 47
    @Test
    public void foodCartShowsTotalsChangesQuantityAndClears() {
        MainActivityRestuarant main = open();
        addPaneer(spiceRoute(main));
        View cart = cartTab(main);
        // One Paneer Butter Masala makes an item total of 220; the payable 245 is that plus 25 in
        // charges, of which 15 is packaging.
        assertEquals("220", text(cart, R.id.item_total).getText().toString());
        assertEquals("15", text(cart, R.id.packaging_charges).getText().toString());
        assertEquals("245", text(cart, R.id.total_pay_tv).getText().toString());
        clickInRow(cart, R.id.cart_recycler, "Paneer Butter Masala", R.id.item_Increase);
        // Two dishes make 440, and the charges stay at 25, so the payable becomes 465; awaited
        // because the totals change only after the backend answers.
        assertTrue(await(() -> "465".equals(text(cart, R.id.total_pay_tv).getText().toString())));
        assertEquals(2, J.i(cart().get(0), "items", 0));
        click(cart, R.id.clear_cart);
        // Clearing must empty both the backend cart and the screen, which then shows its empty
        // view.
        assertTrue(await(() -> cart().isEmpty() && cart.findViewById(R.id.cart_list_empty).getVisibility() == View.VISIBLE));
    }

    // 48
    @Test
    public void chooseOrAddADeliveryAddress() {
        // The returning login is needed because the add-address screen searches places with the
        // map keys it stores.
        MainActivityRestuarant main = open(true);
        addPaneer(spiceRoute(main));
        View cart = cartTab(main);
        click(cart, R.id.select_address);
        View sheet = dialogRoot();
        // The member's seeded address is picked from the sheet; choosing one makes the payment
        // area visible.
        clickInRow(sheet, R.id.saved_recyclerview, "7 Hill Road, Bandra West, Mumbai 400050", R.id.saved_address_card);
        assertEquals("7 Hill Road, Bandra West, Mumbai 400050", text(cart, R.id.address).getText().toString());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.payment_linear).getVisibility());

        click(cart, R.id.select_address);
        // Opening the address sheet again and tapping add starts the add-address screen rather
        // than choosing a saved one.
        click(dialogRoot(), R.id.add_address);
        AddAddressRestuarant add = next(AddAddressRestuarant.class);
        // the map opens at the GPS fix, whose nearest place is Phoenix Marketcity
        assertEquals("LBS Marg, Kurla West, Mumbai 400070", text(add.getWindow().getDecorView(), R.id.location_address).getText().toString());
        // The search box is opened first, then given focus before the place name is typed into it.
        click(add, R.id.address_search);
        add.findViewById(R.id.home_office_address_search_edit_text).requestFocus();
        type(add, R.id.home_office_address_search_edit_text, "Gateway");
        clickInRow(add.getWindow().getDecorView(), R.id.home_office_recycler, "Gateway of India", R.id.predictedRow);
        // Picking Gateway of India moves the map, and the shown address is awaited because it
        // changes only once the place is resolved.
        assertTrue(await(() -> "Apollo Bandar, Colaba, Mumbai 400001".equals(text(add.getWindow().getDecorView(), R.id.location_address).getText().toString())));
        type(add, R.id.house_no, "Flat 9, Lake View");
        click(add, R.id.save_as);
        // The save-as dialog's Office choice sets the address type that the stored record is
        // checked for below.
        click(dialogRoot(), R.id.office_linear);
        click(add, R.id.save_address);
        // Saving both stores the address and makes it the cart's chosen one, so the cart's address
        // text changes to the house number typed above.
        assertTrue("saved and chosen", await(() -> "Flat 9, Lake View".equals(text(cart, R.id.address).getText().toString())));
        JsonObject saved = Store.table("memberAddresses").find("address", "Flat 9, Lake View");
        assertEquals("Office", J.s(saved, "addressType"));
        // The new address is stored under the signed-in member's id.
        assertEquals(RestaurantFlow.MEMBER, J.s(saved, "memberId"));
    }

    // 49
    @Test
    public void applyCouponScreen() {
        MainActivityRestuarant main = open();
        addPaneer(spiceRoute(main));
        // The apply coupon button is on the cart tab, so a dish must be added first to get there.
        click(cartTab(main), R.id.apply_coupon);
        ApplyCouponRestuarant c = next(ApplyCouponRestuarant.class);
        click(c, R.id.back_linear);
        // Back only finishes the coupon screen; no coupon is applied.
        assertTrue(c.isFinishing());
    }

    // 50
    @Test
    public void placeAndPayAFoodOrder() {
        MainActivityRestuarant main = open();
        addPaneer(spiceRoute(main));
        View cart = cartTab(main);
        click(cart, R.id.select_address);
        clickInRow(dialogRoot(), R.id.saved_recyclerview, "7 Hill Road, Bandra West, Mumbai 400050", R.id.saved_address_card);
        click(cart, R.id.payment);
        // One order is already seeded, so a second order together with the dialog's yes button
        // shows the new order was placed.
        assertTrue(await(() -> Store.table("foodOrders").all().size() == 2 && ShadowDialog.getLatestDialog().findViewById(R.id.yes) != null));
        // The new order is the second one stored; its total is the cart's 245 and its address id
        // is the saved address picked above.
        JsonObject order = Store.table("foodOrders").all().get(1);
        assertEquals(245.0, order.get("totalAmount").getAsDouble(), 0.001);
        assertEquals("MFA31", J.s(order, "addressId"));
        assertTrue("cart ordered", cart().isEmpty());
        // The new order's id is also saved in preferences under RESTAURANTORDERID.
        assertEquals(J.s(order, "orderFoodId"), new com.welnonor.util.PrefsHelper(main).getPref("RESTAURANTORDERID"));
        click(dialogRoot(), R.id.yes);
        ContainerFragmentActivity pay = next(ContainerFragmentActivity.class);
        assertEquals(Constants.RESTAURANT_PAYMENT, pay.getIntent().getStringExtra(Constants.trevalfromname));
        // The payment screen gets the source and the amount as intent extras; the amount arrives
        // as a whole number.
        assertEquals(245, pay.getIntent().getIntExtra(Constants.AMOUNT, 0));
        // Awaited because the wallet balance is fetched after the payment screen opens.
        assertTrue(await(() -> texts(pay).contains("Available Balance : \u20B9 1000.00")));
        click(pay, R.id.btn_payWallet);
        // Paying from the wallet marks the new order PAID in the backend, with WALLET as its mode.
        assertTrue("paid from the wallet", await(() -> "PAID".equals(J.s(Store.table("foodOrders").all().get(1), "paymentStatus"))));
        assertEquals("WALLET", J.s(Store.table("foodOrders").all().get(1), "paymentMode"));
    }

    // 51
    @Test
    public void addressBookListsAndDeletes() {
        MainActivityRestuarant main = open();
        View account = tab(main, R.id.navigation_account, "account");
        assertEquals("Kiran Shah", text(account, R.id.user_name).getText().toString()); // no middle name, one space
        click(account, R.id.address_book);
        SavedAddressRestuarant book = next(SavedAddressRestuarant.class);
        View v = book.getWindow().getDecorView();
        // Edit opens the add-address screen filled from the saved record; that screen is left open
        // and the address book's own view is used again afterwards.
        clickInRow(v, R.id.saved_recyclerview, "7 Hill Road, Bandra West, Mumbai 400050", R.id.edit_address);
        AddAddressRestuarant edit = next(AddAddressRestuarant.class);
        assertEquals("7 Hill Road, Bandra West, Mumbai 400050", ((TextView) edit.findViewById(R.id.house_no)).getText().toString());
        assertEquals("Opposite the park", ((TextView) edit.findViewById(R.id.landmark)).getText().toString());
        clickInRow(v, R.id.saved_recyclerview, "7 Hill Road, Bandra West, Mumbai 400050", R.id.delete_address);
        // The dialog button with this id carries out the delete: the wait below expects the
        // member's addresses gone.
        click(dialogRoot(), R.id.cancel_text_home);
        assertTrue(await(() -> Store.table("memberAddresses").where("memberId", RestaurantFlow.MEMBER).isEmpty()
                && rows(v, R.id.saved_recyclerview) == 0));
        click(book, R.id.add_address);
        // The add button's intent is read back by class name; the screen it starts is not driven
        // further.
        assertEquals("com.welnonor.activity.restaurant.AddAddressRestuarant", shadowOf(book).getNextStartedActivity().getComponent().getClassName());
    }

    // 52
    @Test
    public void myOrdersDetailsSummaryAndRepeat() {
        MainActivityRestuarant main = open();
        click(tab(main, R.id.navigation_account, "account"), R.id.your_order);
        YoursOrderRestuarant list = next(YoursOrderRestuarant.class);
        View order = row(list.getWindow().getDecorView(), R.id.order_list_recycler, "Spice Route");
        // The seeded Spice Route order is shown with status OUT_FOR_DELIVERY.
        assertEquals("OUT_FOR_DELIVERY", text(order, R.id.order_status).getText().toString());
        click(order, R.id.order_detail_linear);
        OrderDetailsRestuarant details = next(OrderDetailsRestuarant.class);
        // Waiting for the dish row means the order's details have loaded before the summary is
        // opened.
        row(details.getWindow().getDecorView(), R.id.menu_list_recycler, "Paneer Butter Masala");
        click(details, R.id.view_summary);
        OrderSummaryRestuarant summary = next(OrderSummaryRestuarant.class);
        // The seeded order's total of 465 is shown with one decimal, as it is stored.
        assertTrue(await(() -> "465.0".equals(text(summary.getWindow().getDecorView(), R.id.total_amount).getText().toString())));
        click(summary, R.id.repeat_btn);
        // A repeated order closes the summary once it is placed, so its finishing is awaited.
        assertTrue("placed, summary closed", await(summary::isFinishing));
        List<JsonObject> orders = Store.table("foodOrders").all();
        assertEquals(2, orders.size());
        // The repeat keeps the first order's address and its first dish's items count of 2.
        assertEquals(J.s(orders.get(0), "addressId"), J.s(orders.get(1), "addressId"));
        assertEquals("2", J.s(orders.get(1).getAsJsonArray("foodDetails").get(0).getAsJsonObject(), "items"));
    }

    // 53
    @Test
    public void trackAFoodOrder() {
        MainActivityRestuarant main = open();
        click(tab(main, R.id.navigation_account, "account"), R.id.your_order);
        YoursOrderRestuarant list = next(YoursOrderRestuarant.class);
        clickInRow(list.getWindow().getDecorView(), R.id.order_list_recycler, "Spice Route", R.id.order_detail_linear);
        OrderDetailsRestuarant details = next(OrderDetailsRestuarant.class);
        click(details, R.id.btn_tracking);
        TrackingRestaurantActivity t = next(TrackingRestaurantActivity.class);
        // The delivery person's name is awaited, since tracking details arrive after the screen
        // opens; the status line is read once that text is there.
        assertTrue(await(() -> texts(t).contains("Arjun Patil")));
        assertTrue(texts(t).contains("Status: OUT_FOR_DELIVERY"));
    }

    // 54
    @Test
    public void goOutShowsDiningAndNightlife() {
        MainActivityRestuarant main = open();
        View goOut = tab(main, R.id.navigation_go_out, "goout");
        // The go-out tab lists a dining place once its data arrives.
        assertTrue(await(() -> find(goOut, "Nextonic Rajouri Garden") != null));
        TabLayout tabs = goOut.findViewById(R.id.goout_tab_layout);
        tabs.getTabAt(1).select();
        // The Nightlife fragment sits in the go-out fragment's own child container, so it is
        // looked up through that fragment's child manager.
        assertTrue(await(() -> main.getSupportFragmentManager().findFragmentByTag("goout").getChildFragmentManager()
                .findFragmentById(R.id.goout_container) instanceof com.welnonor.ui.goout.NightlifeFragmentRestuarant));
    }

    // rules the jobs rest on
    @Test
    public void anOrderWhoseAmountsDoNotMatchTheCartIsRefused() {
        MainActivityRestuarant main = open();
        addPaneer(spiceRoute(main));
        View cart = cartTab(main);
        click(cart, R.id.select_address);
        clickInRow(dialogRoot(), R.id.saved_recyclerview, "7 Hill Road, Bandra West, Mumbai 400050", R.id.saved_address_card);
        // the restaurant raised its packaging charge after the cart was shown: the stated amounts no longer match
        Store.table("foodCarts").all().get(0).addProperty("packageCharge", 25);
        click(cart, R.id.payment);
        // The condition never holds, so the wait runs to its limit of 2000, leaving time for the
        // payment call to answer before the counts are checked.
        TestBackend.awaitOnMain(() -> false, 2000);
        // Only the seeded order remains, and the cart line is kept rather than cleared.
        assertEquals(1, Store.table("foodOrders").all().size());
        assertFalse(cart().isEmpty());
    }
}
