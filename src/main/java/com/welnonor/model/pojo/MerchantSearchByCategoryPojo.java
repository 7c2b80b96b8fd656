/*
 * Holds the parsed JSON reply of a merchant search by category. An envelope of status strings
 * wraps a data object, whose merchantList array holds one record per merchant, and each record
 * carries its own addressList array. Gson annotations map every field to a JSON key, and the
 * classes hold no logic beyond getters and setters, so values come back exactly as the server sent
 * them. Data, MerchantList and AddressList are non-static inner classes, so creating one in Java
 * code needs an enclosing instance, for example reply.new Data(). Nothing here validates, copies
 * or supplies defaults, and a missing key leaves its field null.
 */
package com.welnonor.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MerchantSearchByCategoryPojo {

    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Kept as a String, so Gson's String adapter accepts any JSON scalar and turns a number or
     * boolean into its text; true becomes "true". Checks against it are string comparisons.
     */
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * A numeric JSON code such as 200 is read as the text "200", so compare it with equals rather
     * than ==, and parse it with Integer.parseInt before doing arithmetic.
     */
    @SerializedName("code")
    @Expose
    private String code;
    /**
     * Raw text with no date parsing here, so whatever format the server uses passes through
     * untouched, and callers that need a time value must parse it themselves.
     */
    @SerializedName("timestamp")
    @Expose
    private String timestamp;
    /**
     * Held apart from code, and both are plain strings; nothing in this class checks that the two
     * agree.
     */
    @SerializedName("httpstatus")
    @Expose
    private String httpstatus;
    /**
     * Typed Object, so Gson picks the Java type from the JSON token. An object becomes a Map, an
     * array a List, a string a String, a number a Double by default, and null stays null. Check
     * the runtime type with instanceof before casting.
     */
    @SerializedName("messageDetail")
    @Expose
    private Object messageDetail;
    /**
     * The only nested object at this level. If the reply omits data or sends null, getData returns
     * null, so calling getData().getMerchantList() needs a null check first.
     */
    @SerializedName("data")
    @Expose
    private MerchantSearchByCategoryPojo.Data data;

    /**
     * Getters and setters at this level hand back and store the field reference with no checks. A
     * setter call replaces what Gson read, and when Gson serializes this object later, any field
     * left null is omitted unless serializeNulls is enabled.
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
     * Returns the parsed Data instance itself, not a copy, so changes made through it are seen by
     * every holder of this reply.
     */
    public MerchantSearchByCategoryPojo.Data getData() {
        return data;
    }

    /**
     * Stores whatever it is given, including null, without copying. A Data built from a different
     * reply keeps its own enclosing reference, which Data never reads.
     */
    public void setData(MerchantSearchByCategoryPojo.Data data) {
        this.data = data;
    }



    /**
     * Adds one level between the envelope and the merchant records, matching a JSON shape of
     * data:{merchantList:[...]}.
     */
    public class Data {

        /**
         * The explicit null initializer is the same as the default. An absent or null merchantList
         * key leaves null, while an empty JSON array gives an empty list, so callers must check
         * for null before iterating.
         */
        @SerializedName("merchantList")
        @Expose
        private List<MerchantList> merchantList = null;

        /**
         * Returns the list Gson built, in the order of the JSON array. Adding, removing or sorting
         * through this reference changes the list held here.
         */
        public List<MerchantList> getMerchantList() {
            return merchantList;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * through getMerchantList.
         */
        public void setMerchantList(List<MerchantList> merchantList) {
            this.merchantList = merchantList;
        }

        /**
         * Each instance holds one element of the merchantList array. 59 of its fields are typed
         * Object, 15 are String, 7 are Integer and 1 is a List. A second group of fields sits
         * below the accessors; Java resolves field names across the whole class body, so this
         * order does not affect the methods.
         */
        public class MerchantList {

            /**
             * Text form of the id: a numeric JSON id such as 42 arrives as "42", so lookups keyed
             * by this value must use the string form.
             */
            @SerializedName("merchantId")
            @Expose
            private String merchantId;
            /**
             * A JSON number 2.5 and a string "2.5" both end up as "2.5". Sorting by distance needs
             * Double.parseDouble, because comparing the strings directly puts "10.0" before "9.5".
             */
            @SerializedName("distance")
            @Expose
            private String distance;
            /**
             * Object-typed, so a JSON number here becomes a Double: 1001 is stored as 1001.0, and
             * toString on it gives "1001.0", not "1001".
             */
            @SerializedName("memberCode")
            @Expose
            private Object memberCode;
            /**
             * firstName and lastName are Strings, but middleName is Object and may hold a number
             * or map. String.valueOf on a null middleName gives the text "null", so check it
             * before building a full name.
             */
            @SerializedName("firstName")
            @Expose
            private String firstName;
            @SerializedName("middleName")
            @Expose
            private Object middleName;
            @SerializedName("lastName")
            @Expose
            private String lastName;
            @SerializedName("organisation")
            @Expose
            private String organisation;
            /**
             * Coordinates are kept as text and never parsed here. A value like 12.9716 arrives as
             * "12.9716", and a missing key leaves null, which Double.parseDouble rejects with a
             * NullPointerException.
             */
            @SerializedName("latitude")
            @Expose
            private String latitude;
            @SerializedName("longitude")
            @Expose
            private String longitude;
            @SerializedName("speciality")
            @Expose
            private Object speciality;
            @SerializedName("merchantCode")
            @Expose
            private String merchantCode;
            @SerializedName("gender")
            @Expose
            private Object gender;
            @SerializedName("businessType")
            @Expose
            private Object businessType;
            @SerializedName("email")
            @Expose
            private String email;
            @SerializedName("mobile")
            @Expose
            private String mobile;
            /**
             * Object-typed, so a JSON array here arrives as a plain List of Maps rather than typed
             * records, and each element needs casting.
             */
            @SerializedName("businessFileList")
            @Expose
            private Object businessFileList;
            @SerializedName("otp")
            @Expose
            private Object otp;
            /**
             * Text rather than a number: a rating of 4.5 arrives as "4.5", so numeric display or
             * comparison needs parsing first.
             */
            @SerializedName("rating")
            @Expose
            private String rating;
            @SerializedName("timezone")
            @Expose
            private Object timezone;
            /**
             * A String, while bannerImage is Object, so only this image field can be handed
             * straight to code that expects text.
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
            @SerializedName("mpin")
            @Expose
            private Object mpin;
            @SerializedName("oldmpin")
            @Expose
            private Object oldmpin;
            @SerializedName("deviceUID")
            @Expose
            private Object deviceUID;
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
            @SerializedName("gst")
            @Expose
            private Object gst;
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
            @SerializedName("childMemberCount")
            @Expose
            private Object childMemberCount;
            @SerializedName("countryCode")
            @Expose
            private Object countryCode;
            @SerializedName("emailVerification")
            @Expose
            private Object emailVerification;
            @SerializedName("mobileVerification")
            @Expose
            private Object mobileVerification;
            /**
             * Integer fields like this one are boxed, so an absent key gives null, and unboxing
             * that into an int throws NullPointerException. A JSON value of 1.0 reads as 1, but
             * 1.5 makes the parse fail instead of rounding.
             */
            @SerializedName("setupStatus")
            @Expose
            private Integer setupStatus;
            @SerializedName("verifiedByMemberStatus")
            @Expose
            private Integer verifiedByMemberStatus;
            @SerializedName("billingSw")
            @Expose
            private Object billingSw;
            @SerializedName("grpCash")
            @Expose
            private Object grpCash;
            @SerializedName("globalMall")
            @Expose
            private Object globalMall;
            @SerializedName("homeDelivery")
            @Expose
            private Object homeDelivery;
            @SerializedName("couponCentre")
            @Expose
            private Object couponCentre;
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
             * Integer here but Object in AddressList, so the same JSON number 560001 reads as
             * 560001 here and as the Double 560001.0 inside an address. Comparing the two needs a
             * conversion.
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
            @SerializedName("keyword")
            @Expose
            private Object keyword;
            /**
             * Opening and closing times are raw strings with no parsing or ordering check, so a
             * closing time earlier than the opening time passes through as sent.
             */
            @SerializedName("openingTime")
            @Expose
            private String openingTime;
            @SerializedName("closingTime")
            @Expose
            private String closingTime;
            @SerializedName("isocode")
            @Expose
            private Object isocode;
            @SerializedName("createdDate")
            @Expose
            private Object createdDate;
            @SerializedName("agreedPercentage")
            @Expose
            private Object agreedPercentage;
            /**
             * If the JSON value is an array of objects, Gson yields a List of Map instances here,
             * not typed rating records, so each entry's keys are read by name.
             */
            @SerializedName("ratingList")
            @Expose
            private Object ratingList;
            @SerializedName("propertyImageList")
            @Expose
            private Object propertyImageList;
            /**
             * Only the exact key bussinessCategory fills this field; a reply using any other
             * spelling leaves it null.
             */
            @SerializedName("bussinessCategory")
            @Expose
            private String bussinessCategory;
            /**
             * The one typed list in the record. Gson builds an AddressList for each array element
             * from the field's generic type and keeps the array order. As with merchantList, an
             * absent key leaves null rather than an empty list.
             */
            @SerializedName("addressList")
            @Expose
            private List<MerchantSearchByCategoryPojo.Data.MerchantList.AddressList> addressList = null;
            /**
             * Sits beside the Object-typed businessType, and nothing here keeps the two
             * consistent. Only this one is sure to be an Integer or null.
             */
            @SerializedName("businessTypeID")
            @Expose
            private Integer businessTypeID;
            @SerializedName("mpinStatus")
            @Expose
            private Integer mpinStatus;


            /**
             * The accessors do not follow field order. Each pair reads and writes only its own
             * field with no conversion, so getDistance returns exactly the string Gson stored.
             */
            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public String getFirstName() {
                return firstName;
            }

            public void setFirstName(String firstName) {
                this.firstName = firstName;
            }

            public Object getMiddleName() {
                return middleName;
            }

            public void setMiddleName(Object middleName) {
                this.middleName = middleName;
            }

            public String getLastName() {
                return lastName;
            }

            public void setLastName(String lastName) {
                this.lastName = lastName;
            }

            public String getMerchantCode() {
                return merchantCode;
            }

            public void setMerchantCode(String merchantCode) {
                this.merchantCode = merchantCode;
            }

            public Object getMemberCode() {
                return memberCode;
            }

            public void setMemberCode(Object memberCode) {
                this.memberCode = memberCode;
            }

            /**
             * category is declared further down, after the accessors; Java resolves field names
             * across the whole class body, so this works regardless of declaration order.
             */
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

            public String getMerchantId() {
                return merchantId;
            }

            public void setMerchantId(String merchantId) {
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

            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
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

            public Object getSpeciality() {
                return speciality;
            }

            public void setSpeciality(Object speciality) {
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

            public Object getGst() {
                return gst;
            }

            public void setGst(Object gst) {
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

            public Object getEmailVerification() {
                return emailVerification;
            }

            public void setEmailVerification(Object emailVerification) {
                this.emailVerification = emailVerification;
            }

            public Object getMobileVerification() {
                return mobileVerification;
            }

            public void setMobileVerification(Object mobileVerification) {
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

            public Object getBillingSw() {
                return billingSw;
            }

            public void setBillingSw(Object billingSw) {
                this.billingSw = billingSw;
            }

            public Object getGrpCash() {
                return grpCash;
            }

            public void setGrpCash(Object grpCash) {
                this.grpCash = grpCash;
            }

            public Object getGlobalMall() {
                return globalMall;
            }

            public void setGlobalMall(Object globalMall) {
                this.globalMall = globalMall;
            }

            public Object getHomeDelivery() {
                return homeDelivery;
            }

            public void setHomeDelivery(Object homeDelivery) {
                this.homeDelivery = homeDelivery;
            }

            public Object getCouponCentre() {
                return couponCentre;
            }

            public void setCouponCentre(Object couponCentre) {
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

            public Object getKeyword() {
                return keyword;
            }

            public void setKeyword(Object keyword) {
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

            public Object getAgreedPercentage() {
                return agreedPercentage;
            }

            public void setAgreedPercentage(Object agreedPercentage) {
                this.agreedPercentage = agreedPercentage;
            }

            public String getRating() {
                return rating;
            }

            public void setRating(String rating) {
                this.rating = rating;
            }

            public Object getRatingList() {
                return ratingList;
            }

            public void setRatingList(Object ratingList) {
                this.ratingList = ratingList;
            }

            public Object getBusinessFileList() {
                return businessFileList;
            }

            public void setBusinessFileList(Object businessFileList) {
                this.businessFileList = businessFileList;
            }

            public Object getPropertyImageList() {
                return propertyImageList;
            }

            public void setPropertyImageList(Object propertyImageList) {
                this.propertyImageList = propertyImageList;
            }

            public String getBussinessCategory() {
                return bussinessCategory;
            }

            public void setBussinessCategory(String bussinessCategory) {
                this.bussinessCategory = bussinessCategory;
            }

            public Object getDocument() {
                return document;
            }

            public void setDocument(Object document) {
                this.document = document;
            }

            public Object getBusinessType() {
                return businessType;
            }

            public void setBusinessType(Object businessType) {
                this.businessType = businessType;
            }

            /**
             * Returns the live list, so code that filters or reorders addresses changes this
             * record unless it copies the list first.
             */
            public List<MerchantSearchByCategoryPojo.Data.MerchantList.AddressList> getAddressList() {
                return addressList;
            }

            public void setAddressList(List<MerchantSearchByCategoryPojo.Data.MerchantList.AddressList> addressList) {
                this.addressList = addressList;
            }

            public Object getDestination() {
                return destination;
            }

            public void setDestination(Object destination) {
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

            public Object getIsocode() {
                return isocode;
            }

            public void setIsocode(Object isocode) {
                this.isocode = isocode;
            }

            /**
             * These fields, declared after the accessors, are mapped exactly like the ones above;
             * field order has no effect on which JSON key fills which field.
             */
            @SerializedName("category")
            @Expose
            private Object category;
            @SerializedName("image")
            @Expose
            private Object image;
            @SerializedName("memberId")
            @Expose
            private Object memberId;
            @SerializedName("searchFor")
            @Expose
            private Object searchFor;

            @SerializedName("document")
            @Expose
            private Object document;

            @SerializedName("destination")
            @Expose
            private Object destination;


            @SerializedName("ratingByMember")
            @Expose
            private Object ratingByMember;

            @SerializedName("referralMember")
            @Expose
            private Object referralMember;

            /**
             * Each instance holds one element of a merchant's addressList array. Here countryName,
             * countryFlag, city, zone and the coordinates are Strings, while merchantId, pincode
             * and distance are Object, the reverse of the same-named fields in MerchantList. A
             * city sent as a string therefore reads as a String here, but MerchantList.city can be
             * any JSON type.
             */
            public class AddressList {

                @SerializedName("addressLine1")
                @Expose
                private Object addressLine1;
                @SerializedName("addressLine2")
                @Expose
                private Object addressLine2;
                @SerializedName("landmark")
                @Expose
                private Object landmark;
                /**
                 * Address-level coordinates are separate from the merchant's own latitude and
                 * longitude; nothing here chooses between them or checks that they match.
                 */
                @SerializedName("latitude")
                @Expose
                private String latitude;
                @SerializedName("longitude")
                @Expose
                private String longitude;
                /**
                 * Typed String here, so a country name passes straight through as text, unlike the
                 * Object-typed countryName on the merchant record.
                 */
                @SerializedName("countryName")
                @Expose
                private String countryName;
                @SerializedName("countryFlag")
                @Expose
                private String countryFlag;
                @SerializedName("type")
                @Expose
                private Object type;
                @SerializedName("city")
                @Expose
                private String city;
                @SerializedName("zone")
                @Expose
                private String zone;
                /**
                 * Object here but String on MerchantList, so a numeric id 42 reads as 42.0 here
                 * and as "42" there. Matching an address to its merchant with equals on these
                 * values fails unless one side is converted.
                 */
                @SerializedName("merchantId")
                @Expose
                private Object merchantId;
                @SerializedName("pincode")
                @Expose
                private Object pincode;
                @SerializedName("cityId")
                @Expose
                private Object cityId;
                @SerializedName("zoneId")
                @Expose
                private Object zoneId;
                @SerializedName("countryId")
                @Expose
                private Object countryId;
                /**
                 * Object-typed, so a numeric distance arrives as a Double and a quoted one as a
                 * String; code reading it must handle both.
                 */
                @SerializedName("distance")
                @Expose
                private Object distance;

                /**
                 * addressLine1, addressLine2 and landmark are Object. A line sent as a string is a
                 * String, but String.valueOf on a missing one gives the text "null", so check for
                 * null before joining the lines.
                 */
                public Object getAddressLine1() {
                    return addressLine1;
                }

                public void setAddressLine1(Object addressLine1) {
                    this.addressLine1 = addressLine1;
                }

                public Object getAddressLine2() {
                    return addressLine2;
                }

                public void setAddressLine2(Object addressLine2) {
                    this.addressLine2 = addressLine2;
                }

                public Object getLandmark() {
                    return landmark;
                }

                public void setLandmark(Object landmark) {
                    this.landmark = landmark;
                }

                public String getLatitude() {
                    return latitude;
                }

                public void setLatitude(String latitude) {
                    this.latitude = latitude;
                }

                public String getLongitude() {
                    return longitude;
                }

                public void setLongitude(String longitude) {
                    this.longitude = longitude;
                }

                public String getCountryName() {
                    return countryName;
                }

                public void setCountryName(String countryName) {
                    this.countryName = countryName;
                }

                public String getCountryFlag() {
                    return countryFlag;
                }

                public void setCountryFlag(String countryFlag) {
                    this.countryFlag = countryFlag;
                }

                public Object getType() {
                    return type;
                }

                public void setType(Object type) {
                    this.type = type;
                }

                public String getCity() {
                    return city;
                }

                public void setCity(String city) {
                    this.city = city;
                }

                public String getZone() {
                    return zone;
                }

                public void setZone(String zone) {
                    this.zone = zone;
                }

                public Object getMerchantId() {
                    return merchantId;
                }

                public void setMerchantId(Object merchantId) {
                    this.merchantId = merchantId;
                }

                public Object getPincode() {
                    return pincode;
                }

                public void setPincode(Object pincode) {
                    this.pincode = pincode;
                }

                public Object getCityId() {
                    return cityId;
                }

                public void setCityId(Object cityId) {
                    this.cityId = cityId;
                }

                public Object getZoneId() {
                    return zoneId;
                }

                public void setZoneId(Object zoneId) {
                    this.zoneId = zoneId;
                }

                public Object getCountryId() {
                    return countryId;
                }

                public void setCountryId(Object countryId) {
                    this.countryId = countryId;
                }

                /**
                 * Returns the raw Object Gson produced, with none of the String conversion that
                 * MerchantList.getDistance relies on.
                 */
                public Object getDistance() {
                    return distance;
                }

                public void setDistance(Object distance) {
                    this.distance = distance;
                }

            }

        }



    }
}
