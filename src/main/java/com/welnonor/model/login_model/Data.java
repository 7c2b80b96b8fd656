/*
 * Holds the member profile returned in a login response, as Gson reads it from JSON: identity,
 * contact, device, country and verification fields plus two map keys. There are no setters, so
 * every value comes from deserialization. Fields typed Object take whatever JSON shape arrives.
 * Fields typed int read a missing key as 0, while boxed and String fields read it as null.
 */
package com.welnonor.model.login_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("country")
    @Expose
    private String country;

    /**
     * This is a boxed Integer, so getCountryCode() returns null when the key is missing, and
     * unboxing it to int then throws NullPointerException.
     */
    @SerializedName("countryCode")
    @Expose
    private Integer countryCode;

    /**
     * Typed Object, so Gson picks the Java type from the JSON. A string gives String, a number
     * gives Double, an object gives a map, an array gives a List and null gives null.
     */
    @SerializedName("countryFlag")
    @Expose
    private Object countryFlag;

    @SerializedName("countryName")
    @Expose
    private String countryName;

    @SerializedName("deviceToken")
    @Expose
    private String deviceToken;

    @SerializedName("deviceType")
    @Expose
    private String deviceType;

    @SerializedName("deviceUID")
    @Expose
    private String deviceUID;

    /**
     * Primitive int flags such as deviceVerified read 0 when absent, the same as an explicit 0, so
     * a missing flag cannot be told from a reported 0.
     */
    @SerializedName("deviceVerified")
    @Expose
    private int deviceVerified;

    /**
     * dob, memberMpinUniqueId, mpin and mpinStatus are typed Object like countryFlag, so their
     * runtime type must be checked before casting.
     */
    @SerializedName("dob")
    @Expose
    private Object dob;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("emailVerification")
    @Expose
    private int emailVerification;

    @SerializedName("firstName")
    @Expose
    private String firstName;

    @SerializedName("google_map_key")
    @Expose
    private String google_map_key;

    @SerializedName("ipAddress")
    @Expose
    private String ipAddress;

    @SerializedName("lastName")
    @Expose
    private String lastName;

    @SerializedName("memberCode")
    @Expose
    private String memberCode;

    @SerializedName("memberDeviceUniqueId")
    @Expose
    private String memberDeviceUniqueId;

    @SerializedName("memberId")
    @Expose
    private String memberId;

    @SerializedName("memberMpinUniqueId")
    @Expose
    private Object memberMpinUniqueId;

    @SerializedName("memberUniqueId")
    @Expose
    private String memberUniqueId;

    @SerializedName("middleName")
    @Expose
    private String middleName;

    @SerializedName("mobile")
    @Expose
    private String mobile;

    @SerializedName("mobileVerification")
    @Expose
    private int mobileVerification;

    @SerializedName("mpin")
    @Expose
    private Object mpin;

    @SerializedName("mpinStatus")
    @Expose
    private Object mpinStatus;

    @SerializedName("non_restricted_google_maps_key")
    @Expose
    private String non_restricted_google_maps_key;

    @SerializedName("profile")
    @Expose
    private String profile;

    /**
     * setupStatus and verificationStatus are ints, so a JSON number with a fraction, such as 1.5,
     * makes Gson throw rather than truncate.
     */
    @SerializedName("setupStatus")
    @Expose
    private int setupStatus;

    @SerializedName("usertypeId")
    @Expose
    private String usertypeId;

    @SerializedName("verificationStatus")
    @Expose
    private int verificationStatus;

    public String getCountry() {
        return country;
    }

    public Integer getCountryCode() {
        return countryCode;
    }

    public Object getCountryFlag() {
        return countryFlag;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceUID() {
        return deviceUID;
    }

    public int getDeviceVerified() {
        return deviceVerified;
    }

    public Object getDob() {
        return dob;
    }

    public String getEmail() {
        return email;
    }

    public int getEmailVerification() {
        return emailVerification;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGoogle_map_key() {
        return google_map_key;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public String getMemberDeviceUniqueId() {
        return memberDeviceUniqueId;
    }

    public String getMemberId() {
        return memberId;
    }

    public Object getMemberMpinUniqueId() {
        return memberMpinUniqueId;
    }

    public String getMemberUniqueId() {
        return memberUniqueId;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getMobile() {
        return mobile;
    }

    public int getMobileVerification() {
        return mobileVerification;
    }

    public Object getMpin() {
        return mpin;
    }

    public Object getMpinStatus() {
        return mpinStatus;
    }

    public String getNon_restricted_google_maps_key() {
        return non_restricted_google_maps_key;
    }

    public String getProfile() {
        return profile;
    }

    public int getSetupStatus() {
        return setupStatus;
    }

    public String getUsertypeId() {
        return usertypeId;
    }

    public int getVerificationStatus() {
        return verificationStatus;
    }
}
