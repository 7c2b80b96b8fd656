/*
 * Holds one member profile record as a flat set of nullable fields that Gson fills from JSON or
 * writes back to JSON, each field bound to the key in its @SerializedName. Fields typed Integer or
 * String are converted to those types, while fields typed Object receive whatever Gson's generic
 * adapter builds for the JSON value, so callers must check the runtime type before casting. Every
 * setter stores its argument as given, null included, and every getter returns the stored
 * reference, so the class enforces no invariants and needs no call order.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so the implicit no-argument one is used and every field starts as
 * null. Gson creates instances through it and then assigns fields directly by reflection,
 * bypassing the setters, so any logic later added to a setter would not run during parsing.
 */
public class BasicProfileData {

    @SerializedName("reference")
    @Expose
    private Integer reference;
    @SerializedName("charity")
    @Expose
    private Integer charity;
    @SerializedName("country")
    @Expose
    private Integer country;
    /**
     * These flags are Integer rather than boolean, so JSON 1 reads as Integer 1 but JSON true
     * makes Gson throw a JsonSyntaxException. An absent key leaves null, and unboxing such a value
     * into an int throws NullPointerException.
     */
    @SerializedName("mobileVerification")
    @Expose
    private Integer mobileVerification;
    @SerializedName("emailVerification")
    @Expose
    private Integer emailVerification;
    @SerializedName("profileStatus")
    @Expose
    private Integer profileStatus;
    /**
     * Gson's integer reading also accepts a quoted number, so both 12345 and "12345" give Integer
     * 12345. A value outside int range, such as 3000000000, makes parsing of the whole object
     * fail.
     */
    @SerializedName("postalCode")
    @Expose
    private Integer postalCode;
    @SerializedName("cityId")
    @Expose
    private Integer cityId;
    @SerializedName("zoneId")
    @Expose
    private Integer zoneId;
    @SerializedName("verificationStatus")
    @Expose
    private Integer verificationStatus;
    @SerializedName("pincode")
    @Expose
    private Integer pincode;
    @SerializedName("usertypeId")
    @Expose
    private Integer usertypeId;
    @SerializedName("countryCode")
    @Expose
    private Integer countryCode;
    @SerializedName("childMemberCount")
    @Expose
    private Integer childMemberCount;
    @SerializedName("documentId")
    @Expose
    private Integer documentId;
    @SerializedName("deviceId")
    @Expose
    private Integer deviceId;
    @SerializedName("deviceVerified")
    @Expose
    private Integer deviceVerified;
    /**
     * As an Object field, latitude gets Double for any JSON number under Gson's default number
     * policy, so 77 arrives as 77.0, while a quoted "12.97" arrives as a String. Read it through
     * Number or String.valueOf rather than a fixed cast.
     */
    @SerializedName("latitude")
    @Expose
    private Object latitude;
    @SerializedName("longitude")
    @Expose
    private Object longitude;
    /**
     * A JSON object stored here arrives as a Map (Gson's LinkedTreeMap) keyed by the JSON names,
     * and a JSON array arrives as a List. JSON null or an absent key leaves null.
     */
    @SerializedName("address")
    @Expose
    private Object address;
    @SerializedName("memberCode")
    @Expose
    private Object memberCode;
    /**
     * Gson's String adapter also accepts JSON numbers and booleans and keeps their text, so a
     * numeric 5 in the payload becomes "5" rather than failing.
     */
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("middleName")
    @Expose
    private String middleName;
    @SerializedName("email")
    @Expose
    private Object email;
    @SerializedName("mobile")
    @Expose
    private Object mobile;
    @SerializedName("password")
    @Expose
    private Object password;
    @SerializedName("organisation")
    @Expose
    private Object organisation;
    @SerializedName("emailOtp")
    @Expose
    private Object emailOtp;
    @SerializedName("mobileOtp")
    @Expose
    private Object mobileOtp;
    @SerializedName("dob")
    @Expose
    private Object dob;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("profile")
    @Expose
    private Object profile;
    @SerializedName("countryName")
    @Expose
    private Object countryName;
    @SerializedName("bankName")
    @Expose
    private Object bankName;
    @SerializedName("accHolderName")
    @Expose
    private Object accHolderName;
    @SerializedName("accNumber")
    @Expose
    private Object accNumber;
    @SerializedName("ifscCode")
    @Expose
    private Object ifscCode;
    @SerializedName("accType")
    @Expose
    private Object accType;
    @SerializedName("branchAddress")
    @Expose
    private Object branchAddress;
    @SerializedName("panNumber")
    @Expose
    private Object panNumber;
    @SerializedName("addressLine1")
    @Expose
    private Object addressLine1;
    @SerializedName("otp")
    @Expose
    private Object otp;
    @SerializedName("deviceUID")
    @Expose
    private Object deviceUID;
    /**
     * With Gson's default settings, null fields are left out of the output, so an instance with
     * only mpin and oldmpin set serializes to a JSON object with just those two keys.
     * serializeNulls() on the builder would write every key instead.
     */
    @SerializedName("mpin")
    @Expose
    private Object mpin;
    @SerializedName("oldmpin")
    @Expose
    private Object oldmpin;
    @SerializedName("charityId")
    @Expose
    private Object charityId;
    @SerializedName("addressLine2")
    @Expose
    private Object addressLine2;
    @SerializedName("countryFlag")
    @Expose
    private Object countryFlag;
    @SerializedName("city")
    @Expose
    private Object city;
    @SerializedName("zone")
    @Expose
    private Object zone;
    /**
     * memberId is a String while most other identifiers here are Integer, so a numeric JSON id is
     * kept as its text and needs explicit conversion before it is compared with an Integer id.
     */
    @SerializedName("memberId")
    @Expose
    private String memberId;
    @SerializedName("ipAddress")
    @Expose
    private Object ipAddress;
    @SerializedName("createdBy")
    @Expose
    private Object createdBy;
    @SerializedName("cardNumber")
    @Expose
    private Object cardNumber;
    @SerializedName("deviceName")
    @Expose
    private Object deviceName;
    @SerializedName("deviceToken")
    @Expose
    private Object deviceToken;
    @SerializedName("deviceType")
    @Expose
    private Object deviceType;
    @SerializedName("deviceCountry")
    @Expose
    private Object deviceCountry;
    @SerializedName("setupStatus")
    @Expose
    private Object setupStatus;
    @SerializedName("mpinId")
    @Expose
    private Object mpinId;
    @SerializedName("mpinStatus")
    @Expose
    private Object mpinStatus;
    @SerializedName("memberBankId")
    @Expose
    private Object memberBankId;
    /**
     * These list fields are typed Object, so a JSON array comes back as a List whose object
     * elements are Maps and whose numbers are Doubles, not typed model instances. Casting the
     * value to a list of a model type compiles only as an unchecked cast and then fails with
     * ClassCastException when an element is used.
     */
    @SerializedName("documentList")
    @Expose
    private Object documentList;
    @SerializedName("profileImageList")
    @Expose
    private Object profileImageList;
    @SerializedName("projectList")
    @Expose
    private Object projectList;
    /**
     * A nested JSON object here arrives as a Map, not as another BasicProfileData, so its fields
     * must be read by their JSON key strings.
     */
    @SerializedName("referralMember")
    @Expose
    private Object referralMember;
    @SerializedName("parentMember")
    @Expose
    private Object parentMember;

