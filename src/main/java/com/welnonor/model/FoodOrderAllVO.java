/*
 * Binds one food order's full detail from JSON: the restaurant's business details, the delivery
 * address, the list of food lines and the money figures. Gson walks the annotated keys, building
 * the nested BusinessDetails and MemberFioodDeliverAddress objects and one FoodDetail for each
 * element of foodDetails. Every amount and coordinate stays a string, so any sum or map lookup has
 * to parse it first. The class has no setters, so its values come only from deserialization.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class FoodOrderAllVO {

    @SerializedName("businessDetails")
    @Expose
    private BusinessDetails businessDetails;

    @SerializedName("createdDate")
    @Expose
    private String createdDate;

    @SerializedName("deliveryCharges")
    @Expose
    private String deliveryCharges;

    @SerializedName("discountAmount")
    @Expose
    private String discountAmount;

    /**
     * An empty array yields an empty list and an absent key yields null, so code iterating it must
     * handle both.
     */
    @SerializedName("foodDetails")
    @Expose
    private List<FoodDetail> foodDetails;

    /**
     * itemTotal, taxes, deliveryCharges, discountAmount and totalAmount arrive as separate
     * strings; the class never recomputes totalAmount from the others, so whatever the reply sends
     * passes through unchanged.
     */
    @SerializedName("itemTotal")
    @Expose
    private String itemTotal;

    /**
     * The JSON key must read exactly memberFioodDeliverAddress; the Java field can be renamed
     * freely as long as the annotation keeps that spelling.
     */
    @SerializedName("memberFioodDeliverAddress")
    @Expose
    private MemberFioodDeliverAddress memberFioodDeliverAddress;

    @SerializedName("taxes")
    @Expose
    private String taxes;

    @SerializedName("totalAmount")
    @Expose
    private String totalAmount;

    public BusinessDetails getBusinessDetails() {
        return businessDetails;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDeliveryCharges() {
        return deliveryCharges;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public List<FoodDetail> getFoodDetails() {
        return foodDetails;
    }

    public String getItemTotal() {
        return itemTotal;
    }

    public MemberFioodDeliverAddress getMemberFioodDeliverAddress() {
        return memberFioodDeliverAddress;
    }

    public String getTaxes() {
        return taxes;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    /**
     * Static so Gson can build it without an enclosing order; it is a separate type from
     * FoodOrderAllVOList.BusinessDetails, which adds averageRating and drops contactNumber.
     */
    public static class BusinessDetails {

        @SerializedName("addressLineOne")
        @Expose
        private String addressLineOne;

        @SerializedName("addressLineTwo")
        @Expose
        private String addressLineTwo;

        @SerializedName("businessName")
        @Expose
        private String businessName;

        @SerializedName("contactNumber")
        @Expose
        private String contactNumber;

        @SerializedName("image")
        @Expose
        private String image;

        /**
         * Latitude and longitude are strings, so Double.parseDouble is needed before use as a
         * coordinate, and it throws on null or non-numeric text.
         */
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

        public String getBusinessName() {
            return businessName;
        }

        public String getContactNumber() {
            return contactNumber;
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

    public static class MemberFioodDeliverAddress {

        @SerializedName("address")
        @Expose
        private String address;

        @SerializedName("addressType")
        @Expose
        private String addressType;

        @SerializedName("gpsAddress")
        @Expose
        private String gpsAddress;

        @SerializedName("latitude")
        @Expose
        private String latitude;

        @SerializedName("longitude")
        @Expose
        private String longitude;

        public String getAddress() {
            return address;
        }

        public String getAddressType() {
            return addressType;
        }

        public String getGpsAddress() {
            return gpsAddress;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }
}
