// Stand-in for the Play services class of this name, because Google Play services can't run here: the client
// connects at once; the location-settings check answers from Android's location switch, and positions come from
// Android's LocationManager (the app's GPSTracker). Written from the app's calls.
package com.google.android.gms.location;

public final class LocationSettingsRequest {
    LocationSettingsRequest() {}

    public static final class Builder {
        public Builder addLocationRequest(LocationRequest r) { return this; }
        public Builder setAlwaysShow(boolean show) { return this; }
        public LocationSettingsRequest build() { return new LocationSettingsRequest(); }
    }
}
