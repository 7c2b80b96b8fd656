/*
 * One country with its name, id, code and image, all strings. Instances come either from Gson, as
 * rows of CountryModelMain, or from the four-argument constructor.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CountryModel {

    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("country")
    @Expose
    private String country;

    @SerializedName("countryId")
    @Expose
    private String countryId;

    @SerializedName("img")
    @Expose
    private String img;

    /**
     * Argument order is country, id, code, image, which differs from the field order. With no
     * no-argument constructor, Gson skips this constructor and fills fields by key.
     */
    public CountryModel(String country, String countryId, String code, String img) {
        this.country = country;
        this.countryId = countryId;
        this.code = code;
        this.img = img;
    }

    public String getCode() {
        return code;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getImg() {
        return img;
    }
}
