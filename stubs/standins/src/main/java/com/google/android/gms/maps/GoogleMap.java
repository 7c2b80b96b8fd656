// Stand-in for the Google Maps SDK class of this name, because Play services maps can't run here: it keeps what the
// app gives it (camera, markers, polylines, style) and draws nothing. Written from the app's calls.
// Camera changes report to the camera listeners (move started, move, idle) on the main looper, as a finished
// animation would. The getters below the app's calls (getMarkers, getPolylines, getMapStyle, ...) are for tests.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;
        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraMoveListener { void onCameraMove(); }

    public interface OnCameraIdleListener { void onCameraIdle(); }

    private final Context context;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
    private MapStyleOptions style;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean buildings = true, traffic, myLocation;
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
        new Handler(Looper.getMainLooper()).post(() -> {
            if (moveStarted != null) moveStarted.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
            if (move != null) move.onCameraMove();
            if (idle != null) idle.onCameraIdle();
        });
    }

    public Marker addMarker(MarkerOptions options) {
        Marker m = new Marker(options);
        markers.add(m);
        return m;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline p = new Polyline(options);
        polylines.add(p);
        return p;
    }

    /** Removes every marker and polyline. */
    public void clear() {
        for (Marker m : markers) m.remove();
        markers.clear();
        polylines.clear();
    }

    /** Keeps the style; false when its JSON is not a style array (the map then keeps its previous style). */
    public boolean setMapStyle(MapStyleOptions options) {
        if (options != null) {
            try {
                new JSONArray(options.getJson());
            } catch (JSONException | NullPointerException e) {
                return false;
            }
        }
        style = options;
        return true;
    }

    public void setMapType(int type) { mapType = type; }

    public void setBuildingsEnabled(boolean on) { buildings = on; }

    public void setTrafficEnabled(boolean on) { traffic = on; }

    /** As on a device, needs a location permission (SecurityException otherwise). */
    public void setMyLocationEnabled(boolean on) {
        if (on && context != null
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my-location layer needs ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        myLocation = on;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener l) { moveStarted = l; }

    public void setOnCameraMoveListener(OnCameraMoveListener l) { move = l; }

    public void setOnCameraIdleListener(OnCameraIdleListener l) { idle = l; }

    // --- for tests: what the app has put on the map ---
    public List<Marker> getMarkers() { return Collections.unmodifiableList(markers); }
    public List<Polyline> getPolylines() { return Collections.unmodifiableList(polylines); }
    public MapStyleOptions getMapStyle() { return style; }
    public int getMapType() { return mapType; }
    public boolean isBuildingsEnabled() { return buildings; }
    public boolean isTrafficEnabled() { return traffic; }
    public boolean isMyLocationEnabled() { return myLocation; }
}
