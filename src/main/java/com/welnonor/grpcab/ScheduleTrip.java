/*
 * Fragment for the Schedule tab of YourTripActivity; it only inflates its layout.
 */
package com.welnonor.grpcab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.welnonor.R;

public class ScheduleTrip extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        View view = inflater.inflate(R.layout.fragment_schedule_trip, container, false);
        return view;
    }
}
