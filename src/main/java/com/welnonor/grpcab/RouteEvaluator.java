/*
 * Supplies map positions for an animator by straight-line interpolation of latitude and longitude.
 */
package com.welnonor.grpcab;

import android.animation.TypeEvaluator;

import com.google.android.gms.maps.model.LatLng;

/**
 * Linearly interpolates between two map positions.
 */
public class RouteEvaluator implements TypeEvaluator<LatLng> {
    double lat;
    double lng;

    public RouteEvaluator() {
    }

    @Override
    public LatLng evaluate(float fraction, LatLng startValue, LatLng endValue) {
        // A null start makes the result equal endValue for every fraction.
        if (startValue == null) startValue = endValue;
        // For latitudes 10 and 20 at fraction 0.5: 10 + (20 - 10) × 0.5 = 15.
        lat = startValue.latitude
                + ((endValue.latitude - startValue.latitude) * fraction);

        lng = startValue.longitude
                + ((endValue.longitude - startValue.longitude) * fraction);

        return new LatLng(lat, lng);
    }
}