    /**
     * Like the other Integer fields, these two statuses are null when the key is missing, so
     * compare them with Integer.valueOf or equals rather than unboxing them first.
     */
    @SerializedName("poiuploadStatus")
    @Expose
    private Integer poiuploadStatus;

    @SerializedName("poauploadStatus")
    @Expose
    private Integer poauploadStatus;



    /*Getter and Setter Methods*/

    public Integer getReference() {
        // The Integer getters return the boxed field directly, so a caller that assigns the result
        // to an int gets a NullPointerException whenever the key was absent.
        return reference;
    }

    public void setReference(Integer reference) {
        this.reference = reference;
    }

    public Integer getCharity() {
        return charity;
    }

    public void setCharity(Integer charity) {
        this.charity = charity;
    }

    public Integer getCountry() {
        return country;
    }

    public void setCountry(Integer country) {
        this.country = country;
    }

    public Integer getMobileVerification() {
        return mobileVerification;
    }

    public void setMobileVerification(Integer mobileVerification) {
        this.mobileVerification = mobileVerification;
    }

    public Integer getEmailVerification() {
        return emailVerification;
    }

    public void setEmailVerification(Integer emailVerification) {
        this.emailVerification = emailVerification;
    }

    public Integer getProfileStatus() {
        return profileStatus;
    }

