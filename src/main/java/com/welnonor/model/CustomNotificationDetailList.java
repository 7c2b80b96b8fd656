/*
 * Gson model of one heading and message pair, both read-only strings; it holds a single entry, not
 * a list.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomNotificationDetailList {

    @SerializedName("heading")
    @Expose
    private String heading;

    @SerializedName("message")
    @Expose
    private String message;

    public String getHeading() {
        return heading;
    }

    public String getMessage() {
        return message;
    }
}
