/*
 * Holds the parsed form of a JSON reply that has status fields at the top and a nested data
 * object, with Gson matching each JSON key to the field named in its SerializedName annotation. A
 * caller parses the reply into MerchantDetailResponse, reads the top-level fields, then calls
 * getData to reach the nested Data instance with its profile strings, numeric flags, lists and
 * nested objects. No value is checked, converted or derived: each accessor only reads or writes
 * its field. Any key missing from the JSON leaves its field null. Fields typed Object take
 * whatever JSON shape arrives, so callers must test the runtime type before casting.
 */
package com.welnonor.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson fills the fields by reflection, not through the setters, so the setters only matter for
 * code that builds or edits an instance by hand.
 */
public class MerchantDetailResponse {

    /**
     * Null when the reply has no data key or sends data as JSON null, so callers must check
     * getData() before using it.
     */
    @SerializedName("data")
    @Expose
    private Data data;
    /**
     * status, code, timestamp and httpstatus are typed String, so Gson also accepts JSON numbers
     * here and stores their text; for example, a code sent as 200 is read back as the string 200.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Kept as plain text: nothing parses it into a date or time, and a numeric timestamp is kept
     * as its digits.
     */
    @SerializedName("timestamp")
    @Expose
    private String timestamp;
    @SerializedName("httpstatus")
    @Expose
    private String httpstatus;
    /**
     * Typed Object, so Gson picks the Java type from the JSON token. A string becomes String, a
     * number becomes Double, an object becomes a Map and an array becomes a List.
     */
    @SerializedName("messageDetail")
    @Expose
    private Object messageDetail;

    /**
     * Accessors in this class do no checks, so a null passed to a setter is stored as is. With
     * Gson's default settings a null field is then left out when the object is written back to
     * JSON.
     */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getHttpstatus() {
        return httpstatus;
    }

    public void setHttpstatus(String httpstatus) {
        this.httpstatus = httpstatus;
    }

    public Object getMessageDetail() {
        return messageDetail;
    }

    public void setMessageDetail(Object messageDetail) {
        this.messageDetail = messageDetail;
    }

    /**
     * Returns the stored Data reference itself, so a change made through it is seen by every
     * holder of this response.
     */
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * This is a non-static inner class, so Java code that creates one needs an enclosing response,
     * as in response.new Data(). It follows the same rule as the outer class: an absent key leaves
     * its field null.
     */
    public class Data {

        /**
         * Object-typed, so with Gson's default number handling a numeric distance such as 3
         * arrives as the Double 3.0, while a quoted value arrives as a String. Callers must check
         * with instanceof before casting.
         */
        @SerializedName("distance")
        @Expose
        private Object distance;

        @SerializedName("isocode")
        @Expose
        private Object isocode;