    public void setProfileStatus(Integer profileStatus) {
        this.profileStatus = profileStatus;
    }

    public Integer getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(Integer postalCode) {
        this.postalCode = postalCode;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public Integer getZoneId() {
        return zoneId;
    }

    public void setZoneId(Integer zoneId) {
        this.zoneId = zoneId;
    }

    public Integer getVerificationStatus() {
        return verificationStatus;
    }

    public void setVerificationStatus(Integer verificationStatus) {
        this.verificationStatus = verificationStatus;
    }

    public Integer getPincode() {
        return pincode;
    }

    public void setPincode(Integer pincode) {
        this.pincode = pincode;
    }

    public Integer getUsertypeId() {
        return usertypeId;
    }

    public void setUsertypeId(Integer usertypeId) {
        this.usertypeId = usertypeId;
    }

    public Integer getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(Integer countryCode) {
        this.countryCode = countryCode;
    }

    public Integer getChildMemberCount() {
        return childMemberCount;
    }

    public void setChildMemberCount(Integer childMemberCount) {
        this.childMemberCount = childMemberCount;
    }

    public Integer getDocumentId() {
        return documentId;
    }

    public void setDocumentId(Integer documentId) {
        this.documentId = documentId;
    }

    public Integer getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Integer deviceId) {
        this.deviceId = deviceId;
    }

    public Integer getDeviceVerified() {
        return deviceVerified;
    }

    public void setDeviceVerified(Integer deviceVerified) {
        this.deviceVerified = deviceVerified;
    }

    /**
     * The returned Object has whatever type Gson created for the JSON value, for example Double
     * 12.97 or String "12.97", so callers should branch on instanceof before converting it.
     */
    public Object getLatitude() {
        return latitude;
    }

    public void setLatitude(Object latitude) {
        this.latitude = latitude;
    }

    public Object getLongitude() {
        return longitude;
    }

    public void setLongitude(Object longitude) {
        this.longitude = longitude;
    }

    /**
     * When address holds a Map, the same Map instance is returned without copying, so changing its
     * entries changes this profile and any JSON written from it later.
     */
    public Object getAddress() {
        return address;
    }

    public void setAddress(Object address) {
        this.address = address;
    }

