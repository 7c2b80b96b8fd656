// Stand-in for the Places SDK class of this name, because the Places service can't be reached here: predictions and
// place details come from the backend replacement (GET https://backend.example/stub/places/...). Written from the
// app's calls.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.LocationBias;
import com.google.android.libraries.places.api.model.TypeFilter;

/** The backend matches on the query alone: bias, type filter and session token are taken and not used. */
public final class FindAutocompletePredictionsRequest {
    private final String query;

    private FindAutocompletePredictionsRequest(String query) { this.query = query; }

    public static Builder builder() { return new Builder(); }

    public String getQuery() { return query; }

    public static final class Builder {
        private String query;

        public Builder setQuery(String query) { this.query = query; return this; }
        public Builder setLocationBias(LocationBias bias) { return this; }
        public Builder setTypeFilter(TypeFilter filter) { return this; }
        public Builder setSessionToken(AutocompleteSessionToken token) { return this; }
        public FindAutocompletePredictionsRequest build() { return new FindAutocompletePredictionsRequest(query); }
    }
}
