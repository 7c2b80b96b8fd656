/*
 * Models a deals-list reply for Gson: a status and a list of Datum entries with caption, deal,
 * start and end dates, merchant id, organisation, profile image and summary. Datum has the same
 * shape as DealsModel but has only getters, and it reads the matching value from the key "deal"
 * instead of "dealPercent".
 */
package com.welnonor.model.dealsmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class DealsPOJO {

    /**
     * Null when the reply omits data; the getter returns the list object itself, not a copy.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data;

    @SerializedName("status")
    @Expose
    private String status;

    public List<Datum> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    /**
     * A static nested class, so Gson can build entries without an enclosing DealsPOJO. It has no
     * setters, so outside code cannot change the values without reflection.
     */
    public static class Datum {

        @SerializedName("caption")
        @Expose
        private String caption;

        @SerializedName("deal")
        @Expose
        private String deal;

        @SerializedName("endDate")
        @Expose
        private String endDate;

        @SerializedName("merchantId")
        @Expose
        private String merchantId;

        @SerializedName("organisation")
        @Expose
        private String organisation;

        @SerializedName("profileImage")
        @Expose
        private String profileImage;

        @SerializedName("startDate")
        @Expose
        private String startDate;

        @SerializedName("summary")
        @Expose
        private String summary;

        public String getCaption() {
            return caption;
        }

        public String getDeal() {
            return deal;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public String getOrganisation() {
            return organisation;
        }

        public String getProfileImage() {
            return profileImage;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getSummary() {
            return summary;
        }
    }
}
