/*
 * Holds a contact code and id, filled through setters, under the JSON keys contact_code and
 * contact_id.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModelClass {

    @SerializedName("contact_code")
    @Expose
    private String contact_code;

    @SerializedName("contact_id")
    @Expose
    private String contact_id;

    /**
     * No getters exist; Gson reads the private fields directly when serializing.
     */
    public void setContact_code(String contact_code) {
        this.contact_code = contact_code;
    }

    public void setContact_id(String contact_id) {
        this.contact_id = contact_id;
    }
}
