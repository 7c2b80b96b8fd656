/*
 * Holds one address entry reduced to its country name, read from the "countryName" key.
 */
package com.welnonor.model.shop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShopAddressList {

    @SerializedName("countryName")
    @Expose
    private String countryName;

    public String getCountryName() {
        return countryName;
    }
}