        /**
         * firstName, middleName and lastName are filled independently and any may be null or
         * empty. Code that joins them into one name has to skip the missing parts itself.
         */
        @SerializedName("firstName")
        @Expose
        private String firstName;
        @SerializedName("middleName")
        @Expose
        private String middleName;
        @SerializedName("lastName")
        @Expose
        private String lastName;
        /**
         * Object rather than String, so an identifier sent as a number and one sent as text give
         * different Java types from the same key.
         */
        @SerializedName("merchantCode")
        @Expose
        private Object merchantCode;
        @SerializedName("memberCode")
        @Expose
        private Object memberCode;
        @SerializedName("category")
        @Expose
        private Object category;
        @SerializedName("gender")
        @Expose
        private Object gender;
        @SerializedName("email")
        @Expose
        private String email;
        /**
         * Kept as String, so leading zeros and a leading plus sign come through parsing unchanged,
         * unlike the Integer fields further down.
         */
        @SerializedName("mobile")
        @Expose
        private String mobile;
        @SerializedName("image")
        @Expose
        private Object image;
        @SerializedName("memberId")
        @Expose
        private Object memberId;
        @SerializedName("merchantId")
        @Expose
        private Object merchantId;
        @SerializedName("otp")
        @Expose
        private Object otp;
        @SerializedName("searchFor")
        @Expose
        private Object searchFor;
        @SerializedName("loggedInId")
        @Expose
        private Object loggedInId;
        @SerializedName("timezone")
        @Expose
        private Object timezone;
        /**
         * Typed String, unlike image above, which is Object. The two keys are read separately and
         * neither falls back to the other.
         */
        @SerializedName("profileImage")
        @Expose
        private String profileImage;
        @SerializedName("ipAddress")
        @Expose
        private Object ipAddress;
        @SerializedName("countryName")
        @Expose
        private Object countryName;
        @SerializedName("countryFlag")
        @Expose
        private Object countryFlag;
        @SerializedName("createdBy")
        @Expose
        private Object createdBy;
        @SerializedName("organisation")
        @Expose
        private String organisation;
        /**
         * latitude and longitude are Object, so coordinates sent as numbers become Double and
         * coordinates sent as strings stay String. Code doing arithmetic on them must handle both
         * cases.
         */
        @SerializedName("latitude")
        @Expose
        private Object latitude;
        @SerializedName("longitude")
        @Expose
        private Object longitude;
        @SerializedName("mpin")
        @Expose
        private Object mpin;
        @SerializedName("oldmpin")
        @Expose
        private Object oldmpin;
        @SerializedName("speciality")
        @Expose
        private String speciality;
        @SerializedName("deviceUID")
        @Expose
        private Object deviceUID;
        /**
         * Nothing parses dates here: whatever the reply sends under updatedDate, or under
         * createdDate further down, is stored as the raw Gson value, such as a String or a Double.
         */
        @SerializedName("updatedDate")
        @Expose
        private Object updatedDate;
        @SerializedName("bannerImage")
        @Expose
        private Object bannerImage;
        @SerializedName("mobileOtp")
        @Expose
        private Object mobileOtp;
        @SerializedName("address")
        @Expose
        private Object address;
        @SerializedName("emailOtp")
        @Expose
        private Object emailOtp;
        @SerializedName("currency")
        @Expose
        private Object currency;
        @SerializedName("comment")
        @Expose
        private Object comment;
        @SerializedName("city")
        @Expose
        private Object city;
        @SerializedName("zone")
        @Expose
        private Object zone;
        /**
         * Stored as the string sent; no format or length is checked.
         */
        @SerializedName("gst")
        @Expose
        private String gst;
        @SerializedName("password")
        @Expose
        private Object password;
        @SerializedName("deviceCountry")
        @Expose
        private Object deviceCountry;
        @SerializedName("deviceName")
        @Expose
        private Object deviceName;
        @SerializedName("deviceToken")
        @Expose
        private Object deviceToken;
        @SerializedName("deviceType")
        @Expose
        private Object deviceType;
        @SerializedName("mpinId")
        @Expose
        private Object mpinId;
        @SerializedName("country")
        @Expose
        private Object country;
        @SerializedName("docId")
        @Expose
        private Object docId;
        /**
         * Typed Object, not Integer, so a count such as 3 is read as the Double 3.0. It needs a
         * conversion such as ((Number) value).intValue() before any integer use.
         */
        @SerializedName("childMemberCount")
        @Expose
        private Object childMemberCount;
        @SerializedName("countryCode")
        @Expose
        private Object countryCode;
        /**
         * The Integer fields from here on use Gson's integer reading. A whole JSON number such as
         * 1 is stored as 1, and a quoted number such as "1" is also accepted. A fractional value
         * such as 1.5, or one beyond int range, makes the whole parse fail with a
         * JsonSyntaxException.
         */
        @SerializedName("emailVerification")
        @Expose
        private Integer emailVerification;
        @SerializedName("mobileVerification")
        @Expose
        private Integer mobileVerification;
        @SerializedName("setupStatus")
        @Expose
        private Integer setupStatus;
        @SerializedName("verifiedByMemberStatus")
        @Expose
        private Integer verifiedByMemberStatus;
        /**
         * billingSw through couponCentre are plain Integer values. Nothing here limits them to
         * particular numbers, so any whole value in int range is stored as sent.
         */
        @SerializedName("billingSw")
        @Expose
        private Integer billingSw;
        @SerializedName("grpCash")
        @Expose
        private Integer grpCash;
        @SerializedName("globalMall")
        @Expose
        private Integer globalMall;
        @SerializedName("homeDelivery")
        @Expose
        private Integer homeDelivery;
        @SerializedName("couponCentre")
        @Expose
        private Integer couponCentre;
        @SerializedName("merchantRatingId")
        @Expose
        private Object merchantRatingId;
        @SerializedName("deviceId")
        @Expose
        private Object deviceId;
        @SerializedName("deviceVerified")
        @Expose
        private Object deviceVerified;
        /**
         * Held as Integer, so a value sent as the string "012345" is stored as 12345, and the
         * leading zero cannot be recovered from this field.
         */
        @SerializedName("pincode")
        @Expose
        private Integer pincode;
        @SerializedName("usertypeId")
        @Expose
        private Integer usertypeId;
        @SerializedName("verificationStatus")
        @Expose
        private Integer verificationStatus;
        /**
         * Gson gives each element its own runtime type: strings stay String and numbers become
         * Double. The explicit null initializer matches the default, so an absent key leaves the
         * list null rather than empty, and callers must check before iterating.
         */
        @SerializedName("keyword")
        @Expose
        private List<Object> keyword = null;
        /**
         * openingTime and closingTime keep the raw strings from the reply. No format is checked,
         * so comparing them as times means the caller must parse them first.
         */
        @SerializedName("openingTime")
        @Expose
        private String openingTime;
        @SerializedName("closingTime")
        @Expose
        private String closingTime;
        @SerializedName("createdDate")
        @Expose
        private Object createdDate;
        /**
         * A value such as 12.5 is stored as sent, and a whole number such as 10 becomes 10.0. It
         * is null when absent, so unboxing it into a double without a check throws
         * NullPointerException.
         */
        @SerializedName("agreedPercentage")
        @Expose
        private Double agreedPercentage;
        /**
         * Typed Integer, unlike the Object-typed ratingByMember below, so a fractional rating such
         * as 4.5 fails the parse here instead of being stored.
         */
        @SerializedName("rating")
        @Expose
        private Integer rating;
        /**
         * Gson reads the element type RatingList from the generic field declaration, so each array
         * element is built as a RatingList object rather than a map.
         */
        @SerializedName("ratingList")
        @Expose
        private List<RatingList> ratingList = null;
        @SerializedName("businessFileList")
        @Expose
        private Object businessFileList;
        /**
         * Each element is read as a String, so a numeric element is kept as its text, while a JSON
         * object inside this array makes the parse fail.
         */
        @SerializedName("propertyImageList")
        @Expose
        private List<String> propertyImageList = null;
        /**
         * The JSON key keeps its own spelling, bussinessCategory. Renaming the Java field does no
         * harm, but changing the SerializedName value would stop this list from being filled.
         */
        @SerializedName("bussinessCategory")
        @Expose
        private List<BussinessCategory> bussinessCategory = null;
        @SerializedName("document")
        @Expose
        private List<Document> document = null;
        /**
         * Reuses the BussinessCategory type for a single object, so one class shape must fit both
         * the elements of bussinessCategory above and this one value.
         */
        @SerializedName("businessType")
        @Expose
        private BussinessCategory businessType;
        /**
         * Filled from the addressList key, separately from the Object-typed address field above;
         * nothing keeps the two in step.
         */
        @SerializedName("addressList")
        @Expose
        private List<AddressList> addressList = null;
        /**
         * Single nested Destination object; null when the key is absent or sent as JSON null.
         */
        @SerializedName("destination")
        @Expose
        private Destination destination;
        /**
         * Read from a different key than businessType, and nothing here checks that this number
         * matches the nested object.
         */
        @SerializedName("businessTypeID")
        @Expose
        private Integer businessTypeID;
        @SerializedName("mpinStatus")
        @Expose
        private Integer mpinStatus;

