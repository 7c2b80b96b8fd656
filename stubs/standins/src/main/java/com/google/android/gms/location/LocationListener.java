// Stand-in for the Play services class of this name, because Google Play services can't run here: the client
// connects at once; the location-settings check answers from Android's location switch, and positions come from
// Android's LocationManager (the app's GPSTracker). Written from the app's calls.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
