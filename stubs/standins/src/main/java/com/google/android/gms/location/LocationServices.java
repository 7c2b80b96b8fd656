// Stand-in for the Play services class of this name, because Google Play services can't run here: the client
// connects at once and the location-settings check answers that location is on. Positions come from Android's
// LocationManager (the app's GPSTracker). Written from the app's calls.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class LocationServices {
    public static final Api API = new Api();

    /** Always answers SUCCESS with location present and usable. */
    public static final SettingsApi SettingsApi = (client, request) -> new PendingResult<>(
            new LocationSettingsResult(new Status(LocationSettingsStatusCodes.SUCCESS), new LocationSettingsStates()));

    private LocationServices() {}
}
