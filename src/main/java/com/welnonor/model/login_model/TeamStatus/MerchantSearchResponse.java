/*
 * Holds a merchant search reply: a status and a "data" array of Datum hits, each with an address
 * list, contact details, merchant ids and two int status codes. It maps no message field, so any
 * "message" key in the reply is ignored during parsing. Datum matches MerchantList but adds
 * memberUniqueId and drops childMemberCount, so the two cannot be swapped for the same JSON
 * without losing fields.
 */
package com.welnonor.model.login_model.TeamStatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class MerchantSearchResponse {

    /**
     * Null when the reply has no "data" key; an empty array gives an empty list.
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
     * Reuses the package's AddressList for addresses, so both merchant shapes read coordinates and
     * country the same way.
     */
    public static class Datum {

        @SerializedName("addressList")
        @Expose
        private List<AddressList> addressList;

        @SerializedName("email")
        @Expose
        private String email;

        @SerializedName("firstName")
        @Expose
        private String firstName;

        @SerializedName("lastName")
        @Expose
        private String lastName;

        @SerializedName("memberUniqueId")
        @Expose
        private String memberUniqueId;

        @SerializedName("merchantCode")
        @Expose
        private String merchantCode;

        @SerializedName("merchantId")
        @Expose
        private String merchantId;

        @SerializedName("mobile")
        @Expose
        private String mobile;

        @SerializedName("organisation")
        @Expose
        private String organisation;

        @SerializedName("profileImage")
        @Expose
        private String profileImage;

        /**
         * Ints stay 0 when absent, so a 0 here may mean either an explicit value or a missing key.
         */
        @SerializedName("setupStatus")
        @Expose
        private int setupStatus;

        @SerializedName("verifiedByMemberStatus")
        @Expose
        private int verifiedByMemberStatus;

        public List<AddressList> getAddressList() {
            return addressList;
        }

        public String getEmail() {
            return email;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getMemberUniqueId() {
            return memberUniqueId;
        }

        public String getMerchantCode() {
            return merchantCode;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public String getMobile() {
            return mobile;
        }

        public String getOrganisation() {
            return organisation;
        }

        public String getProfileImage() {
            return profileImage;
        }

        public int getSetupStatus() {
            return setupStatus;
        }

        public int getVerifiedByMemberStatus() {
            return verifiedByMemberStatus;
        }
    }
}
