/*
 * Package-private holder for one cart-detail entry that Gson fills from the JSON keys named in
 * @SerializedName; its getters and setters just read and write the fields.
 */
package com.welnonor.model.globalmallpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

 class ProductGlobalCartDetailVO {
    /**
     * Primitive int fields take 0 when the key is absent or null, so a 0 id or item count cannot
     * be told apart from a missing one.
     */
    @SerializedName("productCartDetailId")
    @Expose
    private int productCartDetailId;
    @SerializedName("productInventoryId")
    @Expose
    private String productInventoryId;
    @SerializedName("items")
    @Expose
    private int items;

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
