// Stand-in for the Places SDK class of this name, because the Places service can't be reached here: predictions and
// place details come from the backend replacement (GET https://backend.example/stub/places/...). Written from the
// app's calls.
package com.google.android.libraries.places.api.model;

import java.util.UUID;

public final class AutocompleteSessionToken {
    private final String id;

    private AutocompleteSessionToken(String id) { this.id = id; }

    public static AutocompleteSessionToken newInstance() { return new AutocompleteSessionToken(UUID.randomUUID().toString()); }

    @Override public String toString() { return "AutocompleteSessionToken{" + id + "}"; }
}
