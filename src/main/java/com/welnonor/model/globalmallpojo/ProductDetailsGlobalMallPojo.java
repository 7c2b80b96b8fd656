/*
 * Gson target whose data key holds one ProductDetailsGlobalMallModel, not a list, beside the code,
 * status and message strings.
 */
package com.welnonor.model.globalmallpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welnonor.model.globalmallmodel.ProductDetailsGlobalMallModel;

public class ProductDetailsGlobalMallPojo {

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
    private ProductDetailsGlobalMallModel data;

    public String getStatus() {
        return status;
    }

    /**
     * Null when the reply omits data or sends null for it.
     */
    public ProductDetailsGlobalMallModel getData() {
        return data;
    }

}
