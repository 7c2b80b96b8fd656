/*
 * Maps a chat-list reply onto Java objects through Gson: a status string and a list of Datum
 * entries. Each entry holds a label, member ids, a message with its sent time, a profile, a
 * receiver and an unread count. Gson matches each JSON key to the field named in its
 * @SerializedName and skips keys it does not know.
 */
package com.welnonor.model.dashboardmodel.chatmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AllChatResponse {

    /**
     * The getter hands back this same list object, so an edit by one caller shows up for every
     * holder of the response.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data;

    @SerializedName("status")
    @Expose
    private String status;

    public List<Datum> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public static class Datum {

        @SerializedName("label")
        @Expose
        private String label;

        @SerializedName("labelMemberId")
        @Expose
        private String labelMemberId;

        @SerializedName("memberCode")
        @Expose
        private String memberCode;

        @SerializedName("message")
        @Expose
        private String message;

        @SerializedName("messageSentTime")
        @Expose
        private String messageSentTime;

        @SerializedName("profile")
        @Expose
        private String profile;

        @SerializedName("receiver")
        @Expose
        private String receiver;

        /**
         * Primitive int: a missing or JSON-null value leaves 0, so an absent count reads the same
         * as zero unread.
         */
        @SerializedName("unreadMessageCount")
        @Expose
        private int unreadMessageCount;

        public String getLabel() {
            return label;
        }

        public String getLabelMemberId() {
            return labelMemberId;
        }

        public String getMemberCode() {
            return memberCode;
        }

        public String getMessage() {
            return message;
        }

        public String getMessageSentTime() {
            return messageSentTime;
        }

        public String getProfile() {
            return profile;
        }

        public String getReceiver() {
            return receiver;
        }

        public int getUnreadMessageCount() {
            return unreadMessageCount;
        }
    }
}
