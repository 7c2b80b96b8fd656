// Stand-in for the Google Maps SDK class of this name, because Play services maps can't run here: it keeps what the
// app gives it (camera) and draws nothing. Written from the app's calls.
// The fragment shows an empty frame; getMapAsync hands the callback this fragment's one GoogleMap on the main looper.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import standins.Backend;

public class SupportMapFragment extends Fragment {
    private GoogleMap map;

    public SupportMapFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        Backend.onMain(() -> callback.onMapReady(map()));
    }

    /** This fragment's one map, made on first use. */
    private GoogleMap map() {
        if (map == null) map = new GoogleMap(getContext() != null ? getContext().getApplicationContext() : null);
        return map;
    }
}
