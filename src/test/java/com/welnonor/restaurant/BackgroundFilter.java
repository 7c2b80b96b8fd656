package com.welnonor.restaurant;

import android.os.Handler;
import android.os.Looper;
import android.widget.Filter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Test shadow: runs Filter.performFiltering on a worker thread and publishes the results on the main looper, as
 * Android does (Robolectric's own shadow filters on the calling thread, where the place search's Tasks.await refuses
 * to block).
 */
@Implements(Filter.class)
public class BackgroundFilter {
    @RealObject private Filter realObject;

    @Implementation
    protected void filter(CharSequence constraint, Filter.FilterListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        Thread worker = new Thread(() -> {
            Object results = ReflectionHelpers.callInstanceMethod(realObject, "performFiltering",
                    ClassParameter.from(CharSequence.class, constraint));
            Class<?> type = ReflectionHelpers.loadClass(Filter.class.getClassLoader(), "android.widget.Filter$FilterResults");
            main.post(() -> ReflectionHelpers.callInstanceMethod(realObject, "publishResults",
                    ClassParameter.from(CharSequence.class, constraint), ClassParameter.from(type, results)));
        });
        worker.setDaemon(true);
        worker.start();
    }
}
