/*
 * Holds one cart entry as Gson reads it: the entry id, the product id and an item count, each
 * stored and returned without checks. ProductDetailsGlobalMallModel embeds one as its typed
 * productCartDetailVO field.
 */
package com.welnonor.model.globalmallmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductCartDetailVO {

    @SerializedName("productCartDetailUniqueId")
    @Expose
    private String productCartDetailUniqueId;
    @SerializedName("productUniqueId")
    @Expose
    private String productUniqueId;
    /**
     * Boxed, so it is null when absent; no bound is enforced, so zero or negative counts are
     * stored as given.
     */
    @SerializedName("items")
    @Expose
    private Integer items;

    public String getProductCartDetailUniqueId() {
        return productCartDetailUniqueId;
    }

    public void setProductCartDetailUniqueId(String productCartDetailUniqueId) {
        this.productCartDetailUniqueId = productCartDetailUniqueId;
    }

    public String getProductUniqueId() {
        return productUniqueId;
    }

    public void setProductUniqueId(String productUniqueId) {
        this.productUniqueId = productUniqueId;
    }

    public Integer getItems() {
        return items;
    }

    public void setItems(Integer items) {
        this.items = items;
    }

}
