/*
 * Binds a member's profile record: names, contact details, address, identity numbers,
 * organisation, zone and verification state. Most values arrive as strings and are returned
 * untouched, so formatting or validation happens in callers. Two fields, countryCode and
 * verifiedByMemberStatus, are ints and read as 0 when their keys are missing, which looks the same
 * as a real zero. Gson fills every field; there are no setters.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileDataNew {

    /**
     * aadhaarNumber and panNumber are held as plain strings with no masking or format check here.
     */
    @SerializedName("aadhaarNumber")
    @Expose
    private String aadhaarNumber;

    @SerializedName("addressLine1")
    @Expose
    private String addressLine1;

    @SerializedName("addressLine2")
    @Expose
    private String addressLine2;

    @SerializedName("charityUniqueId")
    @Expose
    private String charityUniqueId;

    @SerializedName("city")
    @Expose
    private String city;

    /**
     * countryCode is an int, so leading zeros in the number are lost and a non-integer value fails
     * to bind.
     */
    @SerializedName("countryCode")
    @Expose
    private int countryCode;

    @SerializedName("countryFlag")
    @Expose
    private String countryFlag;

    /**
     * dob is raw text; parse it with the reply's format before any age or date arithmetic.
     */
    @SerializedName("dob")
    @Expose
    private String dob;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("firstName")
    @Expose
    private String firstName;

    @SerializedName("gender")
    @Expose
    private String gender;

    @SerializedName("lastName")
    @Expose
    private String lastName;

    @SerializedName("memberCode")
    @Expose
    private String memberCode;

    @SerializedName("middleName")
    @Expose
    private String middleName;

    /**
     * mobile is a string, so leading zeros survive, unlike countryCode.
     */
    @SerializedName("mobile")
    @Expose
    private String mobile;

    @SerializedName("organisation")
    @Expose
    private String organisation;

    @SerializedName("panNumber")
    @Expose
    private String panNumber;

    @SerializedName("pincode")
    @Expose
    private String pincode;

    @SerializedName("profile")
    @Expose
    private String profile;

    /**
     * verifiedByMemberStatus is an int code; a missing key gives 0, so a caller can't tell an
     * absent status from one sent as 0.
     */
    @SerializedName("verifiedByMemberStatus")
    @Expose
    private int verifiedByMemberStatus;

    @SerializedName("zone")
    @Expose
    private String zone;

    public String getAadhaarNumber() {
        return aadhaarNumber;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public String getCharityUniqueId() {
        return charityUniqueId;
    }

    public String getCity() {
        return city;
    }

    public int getCountryCode() {
        return countryCode;
    }

    public String getCountryFlag() {
        return countryFlag;
    }

    public String getDob() {
        return dob;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGender() {
        return gender;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOrganisation() {
        return organisation;
    }

    public String getPanNumber() {
        return panNumber;
    }

    public String getPincode() {
        return pincode;
    }

    public String getProfile() {
        return profile;
    }

    public int getVerifiedByMemberStatus() {
        return verifiedByMemberStatus;
    }

    public String getZone() {
        return zone;
    }
}
