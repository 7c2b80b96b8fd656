package com.welnonor.dashboard;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.account.AppFlow;
import com.welnonor.activity.MainActivity;

/** Steps the dashboard tests share: sign the dashboard member in, find and tap tiles and rows. */
public final class DashboardFlow {
    static final String MEMBER = "MU0801";

    private DashboardFlow() {}

    /** Fresh backend state; Meera signs in from SplashActivity and lands on the dashboard. */
    static MainActivity login() {
        AppFlow.onDevice(AppFlow.DEVICE);
        Activity main = AppFlow.loginWithId("GRP00000801", "Meera@1234");
        assertTrue(main instanceof MainActivity);
        return (MainActivity) main;
    }

    /** Taps the dashboard tile with this name and returns the intent of the screen it starts (or null). */
    static Intent tapTile(MainActivity main, String name) {
        shadowOf(AppFlow.app()).clearNextStartedActivities();
        clickText(main.findViewById(com.welnonor.R.id.dashboard_recycler), name);
        AppFlow.await(() -> shadowOf(AppFlow.app()).peekNextStartedActivity() != null);
        return shadowOf(AppFlow.app()).getNextStartedActivity();
    }

    /** Taps the tile and builds the screen it starts, checking its class. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T openTile(MainActivity main, String name, Class<T> screen) {
        Intent i = tapTile(main, name);
        assertNotNull(name + " opens a screen", i);
        org.junit.Assert.assertEquals(screen.getName(), i.getComponent().getClassName());
        return org.robolectric.Robolectric.buildActivity(screen, i).setup().get();
    }

    /** Clicks the nearest clickable view around the text. */
    public static void clickText(View root, String text) {
        View v = find(root, text);
        assertNotNull("shown: " + text, v);
        while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        assertNotNull("clickable: " + text, v);
        assertTrue(v.performClick());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The fragment shown in a container activity's R.id.frame. */
    static Fragment shown(FragmentActivity a) {
        return a.getSupportFragmentManager().findFragmentById(com.welnonor.R.id.frame);
    }

    /** Lays every list under v out at full height, so that all of its rows are bound. */
    public static void layout(View v) {
        if (v instanceof RecyclerView || v instanceof ListView) {
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            v.layout(0, 0, 1080, v.getMeasuredHeight());
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) layout(((ViewGroup) v).getChildAt(i));
    }

    /** The first TextView under v (lists laid out first) showing exactly text, or null. */
    public static TextView find(View v, String text) {
        layout(v);
        return findLaidOut(v, text);
    }

    private static TextView findLaidOut(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = findLaidOut(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }
}
