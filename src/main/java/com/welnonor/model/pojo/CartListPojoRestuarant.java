/*
 * Models a cart payload that Gson fills from JSON: a status string and a Data block with the
 * business id, that business's address and display details, and the list of cart lines. Callers
 * read the status, then go through getData() to getBusinessDetailsVO() or getCartDetails(). Each
 * level is null when its key is absent, so every step needs a null check. There are no setters, so
 * values are set only by Gson through reflection during parsing.
 */
package com.welnonor.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welnonor.model.CartDetail;
import java.util.List;

public class CartListPojoRestuarant {

    /**
     * This is null when the JSON has no data key, and each Data getter is then out of reach.
     */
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

    /**
     * The class is static nested so that Gson can build it without an outer instance, which it
     * cannot do for an inner class. It groups the business id with its details and its cart lines.
     */
    public static class Data {

        @SerializedName("businessDetailsId")
        @Expose
        private String businessDetailsId;

        @SerializedName("businessDetailsVO")
        @Expose
        private BusinessDetailsVO businessDetailsVO;

        @SerializedName("cartDetails")
        @Expose
        private List<CartDetail> cartDetails;

        public String getBusinessDetailsId() {
            return businessDetailsId;
        }

        public BusinessDetailsVO getBusinessDetailsVO() {
            return businessDetailsVO;
        }

        /**
         * Returns the list Gson built, not a copy, so a caller that edits it changes this object.
         * It is null when the key is missing and empty when the array is empty.
         */
        public List<CartDetail> getCartDetails() {
            return cartDetails;
        }

        /**
         * The business's address and display fields. Pincode and merchantId are kept as text
         * exactly as sent, so callers must parse them if they need numbers.
         */
        public static class BusinessDetailsVO {

            @SerializedName("addressLineOne")
            @Expose
            private String addressLineOne;

            @SerializedName("addressLineTwo")
            @Expose
            private String addressLineTwo;

            @SerializedName("businessName")
            @Expose
            private String businessName;

            @SerializedName("cityName")
            @Expose
            private String cityName;

            @SerializedName("countryName")
            @Expose
            private String countryName;

            @SerializedName("imageName")
            @Expose
            private String imageName;

            @SerializedName("merchantId")
            @Expose
            private String merchantId;

            @SerializedName("pincode")
            @Expose
            private String pincode;

            public String getAddressLineOne() {
                return addressLineOne;
            }

            public String getAddressLineTwo() {
                return addressLineTwo;
            }

            public String getBusinessName() {
                return businessName;
            }

            public String getCityName() {
                return cityName;
            }

            public String getCountryName() {
                return countryName;
            }

            public String getImageName() {
                return imageName;
            }

            public String getMerchantId() {
                return merchantId;
            }

            public String getPincode() {
                return pincode;
            }
        }
    }
}
