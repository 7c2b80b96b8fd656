/*
 * Holds one member's mpin-related JSON record for Gson, which binds each field to the key named in
 * its @SerializedName. Gson fills the fields by reflection when decoding and reads them when
 * encoding, so the getters and setters are only for the rest of the program. Any key absent from
 * the JSON leaves its field null, because no field has an initializer. Fields typed Object keep
 * whatever shape the JSON value has, while the Integer and String fields make Gson convert or
 * reject the value. No method checks or derives anything: each accessor reads or writes the one
 * field it is named after.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Java supplies the public no-argument one. Gson can create
 * instances through it, and a fresh instance has every field null until a setter or the decoder
 * fills it.
 */
public class MpinModel {

    @SerializedName("accHolderName")
    @Expose
    private Object accHolderName;
    @SerializedName("accNumber")
    @Expose
    private Object accNumber;
    @SerializedName("accType")
    @Expose
    private Object accType;
    @SerializedName("address")
    @Expose
    private Object address;
    @SerializedName("addressLine1")
    @Expose
    private Object addressLine1;
    @SerializedName("addressLine2")
    @Expose
    private Object addressLine2;
    @SerializedName("bankName")
    @Expose
    private Object bankName;
    @SerializedName("branchAddress")
    @Expose
    private Object branchAddress;
    @SerializedName("cardNumber")
    @Expose
    private Object cardNumber;
    @SerializedName("charity")
    @Expose
    private Integer charity;
    @SerializedName("charityId")
    @Expose
    private Object charityId;
    @SerializedName("childMemberCount")
    @Expose
    private Integer childMemberCount;
    @SerializedName("city")
    @Expose
    private Object city;
    @SerializedName("cityId")
    @Expose
    private Integer cityId;
    @SerializedName("country")
    @Expose
    private Integer country;
    @SerializedName("countryCode")
    @Expose
    private Integer countryCode;
    @SerializedName("countryFlag")
    @Expose
    private Object countryFlag;
    @SerializedName("countryName")
    @Expose
    private Object countryName;
    @SerializedName("createdBy")
    @Expose
    private Object createdBy;
    @SerializedName("deviceCountry")
    @Expose
    private Object deviceCountry;
    @SerializedName("deviceId")
    @Expose
    private Integer deviceId;
    @SerializedName("deviceName")
    @Expose
    private Object deviceName;
    @SerializedName("deviceToken")
    @Expose
    private Object deviceToken;
    @SerializedName("deviceType")
    @Expose
    private Object deviceType;
    @SerializedName("deviceUID")
    @Expose
    private Object deviceUID;
    @SerializedName("deviceVerified")
    @Expose
    private Integer deviceVerified;
    @SerializedName("dob")
    @Expose
    private Object dob;
    @SerializedName("documentId")
    @Expose
    private Integer documentId;
    @SerializedName("documentList")
    @Expose
    private Object documentList;
    @SerializedName("email")
    @Expose
    private Object email;
    @SerializedName("emailOtp")
    @Expose
    private Object emailOtp;
    @SerializedName("emailVerification")
    @Expose
    private Integer emailVerification;
    @SerializedName("firstName")
    @Expose
    private Object firstName;
    @SerializedName("gender")
    @Expose
    private Object gender;
    @SerializedName("ifscCode")
    @Expose
    private Object ifscCode;
    @SerializedName("ipAddress")
    @Expose
    private Object ipAddress;
    @SerializedName("lastName")
    @Expose
    private Object lastName;
    @SerializedName("latitude")
    @Expose
    private Object latitude;
    @SerializedName("longitude")
    @Expose
    private Object longitude;
    @SerializedName("memberBankId")
    @Expose
    private Object memberBankId;
    @SerializedName("memberCode")
    @Expose
    private Object memberCode;
    @SerializedName("memberId")
    @Expose
    private Object memberId;
    @SerializedName("memberMpinUniqueId")
    @Expose
    private String memberMpinUniqueId;
    @SerializedName("middleName")
    @Expose
    private Object middleName;
    @SerializedName("mobile")
    @Expose
    private Object mobile;
    @SerializedName("mobileOtp")
    @Expose
    private Object mobileOtp;
    @SerializedName("mobileVerification")
    @Expose
    private Integer mobileVerification;
    @SerializedName("mpin")
    @Expose
    private String mpin;
    @SerializedName("mpinId")
    @Expose
    private Integer mpinId;
    @SerializedName("mpinStatus")
    @Expose
    private Integer mpinStatus;
    @SerializedName("oldmpin")
    @Expose
    private Object oldmpin;
    @SerializedName("organisation")
    @Expose
    private Object organisation;
    @SerializedName("otp")
    @Expose
    private Object otp;
    @SerializedName("panNumber")
    @Expose
    private Object panNumber;
    @SerializedName("parentMember")
    @Expose
    private Object parentMember;
    @SerializedName("password")
    @Expose
    private Object password;
    @SerializedName("pincode")
    @Expose
    private Integer pincode;
    @SerializedName("poauploadStatus")
    @Expose
    private Integer poauploadStatus;
    @SerializedName("poiuploadStatus")
    @Expose
    private Integer poiuploadStatus;
    @SerializedName("postalCode")
    @Expose
    private Integer postalCode;
    @SerializedName("profile")
    @Expose
    private Object profile;
    @SerializedName("profileImageList")
    @Expose
    private Object profileImageList;
    @SerializedName("profileStatus")
    @Expose
    private Integer profileStatus;
    @SerializedName("projectList")
    @Expose
    private Object projectList;
    @SerializedName("reference")
    @Expose
    private Integer reference;
    @SerializedName("referralMember")
    @Expose
    private Object referralMember;
    @SerializedName("setupStatus")
    @Expose
    private Object setupStatus;
    @SerializedName("usertypeId")
    @Expose
    private Integer usertypeId;
    @SerializedName("verificationStatus")
    @Expose
    private Integer verificationStatus;
    @SerializedName("zone")
    @Expose
    private Object zone;
    @SerializedName("zoneId")
    @Expose
    private Integer zoneId;

