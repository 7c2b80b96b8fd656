// Stand-in for the Play services class of this name, because Google Play services can't run here: the client
// connects at once; the location-settings check answers from Android's location switch, and positions come from
// Android's LocationManager (the app's GPSTracker). Written from the app's calls.
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    public static LocationRequest create() { return new LocationRequest(); }

    public LocationRequest setPriority(int priority) { return this; }
    public LocationRequest setInterval(long millis) { return this; }
    public LocationRequest setFastestInterval(long millis) { return this; }
}
