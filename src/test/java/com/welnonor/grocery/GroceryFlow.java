package com.welnonor.grocery;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welnonor.R;
import com.welnonor.account.AppFlow;
import com.welnonor.support.TestBackend;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import stubs.backend.J;
import stubs.backend.Store;

/**
 * Drives the grocery screens for the grocery tests: a seeded member signed in on a phone at Colaba, Mumbai, the
 * backend replacement running from its seed, screens built as the app starts them, clicks on real views and waiting
 * for the network on the paused main looper.
 */
final class GroceryFlow {
    static final String MEMBER = "MU0401";

    private GroceryFlow() {}

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The start of every grocery job: the backend from its seed, this phone at the Gateway of India, Anita (MU0401)
     * signs in from SplashActivity and taps the dashboard's Grocery tile; returns the grocery screen.
     */
    static com.welnonor.activity.grocery.MainActivityGrocery groceryFromStart() {
        AppFlow.onDevice(AppFlow.DEVICE);
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location l = new Location(provider);
            l.setLatitude(18.9220);
            l.setLongitude(72.8347);
            l.setTime(System.currentTimeMillis());
            shadowOf(lm).setProviderEnabled(provider, true);
            shadowOf(lm).simulateLocation(l);
        }
        Activity main = AppFlow.loginWithId("GRP00000401", "Anita@1234");
        assertTrue("dashboard reached", main instanceof com.welnonor.activity.MainActivity);
        AppFlow.click(rowShowing(root(main), Constants.Grocery), R.id.card_view_click);
        return AppFlow.next(com.welnonor.activity.grocery.MainActivityGrocery.class);
    }

    /** The next started screen's intent, not built. */
    static Intent nextIntent() {
        ShadowApplication sa = shadowOf(app());
        assertTrue("a screen is started", AppFlow.await(() -> sa.peekNextStartedActivity() != null));
        return sa.getNextStartedActivity();
    }

    /** Lets answers already under way arrive (about a second of network and main-looper time). */
    static void settle() {
        long end = System.currentTimeMillis() + 1000;
        TestBackend.awaitOnMain(() -> System.currentTimeMillis() > end, 2000);
    }

    /** Lets pending calls finish: idles until the condition holds, failing with the message otherwise. */
    static void until(String what, java.util.function.BooleanSupplier condition) {
        assertTrue(what, AppFlow.await(condition));
    }

    /** Waits until a view under root shows the text. */
    static void untilShows(View root, String text) {
        if (!AppFlow.await(() -> AppFlow.shows(root, text))) throw new AssertionError("not shown: " + text + "; screen shows " + AppFlow.texts(root));
    }

    /** The root view of the dialog (or bottom sheet) shown last. */
    static View dialogRoot() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("a dialog is shown", d);
        return d.getWindow().getDecorView();
    }

    /** The text of the toast shown last, or null. */
    static String toast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** The pref the app stored under key. */
    static Object pref(String key) {
        return new PrefsHelper(app()).getPref(key);
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Clicks a view found in a list row (AppFlow.click finds views by id). */
    static void tap(View v) {
        assertNotNull("view to click", v);
        assertTrue("clickable", v.performClick());
        shadowOf(getMainLooper()).idle();
    }

    static String text(View root, int id) {
        TextView t = root.findViewById(id);
        assertNotNull("text view " + root.getResources().getResourceEntryName(id), t);
        return t.getText().toString();
    }

    /** Whether a text view under v holds the text (shown or not: some tiles bind a name and hide it). */
    private static boolean holds(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (holds(g.getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The innermost list row (a direct child of a RecyclerView) that holds the text, or null. */
    static View row(View root, String text) {
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = row(g.getChildAt(i), text);
                if (found != null) return found;
            }
            if (root instanceof RecyclerView) {
                for (int i = 0; i < g.getChildCount(); i++) if (holds(g.getChildAt(i), text)) return g.getChildAt(i);
            }
        }
        return null;
    }

    private static void lists(View v, List<RecyclerView> out) {
        if (v instanceof RecyclerView) out.add((RecyclerView) v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) lists(g.getChildAt(i), out);
        }
    }

    /** Looks for the row, scrolling each list through its items (rows that do not fit are not laid out). */
    private static View scrollTo(View root, String text) {
        View found = row(root, text);
        if (found != null) return found;
        List<RecyclerView> all = new ArrayList<>();
        lists(root, all);
        for (RecyclerView r : all) {
            int n = r.getAdapter() == null ? 0 : r.getAdapter().getItemCount();
            for (int i = 0; i < n; i++) {
                r.scrollToPosition(i);
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
                found = row(r, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits for a list row holding the text (scrolling lists to it), then returns it. */
    static View rowShowing(View root, String text) {
        View[] found = new View[1];
        if (!AppFlow.await(() -> (found[0] = scrollTo(root, text)) != null))
            throw new AssertionError("no row shows " + text + "; screen shows " + AppFlow.texts(root));
        return found[0];
    }

    /** The backend's rows of a table, as the tests check them. */
    static List<JsonObject> rows(String table, String field, String value) {
        return Store.table(table).where(field, value);
    }

    /** Items of an inventory line in the member's cart, 0 when absent. */
    static int inCart(String inventoryId) {
        JsonObject r = Store.table("groceryCarts").first(x -> MEMBER.equals(J.s(x, "memberId")) && inventoryId.equals(J.s(x, "productInventoryId")));
        return r == null ? 0 : J.i(r, "items", 0);
    }

    /** The member's cart holds this line (the state earlier add-to-cart taps leave). */
    static void cartHas(String inventoryId, int items) {
        Store.table("groceryCarts").add(J.o("memberId", MEMBER, "productCartId", "PC1",
                "productCartDetailId", Store.table("groceryCarts").all().size() + 1, "productInventoryId", inventoryId, "items", items));
    }
}
