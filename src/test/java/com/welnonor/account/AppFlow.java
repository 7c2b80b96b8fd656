package com.welnonor.account;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.activity.SplashActivity;
import com.welnonor.support.TestBackend;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.backend.Store;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

/**
 * Drives the app's own screens for the start-chain tests: starts SplashActivity with the backend
 * replacement running, builds each screen the app starts, types into fields and clicks views.
 */
public final class AppFlow {
    /** The device these tests log in from (a member's first device counts as verified). */
    public static final String DEVICE = "robo-phone-1";

    private AppFlow() {}

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The phone's GPS reports this position. */
    public static void at(double latitude, double longitude) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    }

    /** Backend up with its seeded state, location granted, this device's ANDROID_ID set. */
    public static void onDevice(String androidId) {
        TestBackend.ensureStarted();
        Store.reset();
        // earlier tests' screens stay alive: forget those the place list hands its taps to.
        com.welnonor.activity.restaurant.AddAddressRestuarant.instance = null;
        com.welnonor.activity.grocery.SearchAddress.instance = null;
        com.welnonor.activity.grocery.AddAddressGrocery.instance = null;
        com.welnonor.activity.delivery.SearchAddressDelivery.instance = null;
        com.welnonor.grpsocial.WritePostFragment.instance = null;
        com.welnonor.grpsocial.EditPostFragment.instance = null;
        com.welnonor.grpsocial.CheckInPostFragment.instance = null;
        com.welnonor.activity.searching.SearchAddressGooglePlacesActivity.instance = null;
        ShadowApplication sa = shadowOf(app());
        sa.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        sa.clearNextStartedActivities();
    }

    /** Waits (10 s at most) until the app's HTTP calls end; their answers are then on the main looper. */
    public static void callsEnded() {
        try {
            Field client = com.welnonor.util.ApiClient.class.getDeclaredField("httpClient");
            client.setAccessible(true);
            okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) client.get(null)).dispatcher();
            long end = System.currentTimeMillis() + 10000;
            while (calls.runningCallsCount() + calls.queuedCallsCount() > 0 && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the app (SplashActivity) and returns the screen it routes to. */
    public static Activity launch() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        return next();
    }

    /** Starts the app, which is logged out, and waits for the encryption keys Splash fetches. */
    public static Activity launchLoggedOut() {
        Activity splash = launch();
        assertEquals("Splash", splash.getClass().getSimpleName());
        assertTrue("keys fetched", await(() -> new PrefsHelper(app()).getPref(Constants.dynamicKey) != null));
        return splash;
    }

    /** Waits (idling the main looper, letting time pass) until the app starts a screen, then builds it. */
    public static Activity next() {
        ShadowApplication sa = shadowOf(app());
        assertTrue("a screen is started", await(() -> sa.peekNextStartedActivity() != null));
        Intent intent = sa.getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Like next(), checking the screen's class. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Class<T> expected) {
        Activity a = next();
        assertEquals(expected, a.getClass());
        return (T) a;
    }

    /** Idles the main looper, advancing its clock, until the condition holds (15 s at most). */
    public static boolean await(java.util.function.BooleanSupplier condition) {
        return TestBackend.awaitOnMain(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        }, 15000);
    }

    public static void type(View root, int id, String text) {
        EditText field = root.findViewById(id);
        assertNotNull("field " + root.getResources().getResourceEntryName(id), field);
        field.setText(text);
    }

    public static void type(Activity a, int id, String text) {
        type(a.getWindow().getDecorView(), id, text);
    }

    public static void click(View root, int id) {
        View v = root.findViewById(id);
        assertNotNull("view " + root.getResources().getResourceEntryName(id), v);
        assertTrue(v.performClick());
        shadowOf(getMainLooper()).idle();
    }

    public static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    /** Clicks the view whose layout wires android:onClick to the given method. */
    public static void clickOnClick(Activity a, String method) {
        View v = findByOnClick(a.getWindow().getDecorView(), method);
        assertNotNull("view with android:onClick=" + method, v);
        assertTrue(v.performClick());
        shadowOf(getMainLooper()).idle();
    }

    private static View findByOnClick(View v, String method) {
        View.OnClickListener l = shadowOf(v).getOnClickListener();
        if (l != null) {
            for (Class<?> c = l.getClass(); c != null; c = c.getSuperclass()) {
                try {
                    Field f = c.getDeclaredField("mMethodName");
                    f.setAccessible(true);
                    if (method.equals(f.get(l))) return v;
                } catch (NoSuchFieldException | IllegalAccessException ignored) {
                    // not a declared android:onClick listener
                }
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findByOnClick(g.getChildAt(i), method);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row of a list showing the text (waits for it). */
    public static View row(View root, int listId, String text) {
        View[] found = new View[1];
        boolean shown = await(() -> {
            RecyclerView rv = root.findViewById(listId);
            for (int i = 0; rv != null && i < rv.getChildCount(); i++) {
                if (texts(rv.getChildAt(i)).stream().anyMatch(t -> t.contains(text))) {
                    found[0] = rv.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        RecyclerView list = root.findViewById(listId);
        assertTrue("a row showing " + text + " in " + texts(list) + " (items " + (list.getAdapter() == null ? "none"
                : list.getAdapter().getItemCount()) + ", shown " + list.isShown() + ", height " + list.getHeight() + ")", shown);
        return found[0];
    }

    public static View row(Activity a, int listId, String text) {
        return row(a.getWindow().getDecorView(), listId, text);
    }

    public static boolean shows(View root, String text) {
        return texts(root).stream().anyMatch(t -> t.contains(text));
    }

    /** The dialog shown last. */
    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog is shown", d);
        return d;
    }

    /** Every text shown under a view. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    public static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().length() > 0)
            out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    public static String code(String to) {
        String code = TestBackend.lastCode(to);
        assertNotNull("a code was sent to " + to, code);
        return code;
    }

    /** First login from the logged-out start: member ID, then password; returns the screen reached. */
    public static Activity loginWithId(String memberCode, String password) {
        Activity splash = launchLoggedOut();
        click(splash, R.id.login_with_id);
        Activity login = next(com.welnonor.activity.Login.class);
        type(login, R.id.user_phone, memberCode);
        click(login, R.id.register_button);
        Activity pw = next(com.welnonor.activity.Password.class);
        type(pw, R.id.user_password, password);
        click(pw, R.id.login_button);
        return next();
    }
}
