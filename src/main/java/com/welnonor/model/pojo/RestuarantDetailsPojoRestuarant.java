/*
 * Models a restaurant details payload for Gson: a status string and a Data block with the name,
 * contact number, rating, distance, licence number, coordinates and a list of category labels.
 * Callers check getData() for null first, then the category list, which is also null when its key
 * is missing. Every value is text except the list, so numeric use needs parsing.
 */
package com.welnonor.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class RestuarantDetailsPojoRestuarant {

    @SerializedName("data")
    @Expose
    private Data data;

    @SerializedName("status")
    @Expose
    private String status;

    public Data getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public static class Data {

        @SerializedName("averageRating")
        @Expose
        private String averageRating;

        @SerializedName("businessDetailCategoryList")
        @Expose
        private List<BusinessDetailCategoryList> businessDetailCategoryList;

        @SerializedName("businessName")
        @Expose
        private String businessName;

        @SerializedName("contactNumber")
        @Expose
        private String contactNumber;

        @SerializedName("distance")
        @Expose
        private String distance;

        /**
         * SerializedName ties this field to the fssai_licence_no key exactly, underscores
         * included.
         */
        @SerializedName("fssai_licence_no")
        @Expose
        private String fssai_licence_no;

        /**
         * The coordinates arrive as strings, so map or distance code must parse them with a check.
         * A missing value gives null, and an empty or malformed one makes the parse fail.
         */
        @SerializedName("latitude")
        @Expose
        private String latitude;

        @SerializedName("longitude")
        @Expose
        private String longitude;

        public String getAverageRating() {
            return averageRating;
        }

        public List<BusinessDetailCategoryList> getBusinessDetailCategoryList() {
            return businessDetailCategoryList;
        }

        public String getBusinessName() {
            return businessName;
        }

        public String getContactNumber() {
            return contactNumber;
        }

        public String getDistance() {
            return distance;
        }

        public String getFssai_licence_no() {
            return fssai_licence_no;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        /**
         * This class is separate from the same-named nested classes in RestaurantListRestuarant
         * and RestuarantSearchModelRestuarant, although all three hold one label string.
         */
        public static class BusinessDetailCategoryList {

            @SerializedName("businessDetailCategory")
            @Expose
            private String businessDetailCategory;

            public String getBusinessDetailCategory() {
                return businessDetailCategory;
            }
        }
    }
}
