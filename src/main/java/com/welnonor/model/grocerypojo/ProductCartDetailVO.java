/*
 * Package-private Gson model for one cart detail entry: an item count, a cart detail id and an
 * inventory id, each read from the JSON key of the same name.
 */
package com.welnonor.model.grocerypojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

class ProductCartDetailVO {

    /**
     * As an int, items falls back to 0 when its key is absent, while the String productInventoryId
     * stays null instead.
     */
    @SerializedName("items")
    @Expose
    private int items;
    @SerializedName("productCartDetailId")
    @Expose
    private int productCartDetailId;
    @SerializedName("productInventoryId")
    @Expose
    private String productInventoryId;

    public int getProductCartDetailId() {
        return productCartDetailId;
    }

    public void setProductCartDetailId(int productCartDetailId) {
        this.productCartDetailId = productCartDetailId;
    }

    public String getProductInventoryId() {
        return productInventoryId;
    }

    public void setProductInventoryId(String productInventoryId) {
        this.productInventoryId = productInventoryId;
    }

    public int getItems() {
        return items;
    }

    public void setItems(int items) {
        this.items = items;
    }

}
