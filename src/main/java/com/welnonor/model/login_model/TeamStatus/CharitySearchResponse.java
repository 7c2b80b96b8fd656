/*
 * Holds a search reply listing members, each a Datum with contact details, country, organisation,
 * a child-member count and two integer status codes. Gson builds the list from the "data" array,
 * so the list order is the server's order, and an absent array leaves getData null rather than
 * empty. Callers iterate getData and read each Datum's getters; nothing here filters, sorts or
 * validates entries.
 */
package com.welnonor.model.login_model.TeamStatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CharitySearchResponse {

    /**
     * An empty JSON array yields an empty list, while a missing or null "data" yields null, so
     * callers must check both cases before reading the size.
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

    /**
     * One search hit; ids and codes are strings, while childMemberCount, setupStatus and
     * verificationStatus are ints that stay 0 when their key is missing.
     */
    public static class Datum {

        @SerializedName("childMemberCount")
        @Expose
        private int childMemberCount;

        @SerializedName("countryFlag")
        @Expose
        private String countryFlag;

        @SerializedName("countryName")
        @Expose
        private String countryName;

        @SerializedName("email")
        @Expose
        private String email;

        @SerializedName("firstName")
        @Expose
        private String firstName;

        @SerializedName("lastName")
        @Expose
        private String lastName;

        @SerializedName("memberCode")
        @Expose
        private String memberCode;

        @SerializedName("memberUniqueId")
        @Expose
        private String memberUniqueId;

        @SerializedName("mobile")
        @Expose
        private String mobile;

        @SerializedName("organisation")
        @Expose
        private String organisation;

        /**
         * Mapped from "profile" here, while the merchant types use "profileImage" and the team
         * list uses "profileimage", so each class must keep its own JSON key.
         */
        @SerializedName("profile")
        @Expose
        private String profile;

        @SerializedName("setupStatus")
        @Expose
        private int setupStatus;

        @SerializedName("verificationStatus")
        @Expose
        private int verificationStatus;

        public int getChildMemberCount() {
            return childMemberCount;
        }

        public String getCountryFlag() {
            return countryFlag;
        }

        public String getCountryName() {
            return countryName;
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

        public String getMemberCode() {
            return memberCode;
        }

        public String getMemberUniqueId() {
            return memberUniqueId;
        }

        public String getMobile() {
            return mobile;
        }

        public String getOrganisation() {
            return organisation;
        }

        public String getProfile() {
            return profile;
        }

        public int getSetupStatus() {
            return setupStatus;
        }

        public int getVerificationStatus() {
            return verificationStatus;
        }
    }
}
