/*
 * Robolectric tests that sign in the seeded member, open the Global Mall from the dashboard tile,
 * and then work through the mall's tabs, lists, product details, profile and drawer. They check
 * what the screens show and what the backend stub's mallCarts table holds. Every test begins with
 * open(), which returns only once the home tab shows its "Buy again" heading. tab() fetches a tab
 * fragment's view by tag, find() lays views out and searches visible text depth first, and row()
 * climbs from found text to its RecyclerView row. cartLine and cartLineSet read and change the
 * member's cart line in the Store directly, so stock-limit cases can be set up before the cart tab
 * loads.
 */
package com.welnonor.globalmall;

import static com.welnonor.account.AppFlow.await;
import static com.welnonor.account.AppFlow.click;
import static com.welnonor.account.AppFlow.next;
import static com.welnonor.dashboard.DashboardFlow.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.welnonor.R;
import com.welnonor.account.AppFlow;
import com.welnonor.activity.MainActivity;
import com.welnonor.activity.globalmall.MainActivityGlobalMall;
import com.welnonor.activity.globalmall.ProductDetailsGlobalMall;
import com.welnonor.activity.grocery.ShoppingList;
import com.welnonor.activity.grocery.YourOrderGrocery;
import com.welnonor.adapter.globalmall.HomeRecentOrderAdapterGlobal;
import com.welnonor.util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.J;
import stubs.backend.Store;

