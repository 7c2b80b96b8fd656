// Stand-in for the Google Maps SDK class of this name, because Play services maps can't run here: it keeps what the
// app gives it (camera) and draws nothing. Written from the app's calls.
package com.google.android.gms.maps.model;

public final class Marker {
    /** Made by GoogleMap.addMarker. */
    public Marker(MarkerOptions o) {
        if (o.getPosition() == null) throw new IllegalArgumentException("no position in MarkerOptions");
    }

    public void remove() {}
}
