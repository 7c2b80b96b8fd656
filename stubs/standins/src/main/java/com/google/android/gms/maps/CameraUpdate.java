// Stand-in for the Google Maps SDK class of this name, because Play services maps can't run here: it keeps what the
// app gives it (camera) and draws nothing. Written from the app's calls.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** A change of camera: turns the current position into the new one. */
public final class CameraUpdate {
    interface Change { CameraPosition apply(CameraPosition current); }

    final Change change;

    CameraUpdate(Change change) { this.change = change; }
}
