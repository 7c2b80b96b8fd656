/*
 * Binds a geocoding reply: a status string and a list of results, each reduced to its
 * formatted_address text; other keys in each result are ignored.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GeocodingResponse {

    /**
     * An empty results array gives an empty list, so check its size before calling get(0).
     */
    @SerializedName("results")
    @Expose
    private List<Results> results;

    @SerializedName("status")
    @Expose
    private String status;

    public List<Results> getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }

    public static class Results {

        @SerializedName("formatted_address")
        @Expose
        private String formatted_address;

        public String getFormatted_address() {
            return formatted_address;
        }
    }
}
