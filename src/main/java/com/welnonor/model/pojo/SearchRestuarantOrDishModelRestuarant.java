/*
 * Holds one search result that Gson reads from JSON: an image, a merchant id, a name and a type
 * string.
 */
package com.welnonor.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchRestuarantOrDishModelRestuarant {

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("merchantId")
    @Expose
    private String merchantId;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * The type string is kept as sent. Nothing here limits or checks its values, so callers
     * comparing it must handle values they do not expect.
     */
    @SerializedName("type")
    @Expose
    private String type;

    public String getImage() {
        return image;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
