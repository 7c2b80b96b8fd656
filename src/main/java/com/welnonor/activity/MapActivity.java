/*
 * Reads the shop's coordinates from the launching intent and closes with a toast if they cannot be
 * parsed; otherwise it asks the map fragment for its map. Once the map is ready, it adds a shop
 * marker, a member marker when a non-zero position is available, and a close camera on the shop.
 * The shop field carries the position from onCreate to onMapReady.
 */
package com.welnonor.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.welnonor.R;
import com.welnonor.util.GPSTracker;

/**
 * Shows a shop on the map: a marker at "SHOP_MERCHANT_LAT"/"SHOP_MERCHANT_LONG" (text or number
 * extras) and one at the member's current position, with the camera on the shop.
 */
public class MapActivity extends FragmentActivity implements OnMapReadyCallback {

    private LatLng shop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        Bundle extras = getIntent().getExtras();
        try {
            // String.valueOf accepts both String and Double extras: a Double 12.5 becomes "12.5",
            // and a String " 12.5 " is trimmed to "12.5". A missing extra becomes "null", which
            // parseDouble rejects, and null extras throw on get; both cases land in the catch.
            shop = new LatLng(Double.parseDouble(String.valueOf(extras.get("SHOP_MERCHANT_LAT")).trim()),
                    Double.parseDouble(String.valueOf(extras.get("SHOP_MERCHANT_LONG")).trim()));
        } catch (RuntimeException e) {
            Toast.makeText(this, "Shop location not available", Toast.LENGTH_SHORT).show();
            finish();
            // Returning here skips getMapAsync, so onMapReady never runs with shop unset.
            return;
        }
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        googleMap.addMarker(new MarkerOptions().position(shop).title(getString(R.string.map_shop)));
        GPSTracker gpsTracker = new GPSTracker(this);
        // A reading of exactly 0.0 on both axes adds no member marker; either coordinate being
        // non-zero is enough.
        if (gpsTracker.getLatitude() != 0.0 || gpsTracker.getLongitude() != 0.0) {
            googleMap.addMarker(new MarkerOptions().position(new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude()))
                    .title(getString(R.string.map_you)));
        }
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(shop, 15f));
    }
}
