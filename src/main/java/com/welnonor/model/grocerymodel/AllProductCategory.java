/*
 * Describes one product category as parsed by Gson, with each field bound to the JSON key in its
 * @SerializedName and the accessors doing nothing beyond reading and writing fields. Besides ids
 * and names it carries a nested list of ProductSubCat entries, a packaging charge and a status,
 * while several ids and image fields are left as untyped Objects.
 */
package com.welnonor.model.grocerymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllProductCategory {
    @SerializedName("productCategoryId")
    @Expose
    private String productCategoryId;
    /**
     * These id fields are Objects, so their runtime type follows the JSON value; with Gson's
     * defaults a number becomes Double, and a String id needs a cast or toString before use.
     */
    @SerializedName("businessDetailsId")
    @Expose
    private Object businessDetailsId;
    @SerializedName("merchantId")
    @Expose
    private Object merchantId;
    /**
     * Read and written through getMID and setMID, not getmID.
     */
    @SerializedName("mID")
    @Expose
    private Object mID;
    @SerializedName("productMasterId")
    @Expose
    private Object productMasterId;
    @SerializedName("productCategory")
    @Expose
    private String productCategory;
    @SerializedName("image")
    @Expose
    private Object image;
    @SerializedName("imageName")
    @Expose
    private String imageName;
    /**
     * Starts as null and stays null when the key is absent, so callers must null-check before
     * iterating; the getter hands back the list itself, so changes to it change this object.
     */
    @SerializedName("productSubCat")
    @Expose
    private List<ProductSubCat> productSubCat = null;

    @SerializedName("imagePath")
    @Expose
    private Object imagePath;
    /**
     * Whole-number charge: a missing key leaves 0, and Gson rejects a fractional JSON value for an
     * int field.
     */
    @SerializedName("packagingCharge")
    @Expose
    private int packagingCharge;

    /**
     * Kept as the raw String from JSON; no date parsing happens here.
     */
    @SerializedName("additionDate")
    @Expose
    private String additionDate;

    @SerializedName("status")
    @Expose
    private int status;

    public String getProductCategoryId() {
        return productCategoryId;
    }

    public void setProductCategoryId(String productCategoryId) {
        this.productCategoryId = productCategoryId;
    }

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

    public Object getMID() {
        return mID;
    }

    public void setMID(Object mID) {
        this.mID = mID;
    }

    public Object getProductMasterId() {
        return productMasterId;
    }

    public void setProductMasterId(Object productMasterId) {
        this.productMasterId = productMasterId;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public Object getImage() {
        return image;
    }

    public void setImage(Object image) {
        this.image = image;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public List<ProductSubCat> getProductSubCat() {
        return productSubCat;
    }

    public void setProductSubCat(List<ProductSubCat> productSubCat) {
        this.productSubCat = productSubCat;
    }


    public Object getImagePath() {
        return imagePath;
    }

    public void setImagePath(Object imagePath) {
        this.imagePath = imagePath;
    }


    public int getPackagingCharge() {
        return packagingCharge;
    }

    public void setPackagingCharge(int packagingCharge) {
        this.packagingCharge = packagingCharge;
    }


    public String getAdditionDate() {
        return additionDate;
    }

    public void setAdditionDate(String additionDate) {
        this.additionDate = additionDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
