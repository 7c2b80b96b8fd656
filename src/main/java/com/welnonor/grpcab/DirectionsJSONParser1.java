/*
 * Turns a directions JSON response into one flat list of string maps per route. parse walks
 * routes, then legs, then steps. Each leg contributes a distance map and a duration map, followed
 * by one lat/lng map for every point decodePoly decodes from each step's encoded polyline. All
 * three kinds of entry share one list, so callers must tell them apart by key.
 */
package com.welnonor.grpcab;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DirectionsJSONParser1 {


    /** Receives a JSONObject and returns, per route, a list of distance, duration and latitude/longitude maps */
    public List<List<HashMap<String, String>>> parse(JSONObject jObject) {

        // On any exception, the routes already completed are returned and the route in progress is
        // dropped, because a path is added only once all its legs finish.
        List<List<HashMap<String, String>>> routes = new ArrayList<>();
        JSONArray jRoutes;
        JSONArray jLegs;
        JSONArray jSteps;

        try {

            jRoutes = jObject.getJSONArray("routes");


            for (int i = 0; i < jRoutes.length(); i++) {
                jLegs = ((JSONObject) jRoutes.get(i)).getJSONArray("legs");
                List<HashMap<String, String>> path = new ArrayList<>();


                for (int j = 0; j < jLegs.length(); j++) {

                    JSONObject jsonDistancez = ((JSONObject) jLegs.get(j)).getJSONObject("distance");
                    // Distance and duration go in separate single-key maps, so each leg begins
                    // with two non-coordinate entries before its points.
                    HashMap<String, String> hm = new HashMap<>();
                    hm.put("distance", jsonDistancez.getString("text"));

                    JSONObject jsonDurationz = ((JSONObject) jLegs.get(j)).getJSONObject("duration");
                    HashMap<String, String> hm1 = new HashMap<>();
                    hm1.put("duration", jsonDurationz.getString("text"));

                    path.add(hm);
                    path.add(hm1);

                    jSteps = ((JSONObject) jLegs.get(j)).getJSONArray("steps");

                    for (int k = 0; k < jSteps.length(); k++) {
                        String polyline = "";
                        polyline = (String) ((JSONObject) ((JSONObject) jSteps
                                .get(k)).get("polyline")).get("points");
                        // Each step's polyline is decoded on its own, and decodePoly restarts its
                        // running lat/lng at zero, so no offset carries over between steps.
                        List<LatLng> list = decodePoly(polyline);

                        for (int l = 0; l < list.size(); l++) {
                            HashMap<String, String> hmz = new HashMap<>();

                            hmz.put("lat", Double.toString(list.get(l).latitude));
                            hmz.put("lng",Double.toString(list.get(l).longitude));
                            path.add(hmz);
                        }
                    }
                }

                routes.add(path);
            }
        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
        } catch (Exception e) {
        }
        return routes;
    }


   /**
     * Method to decode polyLine points
     * */


    private List<LatLng> decodePoly(String encoded) {

        // Decodes the encoded polyline format. Each value is a run of 5-bit chunks, each stored as
        // a character offset by 63, with 0x20 flagging that another chunk follows. The sign sits
        // in the lowest bit, and each value is a delta from the previous point in units of 1e-5
        // degrees.
        List<LatLng> poly = new ArrayList<>();

        int index = 0;
        int len = encoded.length();
        int lat = 0;
        int lng = 0;


        while (index < len) {
            int shift = 0;
            int result = 0;
            while (true) {
                int nextIndex = index + 1;
                // Example: chunks b = 33 then b = 1 give 1 | (1 << 5) = 33. The first chunk has
                // the continuation bit and the second does not, so the loop stops after it.
                int b = encoded.charAt(index) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
                if (b < 32) {
                    index = nextIndex;
                    break;
                }
                index = nextIndex;
            }
            // A set low bit means negative: 33 becomes ~(33 >> 1) = ~16 = -17, while 4 becomes 4
            // >> 1 = 2.
            if ((result & 1) != 0) {

                result = ~(result>>1);
            }
            else {
                result = result >> 1;
            }
            // Values are deltas, so the running total gives the absolute latitude.
            lat += result;
            shift = 0;
            result = 0;
            while (true) {
                int nextIndex = index + 1;
                int b = encoded.charAt(index) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
                // The longitude loop completes the point in its final-chunk branch, so a LatLng is
                // added only after both values of that point are read.
                if (b >= 32) {
                    index = nextIndex;
                } else {
                    index = nextIndex;
                    if ((result & 1) != 0) {

                        result = ~(result>>1);
                    }
                    else{
                        result = result >> 1;
                    }
                    lng += result;

                    double scaledLat=lat;
                    double scaledLng=lng;
                    double latitude,longitude;
                    // Dividing by 100000 scales back to degrees, so a running total of -17 becomes
                    // -0.00017.
                    latitude=scaledLat/100000;
                    longitude=scaledLng/100000;
                    LatLng p = new LatLng(latitude,longitude);


                    poly.add(p);
                    break;
                }
            }
        }

        return poly;
    }



}
