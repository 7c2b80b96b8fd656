/*
 * Maps one notification detail payload for Gson: a status string and a Data block with a title,
 * text, link, two images, a creation date and a nested list of detail entries. Callers check
 * getData() for null before they use any of its getters.
 */
package com.welnonor.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welnonor.model.CustomNotificationDetailList;
import java.util.List;

public class CustomNotificationDetailsPojo {

    @SerializedName("data")
    @Expose
    private Data data;

    @SerializedName("status")
    @Expose
    private String status;

    public Data getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public static class Data {

        @SerializedName("bannerImage")
        @Expose
        private String bannerImage;

        /**
         * The date stays as the raw text from the payload. Nothing here parses it, so any
         * formatting or comparison needs a parse step first.
         */
        @SerializedName("createdDate")
        @Expose
        private String createdDate;

        /**
         * This list is null when the key is absent and empty when the payload sends an empty
         * array, and callers must handle both.
         */
        @SerializedName("customNotificationDetailList")
        @Expose
        private List<CustomNotificationDetailList> customNotificationDetailList;

        @SerializedName("detail")
        @Expose
        private String detail;

        @SerializedName("image")
        @Expose
        private String image;

        @SerializedName("link")
        @Expose
        private String link;

        @SerializedName("title")
        @Expose
        private String title;

        public String getBannerImage() {
            return bannerImage;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public List<CustomNotificationDetailList> getCustomNotificationDetailList() {
            return customNotificationDetailList;
        }

        public String getDetail() {
            return detail;
        }

        public String getImage() {
            return image;
        }

        public String getLink() {
            return link;
        }

        public String getTitle() {
            return title;
        }
    }
}
