/*
 * Holds one sub category that Gson reads, with its ids, names, image fields and status. It also
 * carries a nested list of ProductSubSubCategoryVO, so one JSON object spans two category levels.
 * Fields bind by their @SerializedName keys, and the accessors only store and return them. Absent
 * strings and the absent list are null, while an absent status is 0.
 */
package com.welnonor.model.grocerymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductSubCat {

    @SerializedName("productSubCategoryId")
    @Expose
    private String productSubCategoryId;
    @SerializedName("productSupMasterId")
    @Expose
    private String productSupMasterId;
    /**
     * The key is spelled productsubCategory with a lower-case s, so JSON that uses
     * productSubCategory leaves this field null.
     */
    @SerializedName("productsubCategory")
    @Expose
    private String productsubCategory;
    @SerializedName("subimageName")
    @Expose
    private String subimageName;
    @SerializedName("addedBy")
    @Expose
    private String addedBy;
    /**
     * A primitive int, so a missing key and an explicit 0 read the same.
     */
    @SerializedName("status")
    @Expose
    private int status;
    /**
     * Unlike subimageName, this is declared Object: a JSON string comes back as String and an
     * object as a Map.
     */
    @SerializedName("subCatimage")
    @Expose
    private Object subCatimage;
    /**
     * businessDetailsId, merchantId, additionDate and productCategoryId are Object, so a numeric
     * value such as 3 arrives as Double 3.0 and must be converted before use as a String or int.
     * In Product the businessDetailsId key is a String.
     */
    @SerializedName("businessDetailsId")
    @Expose
    private Object businessDetailsId;
    @SerializedName("merchantId")
    @Expose
    private Object merchantId;
    @SerializedName("additionDate")
    @Expose
    private Object additionDate;
    @SerializedName("productCategoryId")
    @Expose
    private Object productCategoryId;
    /**
     * Gson turns each JSON object in this array into a ProductSubSubCategoryVO. The field stays
     * null if the key is missing and is an empty list if an empty array is sent.
     */
    @SerializedName("productSubSubCategoryVO")
    @Expose
    private List<ProductSubSubCategoryVO> productSubSubCategoryVO = null;

    public Object getBusinessDetailsId() {
        return businessDetailsId;
    }

    public void setBusinessDetailsId(Object businessDetailsId) {
        this.businessDetailsId = businessDetailsId;
    }

    public Object getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Object merchantId) {
        this.merchantId = merchantId;
    }

    public String getProductSubCategoryId() {
        return productSubCategoryId;
    }

    public void setProductSubCategoryId(String productSubCategoryId) {
        this.productSubCategoryId = productSubCategoryId;
    }

    public Object getProductCategoryId() {
        return productCategoryId;
    }

    public void setProductCategoryId(Object productCategoryId) {
        this.productCategoryId = productCategoryId;
    }

    public String getProductSupMasterId() {
        return productSupMasterId;
    }

    public void setProductSupMasterId(String productSupMasterId) {
        this.productSupMasterId = productSupMasterId;
    }

    public String getProductsubCategory() {
        return productsubCategory;
    }

    public void setProductsubCategory(String productsubCategory) {
        this.productsubCategory = productsubCategory;
    }

    public Object getSubCatimage() {
        return subCatimage;
    }

    public void setSubCatimage(Object subCatimage) {
        this.subCatimage = subCatimage;
    }

    public String getSubimageName() {
        return subimageName;
    }

    public void setSubimageName(String subimageName) {
        this.subimageName = subimageName;
    }

    public String getAddedBy() {
        return addedBy;
    }

    public void setAddedBy(String addedBy) {
        this.addedBy = addedBy;
    }

    /**
     * Returns the stored list itself, so edits to it change this object, and callers must handle
     * null.
     */
    public List<ProductSubSubCategoryVO> getProductSubSubCategoryVO() {
        return productSubSubCategoryVO;
    }

    public void setProductSubSubCategoryVO(List<ProductSubSubCategoryVO> productSubSubCategoryVO) {
        this.productSubSubCategoryVO = productSubSubCategoryVO;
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
