/*
 * Maps a JSON envelope onto fields through Gson's @SerializedName keys: code, status, message,
 * httpstatus, timestamp and messageDetail, plus a nested Data object. Data carries a notification
 * id, a message, a CustomNotification, a push-status int and several untyped targeting values:
 * country, zone, city, user-type and business-category id lists and the all-member, all-charity
 * and all-merchant entries. Accessors only store and return values, so any type checks on the
 * untyped entries fall to the caller. Reading a Data field means calling getData() first and
 * checking it for null.
 */
package com.welnonor.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendNormalNotificationPojo {

    /**
     * Null when the "data" key is absent or JSON null, which makes every chained Data getter call
     * depend on a prior null check.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("httpstatus")
    @Expose
    private String httpstatus;

    @SerializedName("timestamp")
    @Expose
    private String timestamp;

    /**
     * As an Object, this takes whatever JSON shape arrives: a String, a Double, a List or a Map.
     */
    @SerializedName("messageDetail")
    @Expose
    private Object messageDetail;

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
     * A non-static inner class, so code that builds one directly needs an enclosing
     * SendNormalNotificationPojo, written as pojo.new Data().
     */
    public class Data {

        /**
         * These id lists are typed as Object, so a JSON array such as [3, 7] arrives as a List
         * holding the Doubles 3.0 and 7.0, not ints. Code that needs int ids must cast the List
         * and convert each element.
         */
        @SerializedName("countryIdList")
        @Expose
        private Object countryIdList;

        @SerializedName("zoneIdList")
        @Expose
        private Object zoneIdList;

        @SerializedName("cityIdList")
        @Expose
        private Object cityIdList;

        @SerializedName("customNotificationId")
        @Expose
        private String customNotificationId;

        /**
         * Distinct from the envelope's own message field; the two share the JSON key "message" but
         * at different nesting levels, so each is filled independently.
         */
        @SerializedName("message")
        @Expose
        private String message;

        @SerializedName("customNotification")
        @Expose
        private CustomNotification customNotification;

        /**
         * A primitive int, so an absent or null "sendPushStatus" key reads back as 0.
         */
        @SerializedName("sendPushStatus")
        @Expose
        private int sendPushStatus;

        /**
         * Typed as Object, so these entries take the runtime type of their JSON value: a JSON
         * boolean gives a Boolean, a number a Double and a string a String. Tests against them
         * must handle each possibility.
         */
        @SerializedName("allMember")
        @Expose
        private Object allMember;

        @SerializedName("allCharity")
        @Expose
        private Object allCharity;

        @SerializedName("allMerchant")
        @Expose
        private Object allMerchant;

        @SerializedName("userTypeIdList")
        @Expose
        private Object userTypeIdList;

        @SerializedName("businessCategoryIdList")
        @Expose
        private Object businessCategoryIdList;

        public Object getCountryIdList() {
            return countryIdList;
        }

        public void setCountryIdList(Object countryIdList) {
            this.countryIdList = countryIdList;
        }

        public Object getZoneIdList() {
            return zoneIdList;
        }

        public void setZoneIdList(Object zoneIdList) {
            this.zoneIdList = zoneIdList;
        }

        public Object getCityIdList() {
            return cityIdList;
        }

        public void setCityIdList(Object cityIdList) {
            this.cityIdList = cityIdList;
        }

        public Object getAllMember() {
            return allMember;
        }

        public void setAllMember(Object allMember) {
            this.allMember = allMember;
        }

        public Object getAllCharity() {
            return allCharity;
        }

        public void setAllCharity(Object allCharity) {
            this.allCharity = allCharity;
        }

        public Object getAllMerchant() {
            return allMerchant;
        }

        public void setAllMerchant(Object allMerchant) {
            this.allMerchant = allMerchant;
        }

        public Object getUserTypeIdList() {
            return userTypeIdList;
        }

        public void setUserTypeIdList(Object userTypeIdList) {
            this.userTypeIdList = userTypeIdList;
        }

        public Object getBusinessCategoryIdList() {
            return businessCategoryIdList;
        }

        public void setBusinessCategoryIdList(Object businessCategoryIdList) {
            this.businessCategoryIdList = businessCategoryIdList;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public int getSendPushStatus() {
            return sendPushStatus;
        }

        public void setSendPushStatus(int sendPushStatus) {
            this.sendPushStatus = sendPushStatus;
        }

        public String getCustomNotificationId() {
            return customNotificationId;
        }

        public void setCustomNotificationId(String customNotificationId) {
            this.customNotificationId = customNotificationId;
        }

        public CustomNotification getCustomNotification() {
            return customNotification;
        }

        public void setCustomNotification(CustomNotification customNotification) {
            this.customNotification = customNotification;
        }
    }
}
