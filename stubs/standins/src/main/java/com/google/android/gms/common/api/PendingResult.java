// Stand-in for the Play services class of this name, because Google Play services can't run here: the client
// connects at once and the location-settings check answers that location is on. Positions come from Android's
// LocationManager (the app's GPSTracker). Written from the app's calls.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

/** A result that is already known; the callback gets it on the main looper. */
public class PendingResult<R extends Result> {
    private final R result;

    public PendingResult(R result) { this.result = result; }

    public void setResultCallback(ResultCallback<? super R> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
    }
}
