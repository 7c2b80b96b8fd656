/*
 * Maps a toll call's reply onto its code, status and message keys; Gson fills these private fields
 * by reflection.
 */
package com.welnonor.grpcab.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TollPojo {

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
