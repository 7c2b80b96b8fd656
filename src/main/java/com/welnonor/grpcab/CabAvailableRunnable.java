/*
 * Parses the "data" array of an available-cabs message into CabAvailableModel objects stored on
 * CabMainActivity. For each cab it adds a car marker at the driver's position and files the cab's
 * distance, cut to a whole number, under its vehicle type. Then, for each of the four types, it
 * shows an arrival time based on the nearest cab. If a type has no cab, it shows that type's gif
 * view instead. Because it changes views and the map, it must run on the main thread.
 */
package com.welnonor.grpcab;

import android.util.Log;
import android.view.View;

import com.welnonor.R;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class CabAvailableRunnable implements Runnable{
    final CabMainActivity activity;
    final JSONObject jsonObject;

    CabAvailableRunnable(CabMainActivity activity, JSONObject jsonObject){
        this.activity = activity;
        this.jsonObject = jsonObject;
    }

    @Override
    public void run() {
        Gson gson = new Gson();
        String output;
        try {
            output = jsonObject.getString("data");

            Type outputType = new CabAvailableTypeToken(this).getType();
            // The parsed list replaces the activity's previous list.
            activity.cabAvailableModelList = gson.fromJson(output, outputType);

            // With an empty list nothing below runs, so the markers, distance lists and timing
            // views keep their earlier state.
            if(activity.cabAvailableModelList.size()>0)
            {

                for (int i=0; i<activity.cabAvailableModelList.size(); i++)
                {
                    // Type names match ignoring case, and "Sadan" fills sedandistance. A cab of
                    // any other type still gets a marker but no distance entry.
                    if(activity.cabAvailableModelList.get(i).getVehicleType().equalsIgnoreCase("Micro"))
                    {
                        // intValue drops the fraction, so a distance of 2.9 is stored as 2.
                        activity.microdistance.add(activity.cabAvailableModelList.get(i).getDistance().intValue());
                    }
                    else if(activity.cabAvailableModelList.get(i).getVehicleType().equalsIgnoreCase("Mini")){
                        activity.minidistance.add(activity.cabAvailableModelList.get(i).getDistance().intValue());
                    }
                    else if(activity.cabAvailableModelList.get(i).getVehicleType().equalsIgnoreCase("Prime")){
                        activity.primedistance.add(activity.cabAvailableModelList.get(i).getDistance().intValue());
                    }
                    else if(activity.cabAvailableModelList.get(i).getVehicleType().equalsIgnoreCase("Sadan")){
                        activity.sedandistance.add(activity.cabAvailableModelList.get(i).getDistance().intValue());
                    }
                    // Each marker is also kept in activity.markers. This method only adds to that
                    // list and to the distance lists, so the minimums include any values still
                    // there from earlier runs.
                    activity.markers.add(activity.mMap.addMarker(new MarkerOptions()
                            .position(new LatLng(
                                    Double.parseDouble(activity.cabAvailableModelList.get(i).getDriverLatitude()), Double.parseDouble(activity.cabAvailableModelList.get(i).getDriverLongitude())))
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.carnew))
                            .flat(true)));
                }
                /*micro*/
                if(activity.microdistance.size()>0)
                {
                    // Minutes at 30 km an hour from the whole km of the nearest cab: 2 km gives 4 min.
                    Log.d("memberUniqueId",""+ Collections.min(activity.microdistance)*60/30);
                    // With a micro cab present, the micro gif view is hidden and the timing text
                    // is shown in its place.
                    activity.micro_gif.setVisibility(View.GONE);
                    activity.micro_timing.setVisibility(View.VISIBLE);
                    activity.micro_timing.setText(Collections.min(activity.microdistance)*60/30+" min");
                    // Stores only the number, without the " min" suffix, for later use by the
                    // activity.
                    activity.micro_timing_str= String.valueOf(Collections.min(activity.microdistance)*60/30);
                }
                else {
                    // With no micro cab, the micro timing view is hidden and the micro_gif view is
                    // shown instead.
                    activity.micro_gif.setVisibility(View.VISIBLE);
                    activity.micro_timing.setVisibility(View.GONE);
                }
                /*mini*/
                if(activity.minidistance.size()>0)
                {
                    activity.mini_gif.setVisibility(View.GONE);
                    activity.mini_timing.setVisibility(View.VISIBLE);
                    // Same rule as micro. For example, a nearest mini at 3.7 is truncated to 3 and
                    // shown as "6 min".
                    activity.mini_timing.setText(Collections.min(activity.minidistance)*60/30+" min");
                    activity.mini_timing_str= String.valueOf(Collections.min(activity.minidistance)*60/30);
                }
                else {
                    activity.mini_gif.setVisibility(View.VISIBLE);
                    activity.mini_timing.setVisibility(View.GONE);
                }
                /*prime*/
                if(activity.primedistance.size()>0)
                {
                    activity.prime_gif.setVisibility(View.GONE);
                    activity.prime_timing.setVisibility(View.VISIBLE);
                    // Prime follows the same rule. For example, a nearest prime at 1 gives
                    // 1*60/30, which is "2 min".
                    activity.prime_timing.setText(Collections.min(activity.primedistance)*60/30+" min");
                    activity.prime_timing_str= String.valueOf(Collections.min(activity.primedistance)*60/30);
                }
                else {
                    activity.prime_gif.setVisibility(View.VISIBLE);
                    activity.prime_timing.setVisibility(View.GONE);
                }
                /*sedan*/
                if(activity.sedandistance.size()>0)
                {
                    activity.sedan_gif.setVisibility(View.GONE);
                    activity.sedan_timing.setVisibility(View.VISIBLE);
                    // Sedan times come only from cabs whose type is "Sadan".
                    activity.sedan_timing.setText(Collections.min(activity.sedandistance)*60/30+" min");
                    activity.sedan_timing_str= String.valueOf(Collections.min(activity.sedandistance)*60/30);
                }
                else {
                    activity.sedan_gif.setVisibility(View.VISIBLE);
                    activity.sedan_timing.setVisibility(View.GONE);
                }

            }
        } catch (JSONException e) {
            // Reached when the "data" key is missing. The activity's list and views are then left
            // unchanged.
            e.printStackTrace();
        }
    }
}
