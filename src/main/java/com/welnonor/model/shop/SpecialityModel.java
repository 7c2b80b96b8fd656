/*
 * Mutable holder for a single speciality name bound to the "speciality_name" key. It stays null
 * until set or parsed.
 */
package com.welnonor.model.shop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SpecialityModel {

    @SerializedName("speciality_name")
    @Expose
    private String speciality_name;

    public String getSpeciality_name() {
        return speciality_name;
    }

    public void setSpeciality_name(String speciality_name) {
        this.speciality_name = speciality_name;
    }
}
