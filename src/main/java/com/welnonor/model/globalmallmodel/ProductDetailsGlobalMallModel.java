/*
 * Carries the full detail of one product as Gson reads it from a JSON object. It holds ids for the
 * product, its business and its category levels, along with stock, packaging, rating and cart
 * details and nested lists of GmproductMapping variants and ProductDescription entries. Many of
 * its keys match MasterPagedataGlobalMallList, but some are typed differently, so a payload that
 * loads into one may not load into the other. Values are stored as given and returned by
 * reference, with no parsing, defaults or checks.
 */
package com.welnonor.model.globalmallmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductDetailsGlobalMallModel {

    @SerializedName("productcategoryId")
    @Expose
    private String productcategoryId;
    /**
     * Boxed, so an absent status stays null; comparing two Integer values with == compares
     * references outside the small cached range, so equals is the reliable test.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("ratingCount")
    @Expose
    private Integer ratingCount;
    /**
     * Integer here: a whole JSON number such as 4 loads, but 4.5 makes Gson throw
     * JsonSyntaxException, whereas MasterPagedataGlobalMallList keeps rating as a Double.
     */
    @SerializedName("rating")
    @Expose
    private Integer rating;
    @SerializedName("replacement")
    @Expose
    private Integer replacement;
    /**
     * Whole numbers within the int range only; a fraction or an overflowing value makes Gson
     * throw.
     */
    @SerializedName("lotNumber")
    @Expose
    private Integer lotNumber;
    @SerializedName("barCode")
    @Expose
    private String barCode;
    @SerializedName("productName")
    @Expose
    private String productName;
    @SerializedName("warrantyPeriod")
    @Expose
    private String warrantyPeriod;
    /**
     * Object: Gson stores a String, Double, Boolean, List, Map or null depending on the JSON
     * token.
     */
    @SerializedName("globalMallName")
    @Expose
    private Object globalMallName;
    /**
     * A numeric flag; a JSON boolean under this key makes Gson throw.
     */
    @SerializedName("isAdditionalBenefits")
    @Expose
    private Integer isAdditionalBenefits;
    @SerializedName("productSubSubCategoryId")
    @Expose
    private String productSubSubCategoryId;
    @SerializedName("gmBusinessCategoryUniqueId")
    @Expose
    private String gmBusinessCategoryUniqueId;
    /**
     * Dates stay raw strings with no format enforced.
     */
    @SerializedName("manufactureDate")
    @Expose
    private String manufactureDate;
    @SerializedName("gmBusinessDetailsUniqueId")
    @Expose
    private String gmBusinessDetailsUniqueId;
    @SerializedName("expireDate")
    @Expose
    private String expireDate;
    @SerializedName("brandName")
    @Expose
    private String brandName;
    /**
     * The same GmproductMapping type as in the list-entry model, so variants from either source
     * can go through the same code.
     */
    @SerializedName("gmproductMapping")
    @Expose
    private List<GmproductMapping> gmproductMapping = null;
    /**
     * List<Object>: each rating element becomes a Map, String, Double, Boolean, List or null,
     * because no element type is declared.
     */
    @SerializedName("ratings")
    @Expose
    private List<Object> ratings = null;
    /**
     * Object like globalMallName, so check the runtime type before casting.
     */
    @SerializedName("globalMallImage")
    @Expose
    private Object globalMallImage;
    /**
     * Typed, so Gson builds a ProductCartDetailVO from a JSON object under this key, and a
     * non-object value such as a string makes it throw; the field is null when the key is missing,
     * so callers must check before reading items.
     */
    @SerializedName("productCartDetailVO")
    @Expose
    private ProductCartDetailVO productCartDetailVO;
    @SerializedName("productCode")
    @Expose
    private String productCode;
    @SerializedName("productCategoryName")
    @Expose
    private String productCategoryName;
    @SerializedName("productSubSubCategoryname")
    @Expose
    private String productSubSubCategoryname;
    @SerializedName("productSubCategoryName")
    @Expose
    private String productSubCategoryName;
    /**
     * Text only here; unlike MasterPagedataGlobalMallList, this model has no packagingTypeId key.
     */
    @SerializedName("packagingType")
    @Expose
    private String packagingType;
    @SerializedName("gmProductUniqueId")
    @Expose
    private String gmProductUniqueId;
    @SerializedName("modalNumber")
    @Expose
    private String modalNumber;
    @SerializedName("productSubCategoryId")
    @Expose
    private String productSubCategoryId;
    /**
     * Object, not a list type; a JSON array arrives as a List of Gson's default element types.
     */
    @SerializedName("additionalbenefitsList")
    @Expose
    private Object additionalbenefitsList;
    /**
     * Here a list of ProductDescription, while GmproductMapping types its productDescription key
     * as Object; a JSON object instead of an array under this key makes Gson throw.
     */
    @SerializedName("productDescription")
    @Expose
    private List<ProductDescription> productDescription = null;

    public String getGmProductUniqueId() {
        return gmProductUniqueId;
    }

    public void setGmProductUniqueId(String gmProductUniqueId) {
        this.gmProductUniqueId = gmProductUniqueId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getGmBusinessDetailsUniqueId() {
        return gmBusinessDetailsUniqueId;
    }

    public void setGmBusinessDetailsUniqueId(String gmBusinessDetailsUniqueId) {
        this.gmBusinessDetailsUniqueId = gmBusinessDetailsUniqueId;
    }

    public String getGmBusinessCategoryUniqueId() {
        return gmBusinessCategoryUniqueId;
    }

    public void setGmBusinessCategoryUniqueId(String gmBusinessCategoryUniqueId) {
        this.gmBusinessCategoryUniqueId = gmBusinessCategoryUniqueId;
    }

    public Object getGlobalMallName() {
        return globalMallName;
    }

    public void setGlobalMallName(Object globalMallName) {
        this.globalMallName = globalMallName;
    }

    public Object getGlobalMallImage() {
        return globalMallImage;
    }

    public void setGlobalMallImage(Object globalMallImage) {
        this.globalMallImage = globalMallImage;
    }

    public String getProductCategoryName() {
        return productCategoryName;
    }

    public void setProductCategoryName(String productCategoryName) {
        this.productCategoryName = productCategoryName;
    }

    public String getProductcategoryId() {
        return productcategoryId;
    }

    public void setProductcategoryId(String productcategoryId) {
        this.productcategoryId = productcategoryId;
    }

    public String getProductSubCategoryName() {
        return productSubCategoryName;
    }

    public void setProductSubCategoryName(String productSubCategoryName) {
        this.productSubCategoryName = productSubCategoryName;
    }

    public String getProductSubCategoryId() {
        return productSubCategoryId;
    }

    public void setProductSubCategoryId(String productSubCategoryId) {
        this.productSubCategoryId = productSubCategoryId;
    }

    public String getProductSubSubCategoryname() {
        return productSubSubCategoryname;
    }

    public void setProductSubSubCategoryname(String productSubSubCategoryname) {
        this.productSubSubCategoryname = productSubSubCategoryname;
    }

    public String getProductSubSubCategoryId() {
        return productSubSubCategoryId;
    }

    public void setProductSubSubCategoryId(String productSubSubCategoryId) {
        this.productSubSubCategoryId = productSubSubCategoryId;
    }

    public String getManufactureDate() {
        return manufactureDate;
    }

    public void setManufactureDate(String manufactureDate) {
        this.manufactureDate = manufactureDate;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public Integer getLotNumber() {
        return lotNumber;
    }

    public void setLotNumber(Integer lotNumber) {
        this.lotNumber = lotNumber;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public Integer getReplacement() {
        return replacement;
    }

    public void setReplacement(Integer replacement) {
        this.replacement = replacement;
    }

    /**
     * Null when absent; unboxing it into an int throws NullPointerException.
     */
    public Integer getRating() {
        return rating;
    }

    public void setRating(Integer rating) {
        this.rating = rating;
    }

    public Integer getRatingCount() {
        return ratingCount;
    }

    public void setRatingCount(Integer ratingCount) {
        this.ratingCount = ratingCount;
    }

    public String getWarrantyPeriod() {
        return warrantyPeriod;
    }

    public void setWarrantyPeriod(String warrantyPeriod) {
        this.warrantyPeriod = warrantyPeriod;
    }

    public String getModalNumber() {
        return modalNumber;
    }

    public void setModalNumber(String modalNumber) {
        this.modalNumber = modalNumber;
    }

    public Integer getIsAdditionalBenefits() {
        return isAdditionalBenefits;
    }

    public void setIsAdditionalBenefits(Integer isAdditionalBenefits) {
        this.isAdditionalBenefits = isAdditionalBenefits;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Returns the nested cart detail or null, and its items count is itself a nullable Integer.
     */
    public ProductCartDetailVO getProductCartDetailVO() {
        return productCartDetailVO;
    }

    public void setProductCartDetailVO(ProductCartDetailVO productCartDetailVO) {
        this.productCartDetailVO = productCartDetailVO;
    }

    public Object getAdditionalbenefitsList() {
        return additionalbenefitsList;
    }

    public void setAdditionalbenefitsList(Object additionalbenefitsList) {
        this.additionalbenefitsList = additionalbenefitsList;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<GmproductMapping> getGmproductMapping() {
        return gmproductMapping;
    }

    public void setGmproductMapping(List<GmproductMapping> gmproductMapping) {
        this.gmproductMapping = gmproductMapping;
    }

    /**
     * Returns the stored list itself, or null if the key was missing.
     */
    public List<ProductDescription> getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(List<ProductDescription> productDescription) {
        this.productDescription = productDescription;
    }

    public List<Object> getRatings() {
        return ratings;
    }

    /**
     * Stores the given list reference as is; its elements are not checked.
     */
    public void setRatings(List<Object> ratings) {
        this.ratings = ratings;
    }

    public String getPackagingType() {
        return packagingType;
    }

    public void setPackagingType(String packagingType) {
        this.packagingType = packagingType;
    }

}
