/*
 * Models a project details payload for Gson: a status, a message and a Data block with the
 * project's name, summary, description, image list and two amounts. Callers check getData() for
 * null before they read the nested fields.
 */
package com.welnonor.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welnonor.model.login_model.Data;
import java.util.List;

public class ProjectDetailsPojo {

    /**
     * The type is written as ProjectDetailsPojo.Data so that it names the nested class declared
     * below.
     */
    @SerializedName("data")
    @Expose
    private ProjectDetailsPojo.Data data;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("status")
    @Expose
    private String status;

    public ProjectDetailsPojo.Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public static class Data {

        @SerializedName("images")
        @Expose
        private List<String> images;

        @SerializedName("projectDescription")
        @Expose
        private String projectDescription;

        @SerializedName("projectName")
        @Expose
        private String projectName;

        @SerializedName("projectSummary")
        @Expose
        private String projectSummary;

        /**
         * Both amounts are text, so any arithmetic needs parsing first. For example, "250" and
         * "1000" parse to a ratio of 250 / 1000 = 0.25, and a total of "0" must be caught before
         * dividing.
         */
        @SerializedName("receivedAmount")
        @Expose
        private String receivedAmount;

        @SerializedName("totalAmount")
        @Expose
        private String totalAmount;

        public List<String> getImages() {
            return images;
        }

        public String getProjectDescription() {
            return projectDescription;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getProjectSummary() {
            return projectSummary;
        }

        public String getReceivedAmount() {
            return receivedAmount;
        }

        public String getTotalAmount() {
            return totalAmount;
        }
    }
}
