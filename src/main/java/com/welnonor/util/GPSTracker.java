/*
 * Gives the newest last-known position of the GPS and network providers, or 0.0 for both
 * coordinates when neither has one. The lookup runs once in the constructor and is retried on each
 * read while no fix is cached; once a fix is found it is kept, so later reads never refresh it.
 */
package com.welnonor.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/** The device's last known position from the GPS or network provider; 0.0 without a fix. */
public class GPSTracker {

    private final LocationManager locationManager;
    private Location location;

    public GPSTracker(Context context) {
        locationManager = context == null ? null : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A null context leaves the manager null, and every read then returns 0.0.
        location = lastKnownLocation();
    }

    private Location lastKnownLocation() {
        if (locationManager == null) {
            return null;
        }
        Location best = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                Location l = locationManager.getLastKnownLocation(provider);
                // The strictly newer fix wins: a GPS fix at time 1000 and a network fix at 2000
                // give the network one, and equal times keep GPS.
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // provider missing or permission not granted: no fix from it
            }
        }
        return best;
    }

    private Location current() {
        // Retried only while nothing has been found, for example once permission is granted after
        // construction.
        if (location == null) {
            location = lastKnownLocation();
        }
        return location;
    }

    public double getLatitude() {
        Location l = current();
        return l == null ? 0.0 : l.getLatitude();
    }

    public double getLongitude() {
        Location l = current();
        return l == null ? 0.0 : l.getLongitude();
    }
}
