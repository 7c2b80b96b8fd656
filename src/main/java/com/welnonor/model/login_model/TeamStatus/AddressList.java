/*
 * Describes one address entry inside the merchant types in this package, read from JSON by Gson:
 * two address lines, country name and flag, and coordinates.
 */
package com.welnonor.model.login_model.TeamStatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddressList {

    @SerializedName("addressLine1")
    @Expose
    private String addressLine1;

    @SerializedName("addressLine2")
    @Expose
    private String addressLine2;

    @SerializedName("countryFlag")
    @Expose
    private String countryFlag;

    @SerializedName("countryName")
    @Expose
    private String countryName;

    /**
     * Latitude and longitude are strings, so a caller must parse them before use, e.g. "12.97"
     * becomes 12.97 through Double.parseDouble; an empty value makes that parse throw
     * NumberFormatException and a null one NullPointerException.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;

    @SerializedName("longitude")
    @Expose
    private String longitude;

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public String getCountryFlag() {
        return countryFlag;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
