// Stand-in for the Google Maps SDK class of this name, because Play services maps can't run here: it keeps what the
// app gives it (camera, markers, polylines, style) and draws nothing. Written from the app's calls.
package com.google.android.gms.maps.model;

/** What a marker icon was made from: a hue of the default marker, or a drawable resource id. */
public final class BitmapDescriptor {
    public final float hue;
    public final int resourceId;

    BitmapDescriptor(float hue, int resourceId) {
        this.hue = hue;
        this.resourceId = resourceId;
    }
}
