// Stand-in for the Places SDK class of this name, because the Places service can't be reached here: predictions and
// place details come from the backend replacement (GET https://backend.example/stub/places/...). Written from the
// app's calls.
// The backend's place details carry no photos, so no PhotoMetadata is ever handed out.
package com.google.android.libraries.places.api.model;

public final class PhotoMetadata {
    private final String attributions;

    public PhotoMetadata(String attributions) { this.attributions = attributions; }

    public String getAttributions() { return attributions; }
}
