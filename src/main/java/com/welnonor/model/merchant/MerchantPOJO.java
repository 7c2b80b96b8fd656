/*
 * Reads a merchant list reply into a status, message and a list of Datum entries, each with a
 * name, merchant ids, organisation, two image fields and a nested list of country-only addresses.
 * Its nested AddressList is a separate type from the one in the TeamStatus package and holds only
 * countryName and countryFlag, so address lines or coordinates in the JSON are dropped here.
 */
package com.welnonor.model.merchant;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class MerchantPOJO {

    /**
     * Null when "data" is missing; an empty array gives an empty list.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("status")
    @Expose
    private String status;

    public List<Datum> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public static class Datum {

        @SerializedName("addressList")
        @Expose
        private List<AddressList> addressList;

        @SerializedName("firstName")
        @Expose
        private String firstName;

        @SerializedName("merchantCode")
        @Expose
        private String merchantCode;

        @SerializedName("merchantId")
        @Expose
        private String merchantId;

        @SerializedName("organisation")
        @Expose
        private String organisation;

        /**
         * Both "profile" and "profileImage" are mapped, and each getter returns only its own key's
         * value; neither falls back to the other when null.
         */
        @SerializedName("profile")
        @Expose
        private String profile;

        @SerializedName("profileImage")
        @Expose
        private String profileImage;

        public List<AddressList> getAddressList() {
            return addressList;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getMerchantCode() {
            return merchantCode;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public String getOrganisation() {
            return organisation;
        }

        public String getProfile() {
            return profile;
        }

        public String getProfileImage() {
            return profileImage;
        }

        /**
         * Static nested, so Gson can create it without an enclosing Datum instance.
         */
        public static class AddressList {

            @SerializedName("countryFlag")
            @Expose
            private String countryFlag;

            @SerializedName("countryName")
            @Expose
            private String countryName;

            public String getCountryFlag() {
                return countryFlag;
            }

            public String getCountryName() {
                return countryName;
            }
        }
    }
}
