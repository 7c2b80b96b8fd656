/*
 * With no @SerializedName, Gson binds the JSON key "formatted_address" straight to the field of
 * the same name.
 */
package com.welnonor.model;

public class GeocodingAddressList
{

    String formatted_address;
    public String getFormatted_address() {
        return formatted_address;
    }

    public void setFormatted_address(String formatted_address) {
        this.formatted_address = formatted_address;
    }
}
