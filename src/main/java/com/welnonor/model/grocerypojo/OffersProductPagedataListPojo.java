/*
 * Holds one product of an offers page as Gson reads it from JSON. Several fields that other models
 * type as numbers or strings are Object here, so their runtime type follows the JSON value, and
 * callers must check it with instanceof before converting. The nested productDiscountVO and
 * productVarieties are parsed into their own classes, and the object carries two separate image
 * names.
 */
package com.welnonor.model.grocerypojo;

import com.welnonor.model.grocerymodel.ProductDiscountVO;
import com.welnonor.model.grocerymodel.ProductVariety;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OffersProductPagedataListPojo {

    @SerializedName("productId")
    @Expose
    private String productId;
    @SerializedName("productcategoryId")
    @Expose
    private String productcategoryId;
    @SerializedName("productInventoryId")
    @Expose
    private String productInventoryId;
    /**
     * Object-typed: a JSON number such as 120 arrives as the Double 120.0, a quoted "120" stays a
     * String, and JSON null leaves null, so code must handle each case before doing arithmetic.
     */
    @SerializedName("price")
    @Expose
    private Object price;
    /**
     * Same Object rules as price; the two are stored independently, and nothing here compares
     * them.
     */
    @SerializedName("offerPrice")
    @Expose
    private Object offerPrice;
    @SerializedName("productName")
    @Expose
    private String productName;
    /**
     * Object-typed like price, so a numeric size such as 5 arrives as the Double 5.0, not the
     * Integer 5.
     */
    @SerializedName("size")
    @Expose
    private Object size;
    /**
     * Object-typed, so Gson's default number handling yields a Double for a JSON number here too.
     */
    @SerializedName("itemQuantity")
    @Expose
    private Object itemQuantity;
    /**
     * Typed Object although it holds a name; a JSON string comes back as a String and a nested
     * object as a Map.
     */
    @SerializedName("unitName")
    @Expose
    private Object unitName;
    @SerializedName("image1Name")
    @Expose
    private String image1Name;
    /**
     * Separate key from image1Name; each is stored as received, and neither getter falls back to
     * the other when one is null.
     */
    @SerializedName("imageName")
    @Expose
    private String imageName;
    @SerializedName("productDiscountVO")
    @Expose
    private ProductDiscountVO productDiscountVO;
    /**
     * Gson builds a List of ProductVariety from a JSON array; null when the key is absent.
     */
    @SerializedName("productVarieties")
    @Expose
    private List<ProductVariety> productVarieties = null;
    @SerializedName("packagingType")
    @Expose
    private String packagingType;

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductcategoryId() {
        return productcategoryId;
    }

    public void setProductcategoryId(String productcategoryId) {
        this.productcategoryId = productcategoryId;
    }

    public String getProductInventoryId() {
        return productInventoryId;
    }

    public void setProductInventoryId(String productInventoryId) {
        this.productInventoryId = productInventoryId;
    }

    /**
     * Returns the raw Double, String or null that Gson produced; casting straight to Double fails
     * when the JSON held a string.
     */
    public Object getPrice() {
        return price;
    }

    public void setPrice(Object price) {
        this.price = price;
    }

    public Object getOfferPrice() {
        return offerPrice;
    }

    public void setOfferPrice(Object offerPrice) {
        this.offerPrice = offerPrice;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public Object getSize() {
        return size;
    }

    public void setSize(Object size) {
        this.size = size;
    }

    public Object getItemQuantity() {
        return itemQuantity;
    }

    public void setItemQuantity(Object itemQuantity) {
        this.itemQuantity = itemQuantity;
    }

    public Object getUnitName() {
        return unitName;
    }

    public void setUnitName(Object unitName) {
        this.unitName = unitName;
    }

    public String getImage1Name() {
        return image1Name;
    }

    public void setImage1Name(String image1Name) {
        this.image1Name = image1Name;
    }

    public ProductDiscountVO getProductDiscountVO() {
        return productDiscountVO;
    }

    public void setProductDiscountVO(ProductDiscountVO productDiscountVO) {
        this.productDiscountVO = productDiscountVO;
    }

    public List<ProductVariety> getProductVarieties() {
        return productVarieties;
    }

    public void setProductVarieties(List<ProductVariety> productVarieties) {
        this.productVarieties = productVarieties;
    }

    public String getPackagingType() {
        return packagingType;
    }

    public void setPackagingType(String packagingType) {
        this.packagingType = packagingType;
    }

}
