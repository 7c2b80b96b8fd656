// Stand-in for the Play services class of this name, because Google Play services can't run here: the client
// connects at once; the location-settings check answers from Android's location switch, and positions come from
// Android's LocationManager (the app's GPSTracker). Written from the app's calls.
package com.google.android.gms.common.api;

import standins.Backend;

/** A result that is already known; the callback gets it on the main looper. */
public class PendingResult<R extends Result> {
    private final R result;

    public PendingResult(R result) { this.result = result; }

    public void setResultCallback(ResultCallback<? super R> callback) {
        Backend.onMain(() -> callback.onResult(result));
    }
}
