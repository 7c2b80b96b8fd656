/*
 * Maps a one-to-one chat history reply onto Java objects with Gson: a status string plus a list of
 * Datum messages. Each message holds text, sent time, an attachment name, label, receiver, sender
 * and receiver codes, and a server value. Every Datum field is a String, so no value is parsed or
 * validated during deserialization.
 */
package com.welnonor.model.dashboardmodel.chatmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class OnetoOneChatResponse {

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

        /**
         * Null whenever the JSON omits the key or sends null for it.
         */
        @SerializedName("attachmentName")
        @Expose
        private String attachmentName;

        @SerializedName("label")
        @Expose
        private String label;

        @SerializedName("message")
        @Expose
        private String message;

        @SerializedName("messageSentTime")
        @Expose
        private String messageSentTime;

        @SerializedName("receiver")
        @Expose
        private String receiver;

        @SerializedName("receivercode")
        @Expose
        private String receivercode;

        @SerializedName("sendercode")
        @Expose
        private String sendercode;

        @SerializedName("server")
        @Expose
        private String server;

        public String getAttachmentName() {
            return attachmentName;
        }

        public String getLabel() {
            return label;
        }

        public String getMessage() {
            return message;
        }

        public String getMessageSentTime() {
            return messageSentTime;
        }

        public String getReceiver() {
            return receiver;
        }

        public String getReceivercode() {
            return receivercode;
        }

        public String getSendercode() {
            return sendercode;
        }

        public String getServer() {
            return server;
        }
    }
}
