// Stand-in for the Google Maps SDK class of this name, because Play services maps can't run here: it keeps what the
// app gives it (camera) and draws nothing. Written from the app's calls.
// Camera changes report to the camera listeners (move started, move, idle) on the main looper, as a finished
// animation would.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import org.json.JSONArray;
import org.json.JSONException;

import standins.Backend;

public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnCameraMoveStartedListener {
        int REASON_DEVELOPER_ANIMATION = 3;
        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraMoveListener { void onCameraMove(); }

    public interface OnCameraIdleListener { void onCameraIdle(); }

    private final Context context;
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
    private OnCameraMoveStartedListener moveStarted;
    private OnCameraMoveListener move;
    private OnCameraIdleListener idle;

    /** Made by SupportMapFragment. */
    GoogleMap(Context context) { this.context = context; }

    public UiSettings getUiSettings() { return uiSettings; }

    public CameraPosition getCameraPosition() { return camera; }

    public void moveCamera(CameraUpdate update) { changeCamera(update); }

    public void animateCamera(CameraUpdate update) { changeCamera(update); }

    private void changeCamera(CameraUpdate update) {
        camera = update.change.apply(camera);
        Backend.onMain(() -> {
            if (moveStarted != null) moveStarted.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
            if (move != null) move.onCameraMove();
            if (idle != null) idle.onCameraIdle();
        });
    }

    public Marker addMarker(MarkerOptions options) { return new Marker(options); }

    public Polyline addPolyline(PolylineOptions options) { return new Polyline(); }

    public void clear() {}

    /** False when the style's JSON is not a style array. */
    public boolean setMapStyle(MapStyleOptions options) {
        if (options != null) {
            try {
                new JSONArray(options.getJson());
            } catch (JSONException | NullPointerException e) {
                return false;
            }
        }
        return true;
    }

    public void setMapType(int type) {}

    public void setBuildingsEnabled(boolean on) {}

    public void setTrafficEnabled(boolean on) {}

    /** As on a device, needs a location permission (SecurityException otherwise). */
    public void setMyLocationEnabled(boolean on) {
        if (on && context != null
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my-location layer needs ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener l) { moveStarted = l; }

    public void setOnCameraMoveListener(OnCameraMoveListener l) { move = l; }

    public void setOnCameraIdleListener(OnCameraIdleListener l) { idle = l; }
}
