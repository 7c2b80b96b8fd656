/*
 * Binds one entry of a food order list: the order id and status, creation date, total, restaurant
 * summary, food lines and drop-off coordinates. It carries fewer money figures than
 * FoodOrderAllVO, keeping only totalAmount, and adds orderFoodId and orderStatus. Its nested
 * BusinessDetails and MemberFioodDeliverAddress are its own types, so objects from one class can't
 * be passed where the other's nested type is expected.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class FoodOrderAllVOList {

    @SerializedName("businessDetails")
    @Expose
    private BusinessDetails businessDetails;

    @SerializedName("createdDate")
    @Expose
    private String createdDate;

    /**
     * Each element becomes a FoodDetail; the list is null when the key is absent.
     */
    @SerializedName("foodDetails")
    @Expose
    private List<FoodDetail> foodDetails;

    @SerializedName("memberFioodDeliverAddress")
    @Expose
    private MemberFioodDeliverAddress memberFioodDeliverAddress;

    /**
     * orderFoodId stays a string even when the reply sends it as a JSON number, since Gson reads
     * numbers into String fields as text.
     */
    @SerializedName("orderFoodId")
    @Expose
    private String orderFoodId;

    @SerializedName("orderStatus")
    @Expose
    private String orderStatus;

    @SerializedName("totalAmount")
    @Expose
    private String totalAmount;

    public BusinessDetails getBusinessDetails() {
        return businessDetails;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public List<FoodDetail> getFoodDetails() {
        return foodDetails;
    }

    public MemberFioodDeliverAddress getMemberFioodDeliverAddress() {
        return memberFioodDeliverAddress;
    }

    public String getOrderFoodId() {
        return orderFoodId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public static class BusinessDetails {

        @SerializedName("addressLineOne")
        @Expose
        private String addressLineOne;

        @SerializedName("addressLineTwo")
        @Expose
        private String addressLineTwo;

        /**
         * averageRating is a string, so sorting or star display needs parsing; a missing key gives
         * null, not zero.
         */
        @SerializedName("averageRating")
        @Expose
        private String averageRating;

        @SerializedName("businessName")
        @Expose
        private String businessName;

        @SerializedName("image")
        @Expose
        private String image;

        @SerializedName("latitude")
        @Expose
        private String latitude;

        @SerializedName("longitude")
        @Expose
        private String longitude;

        @SerializedName("merchantId")
        @Expose
        private String merchantId;

        public String getAddressLineOne() {
            return addressLineOne;
        }

        public String getAddressLineTwo() {
            return addressLineTwo;
        }

        public String getAverageRating() {
            return averageRating;
        }

        public String getBusinessName() {
            return businessName;
        }

        public String getImage() {
            return image;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getMerchantId() {
            return merchantId;
        }
    }

    /**
     * Holds only the coordinates, unlike the fuller address type in FoodOrderAllVO; any address or
     * addressType keys in the JSON are ignored here.
     */
    public static class MemberFioodDeliverAddress {

        @SerializedName("latitude")
        @Expose
        private String latitude;

        @SerializedName("longitude")
        @Expose
        private String longitude;

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }
}
