/*
 * Holds a news reply as Gson reads it: a status string plus a list of items. Each item carries
 * detail, subject and newsDate text. Gson fills the private fields by reflection using the
 * @SerializedName keys, and callers only read them through the getters.
 */
package com.welnonor.model.dashboardmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsDataModel {

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Null when the reply has no data key; an empty JSON array gives an empty list instead.
     */
    @SerializedName("data")
    @Expose
    private List<NewsDataContentModel> data;

    public String getStatus() {
        return status;
    }

    public List<NewsDataContentModel> getData() {
        return data;
    }

    public static class NewsDataContentModel {

        @SerializedName("detail")
        @Expose
        private String detail;

        /**
         * Kept as raw text, so sorting items by date means the caller has to parse it first.
         */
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
