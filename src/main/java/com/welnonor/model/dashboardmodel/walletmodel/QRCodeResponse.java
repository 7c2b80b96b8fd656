/*
 * Models a Gson reply with a status and a Data object whose only value is a contextPath string.
 */
package com.welnonor.model.dashboardmodel.walletmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QRCodeResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Null when data is absent, so reading the path takes two null checks: first getData() and
     * then getContextPath().
     */
    public Data getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public static class Data {

        @SerializedName("contextPath")
        @Expose
        private String contextPath;

        public String getContextPath() {
            return contextPath;
        }
    }
}