    public Object getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(Object memberCode) {
        this.memberCode = memberCode;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public Object getEmail() {
        return email;
    }

    public void setEmail(Object email) {
        this.email = email;
    }

    public Object getMobile() {
        return mobile;
    }

    public void setMobile(Object mobile) {
        this.mobile = mobile;
    }

    public Object getPassword() {
        return password;
    }

    public void setPassword(Object password) {
        this.password = password;
    }

    public Object getOrganisation() {
        return organisation;
    }

    public void setOrganisation(Object organisation) {
        this.organisation = organisation;
    }

    public Object getEmailOtp() {
        return emailOtp;
    }

    public void setEmailOtp(Object emailOtp) {
        this.emailOtp = emailOtp;
    }

    public Object getMobileOtp() {
        return mobileOtp;
    }

    public void setMobileOtp(Object mobileOtp) {
        this.mobileOtp = mobileOtp;
    }

    public Object getDob() {
        return dob;
    }

    public void setDob(Object dob) {
        this.dob = dob;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public Object getProfile() {
        return profile;
    }

    public void setProfile(Object profile) {
        this.profile = profile;
    }

    public Object getCountryName() {
        return countryName;
    }

    public void setCountryName(Object countryName) {
        this.countryName = countryName;
    }

    public Object getBankName() {
        return bankName;
    }

    public void setBankName(Object bankName) {
        this.bankName = bankName;
    }

    public Object getAccHolderName() {
        return accHolderName;
    }

    public void setAccHolderName(Object accHolderName) {
        this.accHolderName = accHolderName;
    }

    public Object getAccNumber() {
        return accNumber;
    }

    public void setAccNumber(Object accNumber) {
        this.accNumber = accNumber;
    }

    public Object getIfscCode() {
        return ifscCode;
    }

    public void setIfscCode(Object ifscCode) {
        this.ifscCode = ifscCode;
    }

    public Object getAccType() {
        return accType;
    }

    public void setAccType(Object accType) {
        this.accType = accType;
    }

    public Object getBranchAddress() {
        return branchAddress;
    }

    public void setBranchAddress(Object branchAddress) {
        this.branchAddress = branchAddress;
    }

    public Object getPanNumber() {
        return panNumber;
    }

    public void setPanNumber(Object panNumber) {
        this.panNumber = panNumber;
    }

    public Object getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(Object addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public Object getOtp() {
        return otp;
    }

    public void setOtp(Object otp) {
        this.otp = otp;
    }

    public Object getDeviceUID() {
        return deviceUID;
    }

    public void setDeviceUID(Object deviceUID) {
        this.deviceUID = deviceUID;
    }

    public Object getMpin() {
        return mpin;
    }

    public void setMpin(Object mpin) {
        this.mpin = mpin;
    }

    public Object getOldmpin() {
        return oldmpin;
    }

    public void setOldmpin(Object oldmpin) {
        this.oldmpin = oldmpin;
    }

    public Object getCharityId() {
        return charityId;
    }

    public void setCharityId(Object charityId) {
        this.charityId = charityId;
    }

    public Object getAddressLine2() {
        return addressLine2;
    }

    public void setAddressLine2(Object addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public Object getCountryFlag() {
        return countryFlag;
    }

    public void setCountryFlag(Object countryFlag) {
        this.countryFlag = countryFlag;
    }

    public Object getCity() {
        return city;
    }

    public void setCity(Object city) {
        this.city = city;
    }

    public Object getZone() {
        return zone;
    }

    public void setZone(Object zone) {
        this.zone = zone;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public Object getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(Object ipAddress) {
        this.ipAddress = ipAddress;
    }

    public Object getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Object createdBy) {
        this.createdBy = createdBy;
    }

    public Object getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(Object cardNumber) {
        this.cardNumber = cardNumber;
    }

    public Object getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(Object deviceName) {
        this.deviceName = deviceName;
    }

    public Object getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(Object deviceToken) {
        this.deviceToken = deviceToken;
    }

    public Object getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(Object deviceType) {
        this.deviceType = deviceType;
    }

    public Object getDeviceCountry() {
        return deviceCountry;
    }

    public void setDeviceCountry(Object deviceCountry) {
        this.deviceCountry = deviceCountry;
    }

    public Object getSetupStatus() {
        return setupStatus;
    }

    public void setSetupStatus(Object setupStatus) {
        this.setupStatus = setupStatus;
    }

    public Object getMpinId() {
        return mpinId;
    }

    public void setMpinId(Object mpinId) {
        this.mpinId = mpinId;
    }

    public Object getMpinStatus() {
        return mpinStatus;
    }

    public void setMpinStatus(Object mpinStatus) {
        this.mpinStatus = mpinStatus;
    }

    public Object getMemberBankId() {
        return memberBankId;
    }

    public void setMemberBankId(Object memberBankId) {
        this.memberBankId = memberBankId;
    }

    /**
     * The stored List is returned without copying, so adding or removing elements through the
     * result changes this instance.
     */
    public Object getDocumentList() {
        return documentList;
    }

    /**
     * The caller's object is stored as is, so later changes the caller makes to it show up here
     * and in any later serialization.
     */
    public void setDocumentList(Object documentList) {
        this.documentList = documentList;
    }

    public Object getProfileImageList() {
        return profileImageList;
    }

    public void setProfileImageList(Object profileImageList) {
        this.profileImageList = profileImageList;
    }

    public Object getProjectList() {
        return projectList;
    }

    public void setProjectList(Object projectList) {
        this.projectList = projectList;
    }

    public Object getReferralMember() {
        return referralMember;
    }

    public void setReferralMember(Object referralMember) {
        this.referralMember = referralMember;
    }

    /**
     * When parentMember holds a Map, the returned reference is shared with this object, so edits
     * made through it persist on this instance.
     */
    public Object getParentMember() {
        return parentMember;
    }

    public void setParentMember(Object parentMember) {
        this.parentMember = parentMember;
    }


    /**
     * This returns null if poiuploadStatus was missing from the JSON or never set, so check for
     * null before unboxing.
     */
    public Integer getPoiuploadStatus() {
        return poiuploadStatus;
    }

    public void setPoiuploadStatus(Integer poiuploadStatus) {
        this.poiuploadStatus = poiuploadStatus;
    }

    public Integer getPoauploadStatus() {
        return poauploadStatus;
    }

    /**
     * No range check is made, so any Integer, including null or a negative value, is stored and
     * later serialized as given.
     */
    public void setPoauploadStatus(Integer poauploadStatus) {
        this.poauploadStatus = poauploadStatus;
    }
}
