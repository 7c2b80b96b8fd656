// Stand-in for the Places SDK class of this name, because the Places service can't be reached here: predictions and
// place details come from the backend replacement (GET https://backend.example/stub/places/...). Written from the
// app's calls.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.PhotoMetadata;

public final class FetchPhotoRequest {
    private FetchPhotoRequest() {}

    public static Builder builder(PhotoMetadata photoMetadata) { return new Builder(photoMetadata); }

    public static final class Builder {
        Builder(PhotoMetadata photoMetadata) {}

        public FetchPhotoRequest build() { return new FetchPhotoRequest(); }
    }
}
