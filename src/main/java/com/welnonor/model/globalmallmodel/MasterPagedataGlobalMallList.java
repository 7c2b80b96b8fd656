/*
 * Carries one product entry of a home-page section, filled by Gson from a JSON object whose keys
 * match the @SerializedName values. It holds names and ids for brand, category, sub-category and
 * sub-sub-category, along with stock, packaging and rating details and a nested list of
 * GmproductMapping color variants. HomePageModelGlobal holds these in its masterPagedataList.
 * Every value is stored and returned as given. Nothing is parsed, derived or checked, and no state
 * is kept beyond the fields.
 */
package com.welnonor.model.globalmallmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MasterPagedataGlobalMallList {

    @SerializedName("subimageName")
    @Expose
    private String subimageName;
    @SerializedName("productcategoryId")
    @Expose
    private String productcategoryId;
    /**
     * Boxed Integer like the other numbers here, so a missing key stays null; unboxing such a null
     * into an int, for example in a comparison, throws NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("ratingCount")
    @Expose
    private Integer ratingCount;
    /**
     * A Double, so a fractional JSON value such as 4.5 loads as 4.5; the rating of
     * ProductDetailsGlobalMallModel is an Integer, and the same value there makes Gson throw
     * JsonSyntaxException.
     */
    @SerializedName("rating")
    @Expose
    private Double rating;
    @SerializedName("replacement")
    @Expose
    private Integer replacement;
    @SerializedName("productsubCategory")
    @Expose
    private String productsubCategory;
    @SerializedName("brandImageName")
    @Expose
    private String brandImageName;
    /**
     * Only whole numbers within the int range load; a JSON value such as 12.5, or one larger than
     * Integer.MAX_VALUE, makes Gson throw rather than truncate.
     */
    @SerializedName("lotNumber")
    @Expose
    private Integer lotNumber;
    @SerializedName("productSubCategoryId")
    @Expose
    private String productSubCategoryId;
    /**
     * Kept as a String, so a quoted code keeps its exact characters; Gson also accepts an unquoted
     * JSON number here and stores it as text.
     */
    @SerializedName("barCode")
    @Expose
    private String barCode;
    @SerializedName("productName")
    @Expose
    private String productName;
    @SerializedName("warrantyPeriod")
    @Expose
    private String warrantyPeriod;
    @SerializedName("brandUniqueId")
    @Expose
    private String brandUniqueId;
    /**
     * Typed Object: Gson fills it with a String, Double, Boolean, List, Map or null depending on
     * the JSON token, so callers must check its runtime type before casting.
     */
    @SerializedName("globalMallName")
    @Expose
    private Object globalMallName;
    @SerializedName("productSubCategoryUniqueId")
    @Expose
    private String productSubCategoryUniqueId;
    /**
     * Integer rather than boolean: a JSON true or false under this key makes Gson throw, so the
     * flag has to arrive as a number or a numeric string.
     */
    @SerializedName("isAdditionalBenefits")
    @Expose
    private Integer isAdditionalBenefits;
    @SerializedName("productSubSubCategoryId")
    @Expose
    private String productSubSubCategoryId;
    @SerializedName("productCategoryUniqueId")
    @Expose
    private String productCategoryUniqueId;
    /**
     * Dates are kept as raw strings with no format applied or checked, so ordering or comparing
     * them as dates needs parsing by the caller.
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
    @SerializedName("imageName")
    @Expose
    private String imageName;
    @SerializedName("brandName")
    @Expose
    private String brandName;
    /**
     * Nested color variants, each a GmproductMapping with its own product mappers and images; null
     * when the key is missing, while an empty JSON array gives an empty list.
     */
    @SerializedName("gmproductMapping")
    @Expose
    private List<GmproductMapping> gmproductMapping = null;
    /**
     * Unlike the typed field of ProductDetailsGlobalMallModel, this is Object, so a JSON object
     * lands as a Map, and casting it to ProductCartDetailVO throws ClassCastException.
     */
    @SerializedName("productCartDetailVO")
    @Expose
    private Object productCartDetailVO;
    @SerializedName("productCode")
    @Expose
    private String productCode;
    @SerializedName("productCategoryName")
    @Expose
    private String productCategoryName;
    @SerializedName("productSubSubCategoryname")
    @Expose
    private String productSubSubCategoryname;
    /**
     * Numeric id stored next to the packagingType text; the two are set independently, and nothing
     * keeps them consistent.
     */
    @SerializedName("packagingTypeId")
    @Expose
    private Integer packagingTypeId;
    @SerializedName("productSubCategoryName")
    @Expose
    private String productSubCategoryName;
    @SerializedName("packagingType")
    @Expose
    private String packagingType;
    @SerializedName("gmProductUniqueId")
    @Expose
    private String gmProductUniqueId;
    @SerializedName("modalNumber")
    @Expose
    private String modalNumber;
    @SerializedName("categoryName")
    @Expose
    private String categoryName;
    /**
     * Object despite the list-like name: a JSON array arrives as a List of Gson's default element
     * types, not as a typed list.
     */
    @SerializedName("additionalbenefitsList")
    @Expose
    private Object additionalbenefitsList;

    public String getBrandUniqueId() {
        return brandUniqueId;
    }

    public void setBrandUniqueId(String brandUniqueId) {
        this.brandUniqueId = brandUniqueId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandImageName() {
        return brandImageName;
    }

    public void setBrandImageName(String brandImageName) {
        this.brandImageName = brandImageName;
    }

    public String getProductCategoryUniqueId() {
        return productCategoryUniqueId;
    }

    public void setProductCategoryUniqueId(String productCategoryUniqueId) {
        this.productCategoryUniqueId = productCategoryUniqueId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getProductSubCategoryUniqueId() {
        return productSubCategoryUniqueId;
    }

    public void setProductSubCategoryUniqueId(String productSubCategoryUniqueId) {
        this.productSubCategoryUniqueId = productSubCategoryUniqueId;
    }

    public String getProductsubCategory() {
        return productsubCategory;
    }

    public void setProductsubCategory(String productsubCategory) {
        this.productsubCategory = productsubCategory;
    }

    public String getSubimageName() {
        return subimageName;
    }

    public void setSubimageName(String subimageName) {
        this.subimageName = subimageName;
    }

    public String getGmProductUniqueId() {
        return gmProductUniqueId;
    }

    public void setGmProductUniqueId(String gmProductUniqueId) {
        this.gmProductUniqueId = gmProductUniqueId;
    }

    public String getGmBusinessDetailsUniqueId() {
        return gmBusinessDetailsUniqueId;
    }

    public void setGmBusinessDetailsUniqueId(String gmBusinessDetailsUniqueId) {
        this.gmBusinessDetailsUniqueId = gmBusinessDetailsUniqueId;
    }

    public Object getGlobalMallName() {
        return globalMallName;
    }

    public void setGlobalMallName(Object globalMallName) {
        this.globalMallName = globalMallName;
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

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public Integer getIsAdditionalBenefits() {
        return isAdditionalBenefits;
    }

    public void setIsAdditionalBenefits(Integer isAdditionalBenefits) {
        this.isAdditionalBenefits = isAdditionalBenefits;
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

    public Integer getReplacement() {
        return replacement;
    }

    public void setReplacement(Integer replacement) {
        this.replacement = replacement;
    }

    public Integer getPackagingTypeId() {
        return packagingTypeId;
    }

    public void setPackagingTypeId(Integer packagingTypeId) {
        this.packagingTypeId = packagingTypeId;
    }

    public String getPackagingType() {
        return packagingType;
    }

    public void setPackagingType(String packagingType) {
        this.packagingType = packagingType;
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

    /**
     * Returns the boxed value directly; a caller that needs a default has to handle null itself.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Returns null, not 0.0, when no rating key was present.
     */
    public Double getRating() {
        return rating;
    }

    public void setRating(Double rating) {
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

    public Object getAdditionalbenefitsList() {
        return additionalbenefitsList;
    }

    public void setAdditionalbenefitsList(Object additionalbenefitsList) {
        this.additionalbenefitsList = additionalbenefitsList;
    }

    /**
     * Hands back the stored list itself, so adding to it or clearing it changes this entry's data.
     */
    public List<GmproductMapping> getGmproductMapping() {
        return gmproductMapping;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list show
     * through here.
     */
    public void setGmproductMapping(List<GmproductMapping> gmproductMapping) {
        this.gmproductMapping = gmproductMapping;
    }

    /**
     * Returns whatever Gson built for the key, usually a Map for a JSON object; see the field for
     * the casting rule.
     */
    public Object getProductCartDetailVO() {
        return productCartDetailVO;
    }

    /**
     * Accepts any object; when serializing, Gson writes an Object field by its runtime type, so a
     * stored ProductCartDetailVO is written out with its own keys.
     */
    public void setProductCartDetailVO(Object productCartDetailVO) {
        this.productCartDetailVO = productCartDetailVO;
    }

}
