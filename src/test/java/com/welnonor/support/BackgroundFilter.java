package com.welnonor.support;

import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.os.Handler;
import android.os.Looper;
import android.widget.Filter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test shadow: runs a Filter's performFiltering on a worker thread and publishes on the main looper, as Android does
 * (Robolectric's own shadow filters on the calling thread, where the place search's Tasks.await is refused).
 */
@Implements(Filter.class)
public class BackgroundFilter {
    @RealObject
    private Filter real;

    @Implementation
    protected void filter(CharSequence constraint, Filter.FilterListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Object results = ReflectionHelpers.callInstanceMethod(real, "performFiltering", from(CharSequence.class, constraint));
            main.post(() -> {
                Class<?> type = ReflectionHelpers.loadClass(Filter.class.getClassLoader(), "android.widget.Filter$FilterResults");
                ReflectionHelpers.callInstanceMethod(real, "publishResults", from(CharSequence.class, constraint),
                        from(type, results));
                if (listener != null) listener.onFilterComplete(ReflectionHelpers.<Integer>getField(results, "count"));
            });
        }, "filter").start();
    }
}
