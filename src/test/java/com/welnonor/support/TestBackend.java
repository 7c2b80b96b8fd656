package com.welnonor.support;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.util.function.BooleanSupplier;
import stubs.backend.Backend;
import stubs.backend.Outbox;

/** Test support: the backend replacement in this JVM (started once), its outbox, and waiting on the paused main looper. */
public final class TestBackend {
    private TestBackend() {}

    /** Starts the backend replacement once per JVM (HTTPS on backend.ip:443, STOMP on :9090). */
    public static void ensureStarted() {
        Backend.ensureStarted();
    }

    /** The newest code the backend sent to this mobile number or e-mail address, or null. */
    public static String lastCode(String to) {
        return Outbox.lastCode(to);
    }

    /** Idles the main looper and sleeps until the condition holds or ms pass; returns the condition's last value. */
    public static boolean awaitOnMain(BooleanSupplier condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return condition.getAsBoolean();
            }
        }
    }
}
