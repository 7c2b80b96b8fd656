/*
 * Gson target for the like call's reply, holding the code, status and message keys with no
 * accessor on any of them.
 */
package com.welnonor.grpsocial.socialpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LikeSuccessPojo {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;

}
