/*
 * Reads a notification list reply: a status and an array of Datum entries with id, title, message,
 * type, date and a per-item status. Each Datum's status is separate from the reply's top-level
 * status, even though both use the "status" key at their own level.
 */
package com.welnonor.model.notificationmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class NotificationListPOJO {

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
         * The date stays as server-formatted text; callers that sort or compare dates must parse
         * it, since string order matches date order only for some formats.
         */
        @SerializedName("createdDate")
        @Expose
        private String createdDate;

        @SerializedName("message")
        @Expose
        private String message;

        @SerializedName("notifyId")
        @Expose
        private String notifyId;

        @SerializedName("status")
        @Expose
        private String status;

        @SerializedName("title")
        @Expose
        private String title;

        @SerializedName("type")
        @Expose
        private String type;

        public String getCreatedDate() {
            return createdDate;
        }

        public String getMessage() {
            return message;
        }

        public String getNotifyId() {
            return notifyId;
        }

        public String getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }
    }
}
