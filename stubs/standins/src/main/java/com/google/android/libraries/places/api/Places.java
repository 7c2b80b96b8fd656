// Stand-in for the Places SDK class of this name, because the Places service can't be reached here: predictions and
// place details come from the backend replacement (GET https://backend.example/stub/places/...). Written from the
// app's calls.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {
    private static volatile String apiKey;

    private Places() {}

    public static void initialize(Context context, String key) {
        if (key == null || key.isEmpty()) throw new IllegalArgumentException("API key must not be empty");
        apiKey = key;
    }

    public static PlacesClient createClient(Context context) {
        if (apiKey == null) throw new IllegalStateException("Places must be initialized first.");
        return PlacesClient.backed();
    }
}
