/*
 * Describes a product as Gson reads it from JSON. It holds ids and names for its category, sub
 * category and sub-sub category, image names, packaging, status, and lists of ProductDescription
 * and ProductVariety. Fields bind by their @SerializedName keys, and the accessors only store and
 * return them. Numeric fields use Integer, so an absent key stays null. Several fields are
 * declared Object, which leaves their JSON shape unchecked until a caller inspects them.
 */
package com.welnonor.model.grocerymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Product {

    @SerializedName("productId")
    @Expose
    private String productId;
    @SerializedName("productInventoryId")
    @Expose
    private String productInventoryId;
    /**
     * Because this is declared Object, Gson picks the Java type from the JSON value. A string
     * gives String, a number gives Double (5 becomes 5.0), an object gives a Map, and null stays
     * null. Check the type before casting.
     */
    @SerializedName("brandName")
    @Expose
    private Object brandName;
    @SerializedName("productCategoryName")
    @Expose
    private String productCategoryName;
    /**
     * The key uses a lower-case c, unlike productSubCategoryId below. Renaming the Java field is
     * harmless, but changing the key string stops the value from being read.
     */
    @SerializedName("productcategoryId")
    @Expose
    private String productcategoryId;
    @SerializedName("productSubCategoryName")
    @Expose
    private String productSubCategoryName;
    @SerializedName("productSubCategoryId")
    @Expose
    private String productSubCategoryId;
    /**
     * The key ends in a lower-case n, so JSON that spells it productSubSubCategoryName leaves this
     * field null.
     */
    @SerializedName("productSubSubCategoryname")
    @Expose
    private String productSubSubCategoryname;
    @SerializedName("productSubSubCategoryId")
    @Expose
    private String productSubSubCategoryId;
    @SerializedName("productName")
    @Expose
    private String productName;
    /**
     * imgName is filled only from the imgName key and image1Name only from image1Name; neither
     * falls back to the other.
     */
    @SerializedName("imgName")
    @Expose
    private String imgName;
    @SerializedName("businessDetailsId")
    @Expose
    private String businessDetailsId;
    @SerializedName("barCode")
    @Expose
    private String barCode;
    /**
     * This is Integer, not int as in MyShopingProduct, so a missing key gives null. Unboxing the
     * value straight into an int then throws NullPointerException.
     */
    @SerializedName("isAdditionalBenefits")
    @Expose
    private Integer isAdditionalBenefits;
    @SerializedName("lotNumber")
    @Expose
    private Integer lotNumber;
    /**
     * The packaging id and the packaging name below are read from separate keys, and nothing keeps
     * them consistent with each other.
     */
    @SerializedName("packagingTypeId")
    @Expose
    private Integer packagingTypeId;
    @SerializedName("packagingType")
    @Expose
    private String packagingType;
    /**
     * Declared Object, so a date sent as a string arrives as an unparsed String, and one sent as a
     * number arrives as Double.
     */
    @SerializedName("manufactureDate")
    @Expose
    private Object manufactureDate;
    /**
     * Only the raw number is held; this class gives its values no meaning.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("image1Name")
    @Expose
    private String image1Name;
    /**
     * In MyShopingProduct this key maps to ProductDiscountVO, but here it is Object, so a JSON
     * object comes back as a Map of keys to values. Casting the result to ProductDiscountVO throws
     * ClassCastException.
     */
    @SerializedName("productDiscountVO")
    @Expose
    private Object productDiscountVO;
    /**
     * Typed Object, so a JSON array here arrives as a List of generic values (Maps for objects,
     * Double for numbers) rather than a list of a model class.
     */
    @SerializedName("additionalbenefitsList")
    @Expose
    private Object additionalbenefitsList;
    /**
     * Gson keys are case-sensitive, so productDescription and productdescription fill separate
     * lists, and either can be null while the other holds data.
     */
    @SerializedName("productDescription")
    @Expose
    private List<ProductDescription> productDescription = null;
    @SerializedName("productVarieties")
    @Expose
    private List<ProductVariety> productVarieties = null;
    @SerializedName("productdescription")
    @Expose
    private List<ProductDescription> productdescription = null;

    public String getImage1Name() {
        return image1Name;
    }

    public void setImage1Name(String image1Name) {
        this.image1Name = image1Name;
    }

    public String getProductInventoryId() {
        return productInventoryId;
    }

    public void setProductInventoryId(String productInventoryId) {
        this.productInventoryId = productInventoryId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * The return type is Object, so a caller expecting text should test for String or use
     * String.valueOf.
     */
    public Object getBrandName() {
        return brandName;
    }

    public void setBrandName(Object brandName) {
        this.brandName = brandName;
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

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public String getBusinessDetailsId() {
        return businessDetailsId;
    }

    public void setBusinessDetailsId(String businessDetailsId) {
        this.businessDetailsId = businessDetailsId;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    /**
     * A null result means the key was absent or null in the JSON, so compare with equals or check
     * for null before unboxing.
     */
    public Integer getIsAdditionalBenefits() {
        return isAdditionalBenefits;
    }

    public void setIsAdditionalBenefits(Integer isAdditionalBenefits) {
        this.isAdditionalBenefits = isAdditionalBenefits;
    }

    public Integer getLotNumber() {
        return lotNumber;
    }

    public void setLotNumber(Integer lotNumber) {
        this.lotNumber = lotNumber;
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

    public Object getManufactureDate() {
        return manufactureDate;
    }

    public void setManufactureDate(Object manufactureDate) {
        this.manufactureDate = manufactureDate;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Returns the generic Map or other value Gson built, not a ProductDiscountVO.
     */
    public Object getProductDiscountVO() {
        return productDiscountVO;
    }

    public void setProductDiscountVO(Object productDiscountVO) {
        this.productDiscountVO = productDiscountVO;
    }

    public Object getAdditionalbenefitsList() {
        return additionalbenefitsList;
    }

    public void setAdditionalbenefitsList(Object additionalbenefitsList) {
        this.additionalbenefitsList = additionalbenefitsList;
    }

    /**
     * This returns the stored reference, null when the key was missing; the setters likewise keep
     * whatever list is passed without copying it.
     */
    public List<ProductDescription> getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(List<ProductDescription> productDescription) {
        this.productDescription = productDescription;
    }

    public List<ProductVariety> getProductVarieties() {
        return productVarieties;
    }

    public void setProductVarieties(List<ProductVariety> productVarieties) {
        this.productVarieties = productVarieties;
    }

    public List<ProductDescription> getProductdescription() {
        return productdescription;
    }

    public void setProductdescription(List<ProductDescription> productdescription) {
        this.productdescription = productdescription;
    }

}
