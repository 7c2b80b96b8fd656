// Stand-in for the Places SDK class of this name, because the Places service can't be reached here: predictions and
// place details come from the backend replacement (GET https://backend.example/stub/places/...). Written from the
// app's calls.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collections;
import java.util.List;

public final class Place {
    public enum Field { ID, ADDRESS, LAT_LNG, NAME, PHOTO_METADATAS }

    private final String id, name, address;
    private final LatLng latLng;

    public Place(String id, String name, String address, LatLng latLng) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.latLng = latLng;
    }

    public String getName() { return name; }
    public String getAddress() { return address; }
    public LatLng getLatLng() { return latLng; }
    /** Empty: the backend's place details carry no photos. */
    public List<PhotoMetadata> getPhotoMetadatas() { return Collections.emptyList(); }

    @Override public String toString() { return "Place{id=" + id + ", name=" + name + ", address=" + address + ", latLng=" + latLng + "}"; }
}
