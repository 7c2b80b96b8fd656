// Stand-in for the Places SDK class of this name, because the Places service can't be reached here: predictions and
// place details come from the backend replacement (GET https://backend.example/stub/places/...). Written from the
// app's calls. The client Places.createClient hands out.
// Each call runs its HTTP request off the main thread and completes a real gms Task; failures are ApiException.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import standins.Backend;

final class BackedPlacesClient implements PlacesClient {
    @Override
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        String query = request.getQuery() == null ? "" : request.getQuery();
        return ask("places/autocomplete?query=" + Backend.enc(query), json -> {
            JSONArray arr = json.optJSONArray("predictions");
            List<AutocompletePrediction> list = new ArrayList<>();
            for (int i = 0; arr != null && i < arr.length(); i++) {
                JSONObject p = arr.getJSONObject(i);
                list.add(new AutocompletePrediction(p.getString("placeId"), p.optString("primaryText"),
                        p.optString("secondaryText"), query));
            }
            return new FindAutocompletePredictionsResponse(list);
        });
    }

    @Override
    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        return ask("places/details?placeId=" + Backend.enc(request.getPlaceId()), p -> new FetchPlaceResponse(
                new Place(p.getString("placeId"), p.optString("name", null), p.optString("address", null),
                        new LatLng(p.getDouble("lat"), p.getDouble("lng")))));
    }

    @Override
    public Task<FetchPhotoResponse> fetchPhoto(FetchPhotoRequest request) {
        return com.google.android.gms.tasks.Tasks.forException(
                new ApiException(new Status(CommonStatusCodes.ERROR, "no place photos here")));
    }

    /** Turns one backend answer into a result (runs on the request thread). */
    private interface Reading<T> { T read(JSONObject json) throws Exception; }

    private static <T> Task<T> ask(String path, Reading<T> reading) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        Backend.background(() -> {
            try {
                Backend.Reply r = Backend.json("GET", path, null);
                if (!r.ok()) {
                    source.setException(new ApiException(new Status(CommonStatusCodes.ERROR, "HTTP " + r.code + ": " + r.body)));
                    return;
                }
                source.setResult(reading.read(new JSONObject(r.body)));
            } catch (java.io.IOException e) {
                source.setException(new ApiException(new Status(CommonStatusCodes.NETWORK_ERROR, String.valueOf(e))));
            } catch (Exception e) {
                source.setException(new ApiException(new Status(CommonStatusCodes.ERROR, String.valueOf(e))));
            }
        });
        return source.getTask();
    }
}
