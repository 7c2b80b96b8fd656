/*
 * Holds one sub-sub category entry, the element type of the list nested in ProductSubCat, read by
 * Gson through its @SerializedName keys. Its accessors only store and return the fields. Its id
 * key, productSubSubCategoryId, has the same name as a key read by Product.
 */
package com.welnonor.model.grocerymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductSubSubCategoryVO {

    @SerializedName("productSubSubCategoryId")
    @Expose
    private String productSubSubCategoryId;
    /**
     * The key spelling productSupsubMasterId must match the JSON exactly, because Gson compares
     * keys with case.
     */
    @SerializedName("productSupsubMasterId")
    @Expose
    private String productSupsubMasterId;
    @SerializedName("productsubsubCategory")
    @Expose
    private String productsubsubCategory;
    @SerializedName("subsubimageName")
    @Expose
    private String subsubimageName;
    /**
     * A primitive int, so an absent key reads as 0.
     */
    @SerializedName("status")
    @Expose
    private int status;
    /**
     * Declared Object, unlike subsubimageName: a JSON string arrives as String and an object as a
     * Map.
     */
    @SerializedName("subsubCatimage")
    @Expose
    private Object subsubCatimage;
    /**
     * The value is unparsed: a string stays a String and a number becomes Double.
     */
    @SerializedName("additionDate")
    @Expose
    private Object additionDate;

    public String getProductSubSubCategoryId() {
        return productSubSubCategoryId;
    }

    public void setProductSubSubCategoryId(String productSubSubCategoryId) {
        this.productSubSubCategoryId = productSubSubCategoryId;
    }

    public String getProductSupsubMasterId() {
        return productSupsubMasterId;
    }

    public void setProductSupsubMasterId(String productSupsubMasterId) {
        this.productSupsubMasterId = productSupsubMasterId;
    }

    public String getProductsubsubCategory() {
        return productsubsubCategory;
    }

    public void setProductsubsubCategory(String productsubsubCategory) {
        this.productsubsubCategory = productsubsubCategory;
    }

    public Object getSubsubCatimage() {
        return subsubCatimage;
    }

    public void setSubsubCatimage(Object subsubCatimage) {
        this.subsubCatimage = subsubCatimage;
    }

    public String getSubsubimageName() {
        return subsubimageName;
    }

    public void setSubsubimageName(String subsubimageName) {
        this.subsubimageName = subsubimageName;
    }

    public Object getAdditionDate() {
        return additionDate;
    }

    public void setAdditionDate(Object additionDate) {
        this.additionDate = additionDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
