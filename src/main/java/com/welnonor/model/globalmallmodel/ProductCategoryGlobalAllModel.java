/*
 * Gson target for the global mall category list: code, status and message strings plus a data
 * array of nested Datum items. Each Datum extends ProductCategoryGlobalAllPojo, so Gson fills both
 * its own three category strings and the inherited productSubCat list from the same JSON object.
 */
package com.welnonor.model.globalmallmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.welnonor.model.globalmallpojo.ProductCategoryGlobalAllPojo;

import java.util.List;

public class ProductCategoryGlobalAllModel {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Items come back typed as Datum, so getProductSubCat can be called on each one without a
     * cast.
     */
    public List<Datum> getData() {
        return data;
    }

    /** A business category; its sub-categories (productSubCat) come with it. */
    public static class Datum extends ProductCategoryGlobalAllPojo {

        /**
         * These three strings sit in the same JSON object as productSubCat.
         */
        @SerializedName("gmbusinessCategory")
        @Expose
        private String gmbusinessCategory;
        @SerializedName("gmbusinessCategoryIco")
        @Expose
        private String gmbusinessCategoryIco;
        @SerializedName("gmusinessCategoryUniqueId")
        @Expose
        private String gmusinessCategoryUniqueId;

        public String getGmbusinessCategory() {
            return gmbusinessCategory;
        }

        public String getGmbusinessCategoryIco() {
            return gmbusinessCategoryIco;
        }

        public String getGmusinessCategoryUniqueId() {
            return gmusinessCategoryUniqueId;
        }
    }

}
