// Stand-in for the Places SDK class of this name, because the Places service can't be reached here: predictions and
// place details come from the backend replacement (GET https://backend.example/stub/places/...). Written from the
// app's calls.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.PhotoMetadata;

public final class FetchPhotoRequest {
    private final PhotoMetadata photoMetadata;

    private FetchPhotoRequest(PhotoMetadata photoMetadata) { this.photoMetadata = photoMetadata; }

    public static Builder builder(PhotoMetadata photoMetadata) { return new Builder(photoMetadata); }

    public PhotoMetadata getPhotoMetadata() { return photoMetadata; }

    public static final class Builder {
        private final PhotoMetadata photoMetadata;

        Builder(PhotoMetadata photoMetadata) { this.photoMetadata = photoMetadata; }

        public FetchPhotoRequest build() { return new FetchPhotoRequest(photoMetadata); }
    }
}