/** The Global Mall tile, driven from SplashActivity through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class GlobalMallJobsTest {
    /**
     * cartLine keeps only mallCarts rows whose memberId equals this value.
     */
    private static final String MEMBER = "MU0401";

    /** Anita signs in, taps the dashboard's Global Mall tile and waits for the mall home. */
    private static MainActivityGlobalMall open() {
        AppFlow.onDevice(AppFlow.DEVICE);
        Activity main = AppFlow.loginWithId("GRP00000401", "Anita@1234");
        assertTrue(main instanceof MainActivity);
        // The view holding the tile's text may not own the click, so the loop climbs parents until
        // one has a click listener; it ends at null if none does, and the next assert reports
        // that.
        View tile = find(main.getWindow().getDecorView(), Constants.GlobalMall);
        while (tile != null && !tile.hasOnClickListeners()) tile = (View) tile.getParent();
        assertNotNull("Global Mall tile", tile);
        assertTrue(tile.performClick());
        MainActivityGlobalMall mall = next(MainActivityGlobalMall.class);
        // The home tab's lists fill in after network answers, so the method waits for the "Buy
        // again" heading before handing the screen back.
        assertTrue("home loaded", await(() -> find(tab(mall, "home"), "Buy again") != null));
        return mall;
    }

    /**
     * The fragment with this tag must already be added, which is why tests click the tab's bottom
     * button first for any tab but home; a null lookup throws NullPointerException here.
     */
    private static View tab(MainActivityGlobalMall mall, String tag) {
        return mall.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** The first shown TextView under v (lists laid out first) whose text contains text, or null. */
    private static TextView find(View v, String text) {
        // Layout runs first so that RecyclerView rows exist as child views before the search walks
        // them.
        layout(v);
        return findLaidOut(v, text);
    }

    /**
     * Depth first, in child order; a view that is not VISIBLE cuts off its whole subtree. Matching
     * is by substring, so a search for "Nova" returns whichever Nova product comes first.
     */
    private static TextView findLaidOut(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = findLaidOut(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    /** The list row (direct child of a RecyclerView) around the text. */
    private static View row(View root, String text) {
        // Rows arrive after network answers, so this waits for the text before searching again.
        // The upward climb needs the text to lie inside a RecyclerView row.
        assertTrue("shown: " + text, await(() -> find(root, text) != null));
        View v = find(root, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /**
     * The id must name a TextView under root, and the full formatted text is compared, rupee sign
     * included.
     */
    private static String shown(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns the Store's row object, or null when the member has no line for that inventory id;
     * cartLineSet changes the returned object in place.
     */
    private static JsonObject cartLine(String inventoryId) {
        return Store.table("mallCarts").first(r -> MEMBER.equals(J.s(r, "memberId")) && inventoryId.equals(J.s(r, "productInventoryId")));
    }

    @Test
    public void mallHomeShowsCategoriesBrandsProductsAndCartBadge() {
        MainActivityGlobalMall mall = open();
        View home = tab(mall, "home");
        // Prices are matched as the formatted text with the rupee sign and one decimal place.
        for (String s : new String[]{"Shop by category", "Electronics", "Shop by brand", "StrideOn", "Best sellers",
                "Nova X2 Smartphone", "₹ 16999.0", "Kitchen Pro Non-stick Pan"})
            assertNotNull(s, find(home, s));
        assertEquals("one line in the mall cart", "1", shown(mall.getWindow().getDecorView(), R.id.cart_badge));
    }

    @Test
    public void categoryExpandsToItsSubCategories() {
        MainActivityGlobalMall mall = open();
        click(mall, R.id.category_linear);
        View categories = tab(mall, "category");
        View electronics = row(categories, "Electronics");
        // The Electronics row is kept so that later finds search only inside it. Headphones must
        // be absent before the expand click and present after it, while Footwear staying absent
        // shows the other categories stay collapsed.
        assertNull(find(categories, "Headphones"));
        click(electronics, R.id.img_view_open_sub_list);
        assertNotNull(find(electronics, "Mobiles"));
        assertNotNull(find(electronics, "Headphones"));
        assertNull("only Electronics is open", find(categories, "Footwear"));
    }

    @Test
    public void typeAheadSearchListsMatches() {
        MainActivityGlobalMall mall = open();
        click(mall, R.id.search_linear);
        View search = tab(mall, "search");
        // The lowercase query is expected to match the capitalized Nova names, and the shoes check
        // confirms that products which do not match are left out.
        AppFlow.type(search, R.id.search_edittxt, "nova");
        assertTrue(await(() -> find(search, "Nova Buds Wireless Earphones") != null));
        assertNotNull(find(search, "Nova X2 Smartphone"));
        assertNull(find(search, "StrideOn Running Shoes"));
    }

    @Test
    public void productDetailsFromHomeRow() {
        MainActivityGlobalMall mall = open();
        // The click goes to the row's relativeLayout child; performClick returns true only when a
        // listener handled it.
        assertTrue(row(tab(mall, "home"), "Nova X2 Smartphone").findViewById(R.id.relativeLayout).performClick());
        ProductDetailsGlobalMall details = next(ProductDetailsGlobalMall.class);
        View d = details.getWindow().getDecorView();
        // Details load after the screen starts, so the test waits on the name and then reads the
        // other fields once; the actual price shows no rupee sign.
        assertTrue(await(() -> shown(d, R.id.product_name).equals("Nova X2 Smartphone")));
        assertEquals("Nova", shown(d, R.id.brand_name));
        assertEquals("6.5 inch display, 5000 mAh battery", shown(d, R.id.product_details));
        assertEquals("7 Days", shown(d, R.id.replacement));
        assertEquals("1 Years", shown(d, R.id.warranty_period));
        assertEquals("Black", shown(d, R.id.color));
        assertEquals("128 GB", shown(d, R.id.product_size));
        assertEquals("18999.0", shown(d, R.id.actual_price));
    }

    @Test
    public void addRecentlyBoughtProductToCart() {
        MainActivityGlobalMall mall = open();
        View home = tab(mall, "home");
        // Home holds several RecyclerViews, so the list is picked by its adapter class. Adding
        // from the first laid-out row should create line GMI041 with one item and raise the badge
        // from 1 line to 2.
        RecyclerView list = findList(home, HomeRecentOrderAdapterGlobal.class);
        assertNotNull("the Buy again list", list);
        assertNotNull(find(list, "Kitchen Pro Non-stick Pan"));
        click(list.getChildAt(0), R.id.add_btn);
        assertTrue(await(() -> cartLine("GMI041") != null));
        assertEquals(1, J.i(cartLine("GMI041"), "items", 0));
        assertTrue("badge counts two lines", await(() -> "2".equals(shown(mall.getWindow().getDecorView(), R.id.cart_badge))));
    }

    /**
     * Walks like findLaidOut but ignores visibility and lays out every view it visits, returning
     * the first RecyclerView whose adapter is an instance of the given class.
     */
    private static RecyclerView findList(View v, Class<?> adapter) {
        layout(v);
        if (v instanceof RecyclerView && adapter.isInstance(((RecyclerView) v).getAdapter())) return (RecyclerView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findList(((ViewGroup) v).getChildAt(i), adapter);
                if (r != null) return r;
            }
        return null;
    }

    @Test
    public void cartListsLinesAndStepperUpdatesTotal() {
        MainActivityGlobalMall mall = open();
        click(mall, R.id.cart_linear);
        View cart = tab(mall, "cart");
        View buds = row(cart, "Nova Buds Wireless Earphones");
        // The seeded GMI021 line holds one unit at 1999.0. One increase gives 2 × 1999.0 = 3998.0,
        // which is checked both in the Store and on a freshly looked-up cart tab.
        assertEquals("₹ 1999.0", shown(cart, R.id.total_amount));
        click(buds, R.id.item_Increase);
        assertTrue(await(() -> J.i(cartLine("GMI021"), "items", 0) == 2));
        assertTrue("total follows", await(() -> "₹ 3998.0".equals(shown(tab(mall, "cart"), R.id.total_amount))));
    }

    @Test
    public void cartStepRefusedAboveStockAndEmptiedAtZero() {
        MainActivityGlobalMall mall = open();
        // The count is raised to 40 before the cart tab opens, so the tab loads that count. The
        // step to 41 is refused with a toast, and the Store keeps 40.
        cartLineSet("GMI021", 40);
        click(mall, R.id.cart_linear);
        View cart = tab(mall, "cart");
        click(row(cart, "Nova Buds Wireless Earphones"), R.id.item_Increase);
        assertTrue(await(() -> "Only 40 in stock".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(40, J.i(cartLine("GMI021"), "items", 0));
        // After setting the count to 1, going to home and back makes the cart tab show 1 × 1999.0.
        // Decreasing that last unit should delete the line, show the empty view and hide the
        // badge.
        cartLineSet("GMI021", 1);
        click(mall, R.id.home_linear);
        click(mall, R.id.cart_linear);
        assertTrue(await(() -> "₹ 1999.0".equals(shown(tab(mall, "cart"), R.id.total_amount))));
        click(row(tab(mall, "cart"), "Nova Buds Wireless Earphones"), R.id.item_Decrease);
        assertTrue(await(() -> cartLine("GMI021") == null));
        assertTrue("empty cart shown", await(() -> tab(mall, "cart").findViewById(R.id.cart_list_empty).getVisibility() == View.VISIBLE));
        assertTrue("badge hidden", await(() -> mall.findViewById(R.id.cart_badge).getVisibility() == View.GONE));
    }

    @Test
    public void aCartStepTheMallRefusesShowsTheSavedQuantityAgain() {
        MainActivityGlobalMall mall = open();
        cartLineSet("GMI021", 40);
        click(mall, R.id.cart_linear);
        View buds = row(tab(mall, "cart"), "Nova Buds Wireless Earphones");
        click(buds, R.id.item_Increase);
        assertTrue(await(() -> "Only 40 in stock".equals(ShadowToast.getTextOfLatestToast())));
        // The row's own counter must fall back to the saved 40 rather than keep the refused 41.
        assertEquals("the refused 41 is not shown", "40", shown(buds, R.id.item_number));
    }

    private static void cartLineSet(String inventoryId, int items) {
        // The member must already have a line for this id, since a null from cartLine makes
        // addProperty throw.
        cartLine(inventoryId).addProperty("items", items);
    }

    @Test
    public void profileShowsMemberAndOpensOrders() {
        MainActivityGlobalMall mall = open();
        click(mall, R.id.profile_linear);
        // The profile button's tab is registered under the tag "offers"; the name and mobile shown
        // come from the seeded member.
        View profile = tab(mall, "offers");
        assertEquals("Anita Desai", shown(profile, R.id.user_name));
        assertEquals("9876504401", shown(profile, R.id.user_mobile));
        click(profile, R.id.your_order);
        next(YourOrderGrocery.class);
    }

    @Test
    public void drawerOpensOrdersAndShoppingList() {
        MainActivityGlobalMall mall = open();
        NavigationView nav = mall.findViewById(R.id.nav_view);
        // Menu actions fire through performIdentifierAction without opening the drawer, and the
        // same NavigationView is used again after the orders screen starts.
        nav.getMenu().performIdentifierAction(R.id.nav_your_order, 0);
        YourOrderGrocery orders = next(YourOrderGrocery.class);
        assertTrue(await(() -> find(orders.getWindow().getDecorView(), "Order ID:GRO01") != null));
        nav.getMenu().performIdentifierAction(R.id.nav_shopping_list, 0);
        ShoppingList list = next(ShoppingList.class);
        assertTrue(await(() -> find(list.getWindow().getDecorView(), "Fruits & Vegetables") != null));
    }
}
