/*
 * Models a Gson reply listing license classes: a code, a status, a message and a list of Datum
 * entries. Each entry pairs a numeric deliveryPersonVehicleDLtypeId with a licenseClass string.
 * The message is mapped but has no getter.
 */
package com.welnonor.model.deliverypojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DLPojo {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {

        /**
         * Primitive int, so an entry missing its id reads as 0; Datum is a static nested class, so
         * Gson can create it without a DLPojo instance.
         */
        @SerializedName("deliveryPersonVehicleDLtypeId")
        @Expose
        private int deliveryPersonVehicleDLtypeId;
        @SerializedName("licenseClass")
        @Expose
        private String licenseClass;

        public int getDeliveryPersonVehicleDLtypeId() {
            return deliveryPersonVehicleDLtypeId;
        }

        public String getLicenseClass() {
            return licenseClass;
        }
    }

}