    /**
     * Getters return the stored reference directly, with no copy and no check, so the result is
     * null until the decoder or the matching setter supplies a value.
     */
    public String getMemberMpinUniqueId() {
        return memberMpinUniqueId;
    }

    /**
     * Setters overwrite the field without validation and accept null. Gson leaves null fields out
     * of its output unless the instance has serializeNulls turned on, so storing null drops the
     * key from the outgoing JSON rather than sending null.
     */
    public void setMemberMpinUniqueId(String memberMpinUniqueId) {
        this.memberMpinUniqueId = memberMpinUniqueId;
    }

    public Integer getReference() {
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

    /**
     * Returns the boxed flag as stored. Test it for null before comparing it with an int, because
     * unboxing a null Integer throws NullPointerException.
     */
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

    /**
     * Holds whatever whole number Gson parsed, or null; no range or digit count is enforced here.
     */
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
     * If the JSON held an object here, this returns the mutable Map that Gson built, shared with
     * the model. Changes made through it appear in the output when the model is encoded again.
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

    public Object getFirstName() {
        return firstName;
    }

    public void setFirstName(Object firstName) {
        this.firstName = firstName;
    }

    public Object getLastName() {
        return lastName;
    }

    public void setLastName(Object lastName) {
        this.lastName = lastName;
    }

    public Object getMiddleName() {
        return middleName;
    }

    public void setMiddleName(Object middleName) {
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

    /**
     * Returns the value exactly as decoded; nothing in this class transforms it before it is
     * stored or encoded.
     */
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

    public Object getGender() {
        return gender;
    }

    public void setGender(Object gender) {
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

    /**
     * Returns the text exactly as decoded or set; no trimming, length check or format check
     * happens here.
     */
    public String getMpin() {
        return mpin;
    }

    public void setMpin(String mpin) {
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

    public Object getMemberId() {
        return memberId;
    }

    /**
     * A numeric id read into this Object field as Double goes back out the same way: 42 decoded
     * and then re-encoded is written as 42.0.
     */
    public void setMemberId(Object memberId) {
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

    /**
     * Unlike most status fields here, setupStatus is Object. A numeric 1 therefore comes back as
     * Double 1.0, and Double.valueOf(1.0).equals(Integer.valueOf(1)) is false, so it has to be
     * compared through Number.
     */
    public Object getSetupStatus() {
        return setupStatus;
    }

    public void setSetupStatus(Object setupStatus) {
        this.setupStatus = setupStatus;
    }

    /**
     * Boxed like the other Integer ids: null when the key was missing, and a fractional value
     * fails the parse.
     */
    public Integer getMpinId() {
        return mpinId;
    }

    public void setMpinId(Integer mpinId) {
        this.mpinId = mpinId;
    }

    public Integer getMpinStatus() {
        return mpinStatus;
    }

    public void setMpinStatus(Integer mpinStatus) {
        this.mpinStatus = mpinStatus;
    }

    public Object getMemberBankId() {
        return memberBankId;
    }

    public void setMemberBankId(Object memberBankId) {
        this.memberBankId = memberBankId;
    }

    /**
     * Returns the same List instance on every call. Edits made to it are visible to later callers
     * and are included when the model is encoded.
     */
    public Object getDocumentList() {
        return documentList;
    }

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

    /**
     * A nested member object arrives as a Map keyed by JSON names, not as another MpinModel,
     * because the field is typed Object.
     */
    public Object getReferralMember() {
        return referralMember;
    }

    public void setReferralMember(Object referralMember) {
        this.referralMember = referralMember;
    }

    public Object getParentMember() {
        return parentMember;
    }

    public void setParentMember(Object parentMember) {
        this.parentMember = parentMember;
    }

    /**
     * The two upload status flags are separate Integer fields bound to the keys poiuploadStatus
     * and poauploadStatus. They are read and set independently, and either may be null while the
     * other holds a value.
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
     * Stores the value as given, including null, which then leaves the key out of encoded JSON
     * unless nulls are serialized.
     */
    public void setPoauploadStatus(Integer poauploadStatus) {
        this.poauploadStatus = poauploadStatus;
    }


}
