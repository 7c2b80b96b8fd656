/*
 * Stands in for Android's reverse geocoding in Robolectric tests by answering from the test
 * backend's store. The row of the addresses table nearest the asked position gives the address
 * line, and that line is joined through the cities, zones and countries tables to fill one
 * Address.
 */
package com.welnonor.support;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import stubs.backend.J;
import stubs.backend.Store;

/** Test shadow: the geocoder answers with the backend's place (table "addresses") nearest the position asked. */
@Implements(Geocoder.class)
public class PlaceGeocoder {

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        // Picks the place at the smallest distance in metres from the asked position;
        // distanceBetween writes that distance into m[0].
        JsonObject place = Store.table("addresses").all().stream().min(Comparator.comparingDouble(p -> {
            float[] m = new float[1];
            Location.distanceBetween(latitude, longitude, p.get("lat").getAsDouble(), p.get("lng").getAsDouble(), m);
            return m[0];
        })).orElse(null);
        // An empty addresses table gives an empty list.
        if (place == null) return Collections.emptyList();
        String line = J.s(place, "address");
        // The city is the first whose name occurs anywhere in the address line, and the zone and
        // the country follow from its ids.
        JsonObject city = Store.table("cities").first(c -> line.contains(J.s(c, "cityName")));
        JsonObject zone = Store.table("zones").find("zoneId", J.s(city, "zoneId"));
        Address a = new Address(Locale.getDefault());
        a.setAddressLine(0, line);
        a.setFeatureName(J.s(place, "name"));
        // Keeps only the trailing digits: for a line ending ", 560001" the greedy pattern removes
        // everything through the last non-digit and leaves 560001, while a line ending in a letter
        // gives an empty code.
        a.setPostalCode(line.replaceAll(".*\\D", ""));
        a.setLocality(J.s(city, "cityName"));
        a.setAdminArea(J.s(zone, "zoneName"));
        a.setCountryName(J.s(Store.table("countries").find("countryId", J.s(zone, "countryId")), "country"));
        a.setLatitude(place.get("lat").getAsDouble());
        a.setLongitude(place.get("lng").getAsDouble());
        return Collections.singletonList(a);
    }
}
