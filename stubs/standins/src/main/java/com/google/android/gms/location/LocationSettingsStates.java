// Stand-in for the Play services class of this name, because Google Play services can't run here: the client
// connects at once and the location-settings check answers that location is on. Positions come from Android's
// LocationManager (the app's GPSTracker). Written from the app's calls.
package com.google.android.gms.location;

/** Location reported as present and usable. */
public final class LocationSettingsStates {
    LocationSettingsStates() {}
}
