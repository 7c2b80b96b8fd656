package com.welnonor.restaurant;

import static com.welnonor.dashboard.DashboardFlow.find;
import static com.welnonor.dashboard.DashboardFlow.layout;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.account.AppFlow;
import com.welnonor.activity.MainActivity;
import com.welnonor.activity.restaurant.MainActivityRestuarant;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import stubs.backend.Store;

/** Steps the restaurant tests share: sign in, open the Restaurant tile, find list rows, look at tabs. */
final class RestaurantFlow {
    static final String MEMBER = "MU0301";

    private RestaurantFlow() {}

    /** Fresh backend state, this device, and a GPS fix in Bandra West, Mumbai (near two seeded restaurants). */
    static void start() {
        AppFlow.onDevice(AppFlow.DEVICE);
        AppFlow.at(19.0544, 72.8402);
    }

    /** Signs the food member in from SplashActivity and taps the dashboard's Restaurant tile. */
    static MainActivityRestuarant open() {
        return open(false);
    }

    /**
     * As open(); returning: the app is started again and the member logs in on the MPIN screen's password tab, the
     * login that stores the map keys (Places needs them for the address search screens).
     */
    static MainActivityRestuarant open(boolean returning) {
        start();
        Activity main = AppFlow.loginWithId("GRP00000301", "Kiran@1234");
        if (returning) {
            shadowOf(AppFlow.app()).clearNextStartedActivities();
            Activity login = AppFlow.launch();
            ((com.google.android.material.tabs.TabLayout) login.findViewById(R.id.tabLayout)).getTabAt(0).select();
            AppFlow.type(login, R.id.password, "Kiran@1234");
            AppFlow.click(login, R.id.login_btn);
            main = AppFlow.next(MainActivity.class);
        }
        View tile = find(main.getWindow().getDecorView(), "Restaurant");
        while (tile != null && shadowOf(tile).getOnClickListener() == null) tile = (View) tile.getParent();
        assertNotNull("Restaurant tile", tile);
        assertTrue(tile.performClick());
        MainActivityRestuarant r = AppFlow.next(MainActivityRestuarant.class);
        assertTrue("restaurants listed", AppFlow.await(() -> find(r.getWindow().getDecorView(), "Spice Route") != null));
        // the list's first decrypt fetched the restaurant (RSNT) key; a member takes longer than that to tap a row
        assertTrue("RSNT key", AppFlow.await(() -> new PrefsHelper(r).getPref(Constants.dynamicRestaurantSecretKey) != null));
        return r;
    }

    static View tab(MainActivityRestuarant main, int navId, String tag) {
        AppFlow.click(main, navId);
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, f);
        return f.getView();
    }

    /** The row of the list listId (under root) showing text; waits for it to be loaded. */
    static View row(View root, int listId, String text) {
        RecyclerView list = root.findViewById(listId);
        assertNotNull("list", list);
        assertTrue("row " + text, AppFlow.await(() -> find(list, text) != null));
        View v = find(list, text);
        while (v.getParent() != list) v = (View) v.getParent();
        return v;
    }

    /** Clicks the view id under root (also a switch or check box, which have no click listener of their own). */
    static void tap(View root, int id) {
        View v = root.findViewById(id);
        assertNotNull("view " + root.getResources().getResourceEntryName(id), v);
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Clicks the view id inside the row of list listId that shows text. */
    static void clickInRow(View root, int listId, String text, int id) {
        tap(row(root, listId, text), id);
    }

    static int rows(View root, int listId) {
        RecyclerView list = root.findViewById(listId);
        layout(list);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static java.util.List<com.google.gson.JsonObject> cart() {
        return Store.table("foodCarts").where("memberId", MEMBER);
    }
}