        /**
         * ratingByMember and referralMember are Object, so a nested JSON object here arrives as a
         * Map keyed by the JSON field names, not as a typed class.
         */
        @SerializedName("ratingByMember")
        @Expose
        private Object ratingByMember;

        @SerializedName("referralMember")
        @Expose
        private Object referralMember;

        /**
         * Getters return exactly what was parsed, including null for absent keys; no defaults are
         * put in its place.
         */
        public Object getDistance() {
            return distance;
        }

        public void setDistance(Object distance) {
            this.distance = distance;
        }

        public String getFirstName() {
            return firstName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public String getMiddleName() {
            return middleName;
        }

        public void setMiddleName(String middleName) {
            this.middleName = middleName;
        }

        public String getLastName() {
            return lastName;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public Object getMerchantCode() {
            return merchantCode;
        }

        public void setMerchantCode(Object merchantCode) {
            this.merchantCode = merchantCode;
        }

        public Object getMemberCode() {
            return memberCode;
        }

        public void setMemberCode(Object memberCode) {
            this.memberCode = memberCode;
        }

        public Object getCategory() {
            return category;
        }

        public void setCategory(Object category) {
            this.category = category;
        }

        public Object getGender() {
            return gender;
        }

        public void setGender(Object gender) {
            this.gender = gender;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public Object getImage() {
            return image;
        }

        public void setImage(Object image) {
            this.image = image;
        }

        public Object getMemberId() {
            return memberId;
        }

        public void setMemberId(Object memberId) {
            this.memberId = memberId;
        }

        public Object getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(Object merchantId) {
            this.merchantId = merchantId;
        }

        public Object getOtp() {
            return otp;
        }

        public void setOtp(Object otp) {
            this.otp = otp;
        }

        public Object getSearchFor() {
            return searchFor;
        }

        public void setSearchFor(Object searchFor) {
            this.searchFor = searchFor;
        }

        public Object getLoggedInId() {
            return loggedInId;
        }

        public void setLoggedInId(Object loggedInId) {
            this.loggedInId = loggedInId;
        }

        public Object getTimezone() {
            return timezone;
        }

        public void setTimezone(Object timezone) {
            this.timezone = timezone;
        }

        public String getProfileImage() {
            return profileImage;
        }

        public void setProfileImage(String profileImage) {
            this.profileImage = profileImage;
        }

        public Object getIpAddress() {
            return ipAddress;
        }

        public void setIpAddress(Object ipAddress) {
            this.ipAddress = ipAddress;
        }

        public Object getCountryName() {
            return countryName;
        }

        public void setCountryName(Object countryName) {
            this.countryName = countryName;
        }

        public Object getCountryFlag() {
            return countryFlag;
        }

        public void setCountryFlag(Object countryFlag) {
            this.countryFlag = countryFlag;
        }

        public Object getCreatedBy() {
            return createdBy;
        }

        public void setCreatedBy(Object createdBy) {
            this.createdBy = createdBy;
        }

        public String getOrganisation() {
            return organisation;
        }

        public void setOrganisation(String organisation) {
            this.organisation = organisation;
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

        public String getSpeciality() {
            return speciality;
        }

        public void setSpeciality(String speciality) {
            this.speciality = speciality;
        }

        public Object getDeviceUID() {
            return deviceUID;
        }

        public void setDeviceUID(Object deviceUID) {
            this.deviceUID = deviceUID;
        }

        public Object getUpdatedDate() {
            return updatedDate;
        }

        public void setUpdatedDate(Object updatedDate) {
            this.updatedDate = updatedDate;
        }

        public Object getBannerImage() {
            return bannerImage;
        }

        public void setBannerImage(Object bannerImage) {
            this.bannerImage = bannerImage;
        }

        public Object getMobileOtp() {
            return mobileOtp;
        }

        public void setMobileOtp(Object mobileOtp) {
            this.mobileOtp = mobileOtp;
        }

        public Object getAddress() {
            return address;
        }

        public void setAddress(Object address) {
            this.address = address;
        }

        public Object getEmailOtp() {
            return emailOtp;
        }

        public void setEmailOtp(Object emailOtp) {
            this.emailOtp = emailOtp;
        }

        public Object getCurrency() {
            return currency;
        }

        public void setCurrency(Object currency) {
            this.currency = currency;
        }

        public Object getComment() {
            return comment;
        }

        public void setComment(Object comment) {
            this.comment = comment;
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

        public String getGst() {
            return gst;
        }

        public void setGst(String gst) {
            this.gst = gst;
        }

        public Object getPassword() {
            return password;
        }

        public void setPassword(Object password) {
            this.password = password;
        }

        public Object getDeviceCountry() {
            return deviceCountry;
        }

        public void setDeviceCountry(Object deviceCountry) {
            this.deviceCountry = deviceCountry;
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

        public Object getMpinId() {
            return mpinId;
        }

        public void setMpinId(Object mpinId) {
            this.mpinId = mpinId;
        }

        public Object getCountry() {
            return country;
        }

        public void setCountry(Object country) {
            this.country = country;
        }

        public Object getDocId() {
            return docId;
        }

        public void setDocId(Object docId) {
            this.docId = docId;
        }

        public Object getChildMemberCount() {
            return childMemberCount;
        }

        public void setChildMemberCount(Object childMemberCount) {
            this.childMemberCount = childMemberCount;
        }

        public Object getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(Object countryCode) {
            this.countryCode = countryCode;
        }

        /**
         * Returns an Integer that is null when the key was absent, so assigning it straight to an
         * int throws NullPointerException on unboxing.
         */
        public Integer getEmailVerification() {
            return emailVerification;
        }

        public void setEmailVerification(Integer emailVerification) {
            this.emailVerification = emailVerification;
        }

        public Integer getMobileVerification() {
            return mobileVerification;
        }

        public void setMobileVerification(Integer mobileVerification) {
            this.mobileVerification = mobileVerification;
        }

        public Integer getSetupStatus() {
            return setupStatus;
        }

        public void setSetupStatus(Integer setupStatus) {
            this.setupStatus = setupStatus;
        }

        public Integer getVerifiedByMemberStatus() {
            return verifiedByMemberStatus;
        }

        public void setVerifiedByMemberStatus(Integer verifiedByMemberStatus) {
            this.verifiedByMemberStatus = verifiedByMemberStatus;
        }

        public Integer getBillingSw() {
            return billingSw;
        }

        public void setBillingSw(Integer billingSw) {
            this.billingSw = billingSw;
        }

        public Integer getGrpCash() {
            return grpCash;
        }

        public void setGrpCash(Integer grpCash) {
            this.grpCash = grpCash;
        }

        public Integer getGlobalMall() {
            return globalMall;
        }

        public void setGlobalMall(Integer globalMall) {
            this.globalMall = globalMall;
        }

        public Integer getHomeDelivery() {
            return homeDelivery;
        }

        public void setHomeDelivery(Integer homeDelivery) {
            this.homeDelivery = homeDelivery;
        }

        public Integer getCouponCentre() {
            return couponCentre;
        }

        public void setCouponCentre(Integer couponCentre) {
            this.couponCentre = couponCentre;
        }

        public Object getMerchantRatingId() {
            return merchantRatingId;
        }

        public void setMerchantRatingId(Object merchantRatingId) {
            this.merchantRatingId = merchantRatingId;
        }

        public Object getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(Object deviceId) {
            this.deviceId = deviceId;
        }

        public Object getDeviceVerified() {
            return deviceVerified;
        }

        public void setDeviceVerified(Object deviceVerified) {
            this.deviceVerified = deviceVerified;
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

        public Integer getVerificationStatus() {
            return verificationStatus;
        }

        public void setVerificationStatus(Integer verificationStatus) {
            this.verificationStatus = verificationStatus;
        }

        /**
         * Returns the stored list itself, so adding or removing elements through it changes this
         * Data.
         */
        public List<Object> getKeyword() {
            return keyword;
        }

        public void setKeyword(List<Object> keyword) {
            this.keyword = keyword;
        }

        public String getOpeningTime() {
            return openingTime;
        }

        public void setOpeningTime(String openingTime) {
            this.openingTime = openingTime;
        }

        public String getClosingTime() {
            return closingTime;
        }

        public void setClosingTime(String closingTime) {
            this.closingTime = closingTime;
        }

        public Object getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(Object createdDate) {
            this.createdDate = createdDate;
        }

        public Double getAgreedPercentage() {
            return agreedPercentage;
        }

        public void setAgreedPercentage(Double agreedPercentage) {
            this.agreedPercentage = agreedPercentage;
        }

        public Integer getRating() {
            return rating;
        }

        public void setRating(Integer rating) {
            this.rating = rating;
        }

        /**
         * The setter stores the caller's list reference without copying, so later changes made
         * through either reference are shared.
         */
        public List<RatingList> getRatingList() {
            return ratingList;
        }

        public void setRatingList(List<RatingList> ratingList) {
            this.ratingList = ratingList;
        }

        public Object getBusinessFileList() {
            return businessFileList;
        }

        public void setBusinessFileList(Object businessFileList) {
            this.businessFileList = businessFileList;
        }

        public List<String> getPropertyImageList() {
            return propertyImageList;
        }

        public void setPropertyImageList(List<String> propertyImageList) {
            this.propertyImageList = propertyImageList;
        }

        public List<BussinessCategory> getBussinessCategory() {
            return bussinessCategory;
        }

        public void setBussinessCategory(List<BussinessCategory> bussinessCategory) {
            this.bussinessCategory = bussinessCategory;
        }

        public List<Document> getDocument() {
            return document;
        }

        public void setDocument(List<Document> document) {
            this.document = document;
        }

        /**
         * Returns the single BussinessCategory object, not the list that getBussinessCategory
         * returns.
         */
        public BussinessCategory getBusinessType() {
            return businessType;
        }

        public void setBusinessType(BussinessCategory businessType) {
            this.businessType = businessType;
        }

        public List<AddressList> getAddressList() {
            return addressList;
        }

        public void setAddressList(List<AddressList> addressList) {
            this.addressList = addressList;
        }

        public Destination getDestination() {
            return destination;
        }

        public void setDestination(Destination destination) {
            this.destination = destination;
        }

        public Integer getBusinessTypeID() {
            return businessTypeID;
        }

        public void setBusinessTypeID(Integer businessTypeID) {
            this.businessTypeID = businessTypeID;
        }

        public Integer getMpinStatus() {
            return mpinStatus;
        }

        public void setMpinStatus(Integer mpinStatus) {
            this.mpinStatus = mpinStatus;
        }

        public Object getRatingByMember() {
            return ratingByMember;
        }

        public void setRatingByMember(Object ratingByMember) {
            this.ratingByMember = ratingByMember;
        }

        public Object getReferralMember() {
            return referralMember;
        }

        public void setReferralMember(Object referralMember) {
            this.referralMember = referralMember;
        }

        /**
         * The isocode field is declared near the top, but its accessors come last. Their order has
         * no effect on parsing, which matches fields by their keys.
         */
        public Object getIsocode() {
            return isocode;
        }

        public void setIsocode(Object isocode) {
            this.isocode = isocode;
        }
    }
}
