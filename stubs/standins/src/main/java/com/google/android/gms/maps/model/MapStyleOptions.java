// Stand-in for the Google Maps SDK class of this name, because Play services maps can't run here: it keeps what the
// app gives it (camera) and draws nothing. Written from the app's calls.
package com.google.android.gms.maps.model;

import android.content.Context;
import android.content.res.Resources;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import standins.Backend;

public final class MapStyleOptions {
    private final String json;

    private MapStyleOptions(String json) { this.json = json; }

    /** Reads the raw resource as the style JSON; a missing resource throws Resources.NotFoundException. */
    public static MapStyleOptions loadRawResourceStyle(Context context, int resourceId) {
        try {
            byte[] style = Backend.readAll(context.getResources().openRawResource(resourceId));
            return new MapStyleOptions(new String(style, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new Resources.NotFoundException("failed to read resource " + resourceId + ": " + e);
        }
    }

    public String getJson() { return json; }
}
