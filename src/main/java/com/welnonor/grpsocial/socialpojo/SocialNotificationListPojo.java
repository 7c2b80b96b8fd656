/*
 * Gson model of the social notification list: the code, status and message envelope around a list
 * of Datum rows, one per notification. Only the nested Datum exposes getters; the envelope fields
 * and the list itself are private with no accessor.
 */
package com.welnonor.grpsocial.socialpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SocialNotificationListPojo {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<Datum> data;

    /**
     * One notification row. Its status and type are ints, so a missing key gives 0, while an
     * absent string key gives null.
     */
    public static class Datum {

        @SerializedName("notificationUniqueId")
        @Expose
        private String notificationUniqueId;
        @SerializedName("title")
        @Expose
        private String title;
        /**
         * The notification's own text, separate from the envelope message of the outer class.
         */
        @SerializedName("message")
        @Expose
        private String message;
        @SerializedName("status")
        @Expose
        private int status;
        @SerializedName("userImage")
        @Expose
        private String userImage;
        @SerializedName("type")
        @Expose
        private int type;
        @SerializedName("objectUniqueId")
        @Expose
        private String objectUniqueId;
        /**
         * Kept as the raw string from the JSON; no date parsing happens here.
         */
        @SerializedName("createdDate")
        @Expose
        private String createdDate;

        public String getNotificationUniqueId() {
            return notificationUniqueId;
        }

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public int getStatus() {
            return status;
        }

        public String getUserImage() {
            return userImage;
        }

        public int getType() {
            return type;
        }

        public String getObjectUniqueId() {
            return objectUniqueId;
        }

        public String getCreatedDate() {
            return createdDate;
        }
    }

}
