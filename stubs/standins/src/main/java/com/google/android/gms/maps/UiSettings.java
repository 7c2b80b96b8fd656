// Stand-in for the Google Maps SDK class of this name, because Play services maps can't run here: it keeps what the
// app gives it (camera) and draws nothing. Written from the app's calls.
package com.google.android.gms.maps;

public final class UiSettings {
    UiSettings() {}

    public void setCompassEnabled(boolean on) {}
    public void setMyLocationButtonEnabled(boolean on) {}
    public void setMapToolbarEnabled(boolean on) {}
    public void setRotateGesturesEnabled(boolean on) {}
    public void setZoomControlsEnabled(boolean on) {}
}
