package com.welnonor.cab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welnonor.R;
import com.welnonor.account.AppFlow;
import com.welnonor.activity.MainActivity;
import com.welnonor.grpcab.CabMainActivity;
import com.welnonor.grpcab.SearchingCab;
import com.welnonor.support.TestBackend;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.util.stream.Stream;

import stubs.backend.Backend;
import stubs.backend.CabRoutes;
import stubs.backend.J;
import stubs.backend.Store;

/** Steps the cab tests share: sign in, the Book Cab tile, a destination, a booking, the driver's side. */
final class CabFlow {
    /** Kabir (GRP00002401) is the seeded traveller TR0001; his pickup is CST, Mumbai. */
    static final String KABIR = "GRP00002401", KABIR_PW = "Kabir@1234";
    private static int travellers;

    private CabFlow() {}

    /** Fresh backend state; the member signs in from SplashActivity and lands on the dashboard, at CST. */
    static MainActivity dashboard(String memberCode, String password) {
        AppFlow.onDevice(AppFlow.DEVICE);
        Backend.closeStompConnections();
        Store.reset();
        AppFlow.at(18.9400, 72.8353);
        Activity main = AppFlow.loginWithId(memberCode, password);
        assertTrue(main instanceof MainActivity);
        assertTrue("map key", AppFlow.await(() -> new PrefsHelper(AppFlow.app()).getPref(Constants.google_map_key) != null));
        return (MainActivity) main;
    }

    /** Taps the dashboard's Book Cab tile and builds the screen it opens. */
    static Activity tapBookCab(MainActivity main) {
        shadowOf(AppFlow.app()).clearNextStartedActivities();
        click(text(main.findViewById(R.id.dashboard_recycler), "Book Cab"));
        return AppFlow.next();
    }

    /** Kabir's cab home, reached from the start. */
    static CabMainActivity cabHome() {
        return (CabMainActivity) tapBookCab(dashboard(KABIR, KABIR_PW));
    }

    /** Cab home for a ride: Kabir's traveller gets an id of its own, so no earlier test's screen hears this ride. */
    static CabMainActivity cabHomeForRide() {
        MainActivity main = dashboard(KABIR, KABIR_PW);
        Store.table("travelers").find("travelerUniqueId", "TR0001").addProperty("travelerUniqueId", "TR-RIDE-" + (++travellers));
        return (CabMainActivity) tapBookCab(main);
    }

    static String traveller() {
        return J.s(Store.table("travelers").find("memberUniqueID", "MU2401"), "travelerUniqueId");
    }

    /** Types a destination, waits for the suggestion and taps it. */
    static void chooseDestination(CabMainActivity home, String typed, String place) {
        AppFlow.type(home, R.id.destination_edit, typed);
        RecyclerView list = home.findViewById(R.id.search_recycler);
        assertTrue("suggestion " + place, TestBackend.awaitOnMain(() -> text(list, place) != null, 10000));
        click(row(list, place).findViewById(R.id.predictedRow));
        assertTrue("drop chosen", TestBackend.awaitOnMain(() -> shown(home, R.id.drop_text).startsWith(place), 10000));
    }

    /** Confirms the ride and returns the waiting screen once it listens for each of the driver's steps. */
    static SearchingCab confirm(CabMainActivity home) {
        AppFlow.click(home, R.id.confirm_ride);
        SearchingCab searching = AppFlow.next(SearchingCab.class);
        String tid = traveller();
        assertTrue("booking sent", TestBackend.awaitOnMain(() -> booking() != null && "BOOKING_REQUESTED".equals(J.s(booking(), "bookingStatus"))
                && Stream.of("travlerebookingaccept", "driverarrivedresponse", "userstartride", "travelerwaitingresponse", "travelerresumeresponse",
                        "bookingcancelbydriver-responsetravlere", "travelerridefinished").allMatch(t -> Backend.subscribed("/topic/" + t + "/" + tid)), 10000));
        return searching;
    }

    /** The traveller's newest booking in the backend, or null. */
    static JsonObject booking() {
        String tid = traveller();
        return Store.table("cabBookings").last(b -> tid.equals(J.s(b, "travelerUniqueId")));
    }

    /** A driver operation of the backend replacement; it must succeed. */
    static JsonObject driver(String op, String driverUniqueId) {
        JsonObject r = CabRoutes.driver(op, driverUniqueId, "start".equals(op) ? J.s(booking(), "otp") : null);
        assertEquals(J.s(r, "message"), "success", J.s(r, "status"));
        return r;
    }

    static boolean await(Activity a, int id, String text) {
        return TestBackend.awaitOnMain(() -> text.equals(shown(a, id)), 10000);
    }

    static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(View v) {
        assertNotNull(v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first TextView under v showing exactly text, lists laid out at full height first; or null. */
    static TextView text(View v, String text) {
        if (v instanceof RecyclerView) {
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            v.layout(0, 0, 1080, v.getMeasuredHeight());
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = text(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The row of a list that shows text. */
    static View row(RecyclerView list, String text) {
        View v = text(list, text);
        assertNotNull("row " + text, v);
        while (v.getParent() != list) v = (View) v.getParent();
        return v;
    }
}
