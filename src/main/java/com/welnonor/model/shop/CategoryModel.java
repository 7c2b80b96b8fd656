/*
 * Mutable holder for one category: a numeric buss_Category_id, a string category_id, a name and a
 * numeric img. Each is bound to its own JSON key through @SerializedName.
 */
package com.welnonor.model.shop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CategoryModel {

    /**
     * An int field reads as 0 when its key is missing, so 0 cannot be told apart from an absent
     * value. The string category_id stays null instead.
     */
    @SerializedName("buss_Category_id")
    @Expose
    private int buss_Category_id;

    @SerializedName("category_id")
    @Expose
    private String category_id;

    @SerializedName("category_name")
    @Expose
    private String category_name;

    @SerializedName("img")
    @Expose
    private int img;

    public int getBuss_Category_id() {
        return buss_Category_id;
    }

    public void setBuss_Category_id(int buss_Category_id) {
        this.buss_Category_id = buss_Category_id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }
}
