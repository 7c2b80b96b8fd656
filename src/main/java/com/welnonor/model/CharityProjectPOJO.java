/*
 * Gson model of the charity project list: message and status strings around a list of Datum rows.
 * Each row gives a project's name, summary and description, its id, and its received and total
 * amounts as whole numbers.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CharityProjectPOJO {

    @SerializedName("data")
    @Expose
    private List<Datum> data;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("status")
    @Expose
    private String status;

    public List<Datum> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    /**
     * One project row; only getters are declared, so its values come only from parsing.
     */
    public static class Datum {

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
         * The key is projectid in lowercase, so a response that used projectId would leave this
         * field null.
         */
        @SerializedName("projectid")
        @Expose
        private String projectid;

        /**
         * An int: a fractional amount in the JSON fails to parse, and a missing key reads as 0.
         */
        @SerializedName("receivedAmount")
        @Expose
        private int receivedAmount;

        /**
         * Row status as an int, distinct from the envelope's String status.
         */
        @SerializedName("status")
        @Expose
        private int status;

        /**
         * Same int rules as receivedAmount: a missing key reads as 0, and a fractional value fails
         * to parse.
         */
        @SerializedName("totalAmount")
        @Expose
        private int totalAmount;

        public String getProjectDescription() {
            return projectDescription;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getProjectSummary() {
            return projectSummary;
        }

        public String getProjectid() {
            return projectid;
        }

        public int getReceivedAmount() {
            return receivedAmount;
        }

        public int getStatus() {
            return status;
        }

        public int getTotalAmount() {
            return totalAmount;
        }
    }
}
