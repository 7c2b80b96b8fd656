/*
 * Gson target for a vehicle list reply: code, status and message strings plus a data array whose
 * items map to the nested Datum class.
 */
package com.welnonor.model.deliverypojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VehiclePojo {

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

    /**
     * One entry of the data array, holding a numeric deliveryVehicleId and a deliveryVehicleName
     * string.
     */
    public static class Datum {

        /**
         * A primitive int, so a missing or null key leaves it at 0 rather than null.
         */
        @SerializedName("deliveryVehicleId")
        @Expose
        private int deliveryVehicleId;
        @SerializedName("deliveryVehicleName")
        @Expose
        private String deliveryVehicleName;

        public int getDeliveryVehicleId() {
            return deliveryVehicleId;
        }

        public String getDeliveryVehicleName() {
            return deliveryVehicleName;
        }
    }

}
