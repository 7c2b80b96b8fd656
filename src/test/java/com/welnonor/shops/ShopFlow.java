package com.welnonor.shops;

import static com.welnonor.dashboard.DashboardFlow.clickText;
import static com.welnonor.dashboard.DashboardFlow.find;
import static com.welnonor.dashboard.DashboardFlow.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.account.AppFlow;
import com.welnonor.activity.MainActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

import stubs.backend.Store;

/** Steps the shop, team and charity tests share: Rohan (Pune) signs in; tiles, rows, texts and started screens. */
final class ShopFlow {
    static final String ROHAN = "MU2801";

    private ShopFlow() {}

    /** Fresh backend state, a GPS fix in Koregaon Park (Pune); Rohan signs in and lands on the dashboard. */
    static MainActivity login() {
        return login("GRP00002801", "Rohan@1234");
    }

    static MainActivity login(String code, String password) {
        AppFlow.onDevice(AppFlow.DEVICE);
        Store.reset();
        shadowOf(AppFlow.app()).grantPermissions(Manifest.permission.CALL_PHONE);
        AppFlow.at(18.5362, 73.8940);
        Activity main = AppFlow.loginWithId(code, password);
        assertTrue(main instanceof MainActivity);
        return (MainActivity) main;
    }

    /** Taps a dashboard tile and builds the screen it starts. */
    static Activity tile(MainActivity main, String name) {
        shadowOf(AppFlow.app()).clearNextStartedActivities();
        clickText(main.findViewById(R.id.dashboard_recycler), name);
        return AppFlow.next();
    }

    /** The fragment a container activity shows in R.id.frame. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T shown(Activity a, Class<T> type) {
        Fragment f = ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.frame);
        assertNotNull("a screen in the frame", f);
        assertEquals(type, f.getClass());
        return (T) f;
    }

    /** The intent of the next screen the app starts (waiting for it), without building it. */
    static Intent started() {
        assertTrue("a screen is started", AppFlow.await(() -> shadowOf(AppFlow.app()).peekNextStartedActivity() != null));
        return shadowOf(AppFlow.app()).getNextStartedActivity();
    }

    /** Builds the screen of an intent the app started. */
    static <T extends Activity> T build(Intent i, Class<T> type) {
        assertEquals(type.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(type, i).setup().get();
    }

    /** Every visible text under v, lists laid out first. */
    static List<String> texts(View v) {
        layout(v);
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    static boolean shows(View v, String text) {
        return texts(v).contains(text);
    }

    static boolean shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    /** Waits until the screen shows the text. */
    static void waitFor(Activity a, String text) {
        assertTrue("shown: " + text + " in " + texts(a.getWindow().getDecorView()), AppFlow.await(() -> shows(a, text)));
    }

    /** Clicks the nearest clickable view around the text. */
    static void click(Activity a, String text) {
        clickText(a.getWindow().getDecorView(), text);
    }

    /** Clicks the view with this id inside the row (of a list under root) that shows the text. */
    static void clickInRow(View root, String text, int id) {
        View v = find(root, text);
        assertNotNull("shown: " + text, v);
        View target = null;
        while (target == null && v != null) {
            target = v.findViewById(id);
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        assertNotNull("a view to click by " + text, target);
        assertTrue(target.performClick());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** A private field of a screen (the pickers keep their popup lists in fields). */
    @SuppressWarnings("unchecked")
    static <T> T field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Picks an entry of the ListView a picker popup shows (kept in the screen's field). */
    static void pick(Object screen, String listField, String entry) {
        ListView list = field(screen, listField);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (entry.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, i);
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no entry " + entry);
    }

    /** The names shown in a shop list, in order. */
    static List<String> shopNames(View root) {
        RecyclerView r = root.findViewById(R.id.shop_recycler);
        layout(r);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < r.getChildCount(); i++) {
            TextView t = r.getChildAt(i).findViewById(R.id.shop_name);
            if (t != null && t.getVisibility() == View.VISIBLE && t.getText().length() > 0) names.add(t.getText().toString());
        }
        return names;
    }

    /** Ticks the member's row in MemberListtoShare (the list then tells the screen by broadcast). */
    static void choose(Activity share, String name) {
        clickInRow(share.getWindow().getDecorView(), name, R.id.checkBox);
        layout(share.getWindow().getDecorView());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Types the note and taps share in MemberListtoShare. */
    static void send(Activity share, String note) {
        ((android.widget.EditText) share.findViewById(R.id.note_for_merchant)).setText(note);
        AppFlow.click(share, R.id.share_with_member);
    }

    /** The first RecyclerView under v. */
    static RecyclerView firstList(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = firstList(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        return null;
    }
}
