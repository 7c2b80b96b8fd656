/*
 * Holds one cart detail read by Gson: an int id, an inventory id string and an int items value,
 * each bound to its @SerializedName key. MyShopingProduct nests it under productCartDetailVO.
 */
package com.welnonor.model.grocerymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductCartDetailVO {

    @SerializedName("productCartDetailId")
    @Expose
    private int productCartDetailId;
    @SerializedName("productInventoryId")
    @Expose
    private String productInventoryId;
    /**
     * A primitive int, so a missing key reads as 0, the same as an explicit 0.
     */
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
