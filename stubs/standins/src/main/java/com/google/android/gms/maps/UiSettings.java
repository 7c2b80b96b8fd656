// Stand-in for the Google Maps SDK class of this name, because Play services maps can't run here: it keeps what the
// app gives it (camera, markers, polylines, style) and draws nothing. Written from the app's calls.
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean compass = true, myLocationButton = true, mapToolbar = true, rotateGestures = true, zoomControls;

    UiSettings() {}

    public void setCompassEnabled(boolean on) { compass = on; }
    public void setMyLocationButtonEnabled(boolean on) { myLocationButton = on; }
    public void setMapToolbarEnabled(boolean on) { mapToolbar = on; }
    public void setRotateGesturesEnabled(boolean on) { rotateGestures = on; }
    public void setZoomControlsEnabled(boolean on) { zoomControls = on; }

    public boolean isCompassEnabled() { return compass; }
    public boolean isMyLocationButtonEnabled() { return myLocationButton; }
    public boolean isMapToolbarEnabled() { return mapToolbar; }
    public boolean isRotateGesturesEnabled() { return rotateGestures; }
    public boolean isZoomControlsEnabled() { return zoomControls; }
}
