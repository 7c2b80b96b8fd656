package com.welnonor.model.dashboardmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewsDataModel {

    public static class NewsDataContentModel {

        @SerializedName("detail")
        @Expose
        private String detail;

        @SerializedName("newsDate")
        @Expose
        private String newsDate;

        @SerializedName("subject")
        @Expose
        private String subject;

        public String getDetail() {
            return detail;
        }

        public String getNewsDate() {
            return newsDate;
        }

        public String getSubject() {
            return subject;
        }
    }
}
