// Stand-in for the Play services class of this name, because Google Play services can't run here: the client
// connects at once; the location-settings check answers from Android's location switch, and positions come from
// Android's LocationManager (the app's GPSTracker). Written from the app's calls.
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import standins.Backend;

public final class LocationServices {
    public static final Api API = new Api();

    /** SUCCESS when Android's location switch is on, else SETTINGS_CHANGE_UNAVAILABLE (no settings dialog here). */
    public static final SettingsApi SettingsApi = (client, request) -> {
        LocationManager lm = (LocationManager) Backend.appContext().getSystemService(Context.LOCATION_SERVICE);
        int code = lm != null && lm.isLocationEnabled()
                ? LocationSettingsStatusCodes.SUCCESS : LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE;
        return new PendingResult<>(new LocationSettingsResult(new Status(code), new LocationSettingsStates()));
    };

    private LocationServices() {}
}
