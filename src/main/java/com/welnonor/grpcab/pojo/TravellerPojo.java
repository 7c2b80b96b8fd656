/*
 * Gson maps a traveller reply here. Status gives the outcome and data is a single User object, not
 * a list; code and message are parsed but have no getter.
 */
package com.welnonor.grpcab.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TravellerPojo {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * User has no import, so it resolves to a class in this same package.
     */
    @SerializedName("data")
    @Expose
    private User data;

    public String getStatus() {
        return status;
    }

    public User getData() {
        return data;
    }

}
