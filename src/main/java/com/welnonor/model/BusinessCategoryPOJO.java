/*
 * Gson model of the business-category list: status and message strings around a list of Datum
 * rows, each naming one category with its icon and numeric id.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class BusinessCategoryPOJO {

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

    public static class Datum {

        @SerializedName("businessCategory")
        @Expose
        private String businessCategory;

        /**
         * The raw string from the response; nothing here turns it into a drawable or a URL.
         */
        @SerializedName("businessCategoryIcon")
        @Expose
        private String businessCategoryIcon;

        /**
         * A primitive int, so a row without businessId reads as 0 and cannot be told apart from a
         * real id of 0.
         */
        @SerializedName("businessId")
        @Expose
        private int businessId;

        public String getBusinessCategory() {
            return businessCategory;
        }

        public String getBusinessCategoryIcon() {
            return businessCategoryIcon;
        }

        public int getBusinessId() {
            return businessId;
        }
    }
}
