/*
 * Binds an image upload reply with code, message, status and data, where data is a single string
 * rather than an object.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageUploadPojo {

    @SerializedName("code")
    @Expose
    private String code;

    /**
     * A JSON object under data would fail to bind into this String field.
     */
    @SerializedName("data")
    @Expose
    private String data;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("status")
    @Expose
    private String status;

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }
}
