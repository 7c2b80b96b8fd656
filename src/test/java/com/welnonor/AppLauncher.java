/*
 * Runs the app under Robolectric as a walk-through instead of an assertion. It starts the backend,
 * grants location, builds SplashActivity and then builds each activity the app starts next, for up
 * to five hops. It finally prints the visible view tree of the last screen with its texts.
 */
package com.welnonor;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welnonor.activity.SplashActivity;
import com.welnonor.support.TestBackend;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/**
 * Not a check: "starts the app" under Robolectric with the backend replacement running. It
 * launches SplashActivity, follows each screen the app starts on its own, and prints the screen
 * reached and its texts. Run it from {@link RunApp#main} (exec) or as -Dtest=AppLauncher.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void startApp() throws Exception {
        TestBackend.ensureStarted();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Granted before Splash starts so location reads succeed during startup.
        app.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("Started " + activity.getClass().getName() + " in package " + activity.getPackageName());
        // At most five screens are followed, so an app that keeps starting activities still ends
        // the run.
        for (int hops = 0; hops < 5; hops++) {
            // Waits up to 100 steps of 100 ms, so 10 s of looper time, for an activity start; peek
            // leaves the intent queued.
            for (int i = 0; i < 100 && app.peekNextStartedActivity() == null; i++) {
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            // This call takes the intent off the queue; null means the app started nothing in the
            // wait, which ends the walk.
            Intent next = app.getNextStartedActivity();
            if (next == null) break;
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            activity = Robolectric.buildActivity(cls, next).setup().get();
            System.out.println("Went on to " + cls.getName());
        }
        // Lets a second of posted work, such as HTTP callbacks, land before the screen is printed.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("Screen reached: " + activity.getClass().getName());
        dump(activity.getWindow().getDecorView(), "");
    }

    private static void dump(View v, String indent) {
        // A view that is not visible is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
