/*
 * Maps a JSON object onto Java fields through Gson's @SerializedName keys: an outer envelope of
 * code, httpstatus, message, messageDetail, status and timestamp, plus a nested Data object with
 * unread counters, verification and setup flags, location strings, map keys and advertisement
 * entries. Getters and setters only store and return values, with no validation or conversion. To
 * reach any counter, a caller goes through getData() first and then the Data getter, so both steps
 * need a null check when the key may be missing. @Expose matters only if the Gson instance was
 * built to exclude fields that lack it.
 */
package com.welnonor.model.pojo;

import com.welnonor.model.login_model.ReferralMember;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NotificationCountPojo {

    @SerializedName("code")
    @Expose
    private String code;
    /**
     * Stays null when the "data" key is missing or is JSON null, so getData().getUnreadChatCount()
     * can throw NullPointerException unless the result is checked first.
     */
    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("httpstatus")
    @Expose
    private String httpstatus;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Typed as Object, so Gson fills it with whatever shape arrives: a JSON string becomes a
     * String, a number a Double, an array a List and an object a Map. Callers must check the
     * runtime type before casting.
     */
    @SerializedName("messageDetail")
    @Expose
    private Object messageDetail;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Held as the raw string; nothing here parses it into a date or time.
     */
    @SerializedName("timestamp")
    @Expose
    private String timestamp;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so code outside Gson that builds one needs an enclosing instance,
     * written as pojo.new Data(); a plain new Data() does not compile outside
     * NotificationCountPojo.
     */
    public class Data {
        /**
         * Primitive int, so a missing key leaves 0, and Gson skips a JSON null for a primitive,
         * which also leaves 0. A reader cannot tell an absent value from an explicit 0.
         */
        @SerializedName("isLogin")
        @Expose
        private int isLogin;
        @SerializedName("deliveryPersonUniqueId")
        @Expose
        private String deliveryPersonUniqueId;

        @SerializedName("profile")
        @Expose
        private String profile;
        /**
         * Chat, notification and custom-notification counts are kept in three separate fields and
         * nothing here adds them up. A badge total such as 2 chats plus 5 notifications plus 1
         * custom, giving 8, has to be summed by the caller.
         */
        @SerializedName("unreadChatCount")
        @Expose
        private int unreadChatCount;
        @SerializedName("unreadNotifCount")
        @Expose
        private int unreadNotifCount;

        @SerializedName("unreadCustomNotifCount")
        @Expose
        private int unreadCustomNotifCount;

        @SerializedName("dealsAvailable")
        @Expose
        private int dealsAvailable;
        @SerializedName("setupStatus")
        @Expose
        private int setupStatus;

        @SerializedName("verificationStatus")
        @Expose
        private int verificationStatus;

        /**
         * Gson reads int fields with an exact integer parse, so a JSON value such as 12.5, or one
         * beyond the int range, makes the parse fail with a JsonSyntaxException rather than being
         * truncated.
         */
        @SerializedName("notificationId")
        @Expose
        private int notificationId;

        @SerializedName("emailVerification")
        @Expose
        private int emailVerification;

        @SerializedName("mobileVerification")
        @Expose
        private int mobileVerification;

        @SerializedName("memberId")
        @Expose
        private String memberId;
        @SerializedName("latitude")
        @Expose
        private String latitude;
        @SerializedName("longitude")
        @Expose
        private String longitude;
        @SerializedName("timezone")
        @Expose
        private String timezone;
        /**
         * The snake_case wire keys "google_map_key" and "non_restricted_google_maps_key" land in
         * camelCase fields only because of these annotations. Renaming the Java field keeps the
         * mapping, but editing the annotation string changes which JSON key is read.
         */
        @SerializedName("google_map_key")
        @Expose
        private String googleMapKey;
        @SerializedName("non_restricted_google_maps_key")
        @Expose
        private String nonRestrictedGoogleMapsKey;
        /**
         * ReferralMember and StaticAdvertisementBanner are filled through their own classes'
         * annotations, and each stays null when its key is absent.
         */
        @SerializedName("referralMember")
        @Expose
        private ReferralMember referralMember;

        @SerializedName("staticAdvertisementBanner")
        @Expose
        private StaticAdvertisementBanner staticAdvertisementBanner;

        /**
         * The explicit null initializer means a missing "advertisementBannerList" key gives null,
         * not an empty list, so loops over getAdvertisementBannerList() need a null check first.
         */
        @SerializedName("advertisementBannerList")
        @Expose
        private ArrayList<AdvertisementBannerList> advertisementBannerList = null;

        public int getIsLogin() {
            return isLogin;
        }

        public void setIsLogin(int isLogin) {
            this.isLogin = isLogin;
        }

        public String getDeliveryPersonUniqueId() {
            return deliveryPersonUniqueId;
        }

        public void setDeliveryPersonUniqueId(String deliveryPersonUniqueId) {
            this.deliveryPersonUniqueId = deliveryPersonUniqueId;
        }

        public String getProfile() {
            return profile;
        }

        public void setProfile(String profile) {
            this.profile = profile;
        }

        public ReferralMember getReferralMember() {
            return referralMember;
        }

        public void setReferralMember(ReferralMember referralMember) {
            this.referralMember = referralMember;
        }

        public int getUnreadCustomNotifCount() {
            return unreadCustomNotifCount;
        }

        public void setUnreadCustomNotifCount(int unreadCustomNotifCount) {
            this.unreadCustomNotifCount = unreadCustomNotifCount;
        }

        /**
         * Returns the stored list itself, so adding or removing entries through the returned
         * reference changes this object. The setter below likewise keeps the caller's list without
         * copying it.
         */
        public ArrayList<AdvertisementBannerList> getAdvertisementBannerList() {
            return advertisementBannerList;
        }

        public void setAdvertisementBannerList(ArrayList<AdvertisementBannerList> advertisementBannerList) {
            this.advertisementBannerList = advertisementBannerList;
        }


        public int getNotificationId() {
            return notificationId;
        }

        public void setNotificationId(int notificationId) {
            this.notificationId = notificationId;
        }

        public int getUnreadChatCount() {
            return unreadChatCount;
        }

        public void setUnreadChatCount(int unreadChatCount) {
            this.unreadChatCount = unreadChatCount;
        }

        public int getUnreadNotifCount() {
            return unreadNotifCount;
        }

        public void setUnreadNotifCount(int unreadNotifCount) {
            this.unreadNotifCount = unreadNotifCount;
        }

        public int getDealsAvailable() {
            return dealsAvailable;
        }

        public void setDealsAvailable(int dealsAvailable) {
            this.dealsAvailable = dealsAvailable;
        }

        public int getSetupStatus() {
            return setupStatus;
        }

        public void setSetupStatus(int setupStatus) {
            this.setupStatus = setupStatus;
        }

        public int getVerificationStatus() {
            return verificationStatus;
        }

        public void setVerificationStatus(int verificationStatus) {
            this.verificationStatus = verificationStatus;
        }

        public int getEmailVerification() {
            return emailVerification;
        }

        public void setEmailVerification(int emailVerification) {
            this.emailVerification = emailVerification;
        }

        public int getMobileVerification() {
            return mobileVerification;
        }

        public void setMobileVerification(int mobileVerification) {
            this.mobileVerification = mobileVerification;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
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

        public String getTimezone() {
            return timezone;
        }

        public void setTimezone(String timezone) {
            this.timezone = timezone;
        }

        public String getGoogleMapKey() {
            return googleMapKey;
        }

        public void setGoogleMapKey(String googleMapKey) {
            this.googleMapKey = googleMapKey;
        }

        public String getNonRestrictedGoogleMapsKey() {
            return nonRestrictedGoogleMapsKey;
        }

        public void setNonRestrictedGoogleMapsKey(String nonRestrictedGoogleMapsKey) {
            this.nonRestrictedGoogleMapsKey = nonRestrictedGoogleMapsKey;
        }

        public StaticAdvertisementBanner getStaticAdvertisementBanner() {
            return staticAdvertisementBanner;
        }

        public void setStaticAdvertisementBanner(StaticAdvertisementBanner staticAdvertisementBanner) {
            this.staticAdvertisementBanner = staticAdvertisementBanner;
        }
    }

}
