// Stand-in for the Google Maps SDK class of this name, because Play services maps can't run here: it keeps what the
// app gives it (camera, markers, polylines, style) and draws nothing. Written from the app's calls.
package com.google.android.gms.maps.model;

public final class Marker {
    private LatLng position;
    private final String title;
    private final BitmapDescriptor icon;
    private boolean removed;

    /** Made by GoogleMap.addMarker. */
    public Marker(MarkerOptions o) {
        if (o.getPosition() == null) throw new IllegalArgumentException("no position in MarkerOptions");
        position = o.getPosition();
        title = o.getTitle();
        icon = o.getIcon();
    }

    public LatLng getPosition() { return position; }
    public void setPosition(LatLng position) { this.position = position; }
    public String getTitle() { return title; }
    public BitmapDescriptor getIcon() { return icon; }
    public void remove() { removed = true; }
    public boolean isRemoved() { return removed; }
}
