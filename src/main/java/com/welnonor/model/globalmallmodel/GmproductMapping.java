/*
 * Holds one color variant of a product as Gson reads it from a JSON object, matching each
 * @SerializedName key to its field and nesting lists of ProductMapper and Image entries. Both
 * MasterPagedataGlobalMallList and ProductDetailsGlobalMallModel keep lists of this type under
 * gmproductMapping, so one shape serves both. Getters and setters pass references through
 * unchanged, and no field is checked.
 */
package com.welnonor.model.globalmallmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GmproductMapping {

    @SerializedName("gmProductMappingUniqueId")
    @Expose
    private String gmProductMappingUniqueId;
    @SerializedName("colorUniqueId")
    @Expose
    private String colorUniqueId;
    @SerializedName("color")
    @Expose
    private String color;
    @SerializedName("productMapper")
    @Expose
    private List<ProductMapper> productMapper = null;
    /**
     * Typed Object, so Gson stores whatever the JSON holds under this key: a String, a Double, a
     * Boolean, a List, a Map or null.
     */
    @SerializedName("productDescription")
    @Expose
    private Object productDescription;
    @SerializedName("images")
    @Expose
    private List<Image> images = null;

    public String getGmProductMappingUniqueId() {
        return gmProductMappingUniqueId;
    }

    public void setGmProductMappingUniqueId(String gmProductMappingUniqueId) {
        this.gmProductMappingUniqueId = gmProductMappingUniqueId;
    }

    public String getColorUniqueId() {
        return colorUniqueId;
    }

    public void setColorUniqueId(String colorUniqueId) {
        this.colorUniqueId = colorUniqueId;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public List<ProductMapper> getProductMapper() {
        return productMapper;
    }

    public void setProductMapper(List<ProductMapper> productMapper) {
        this.productMapper = productMapper;
    }

    public Object getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(Object productDescription) {
        this.productDescription = productDescription;
    }

    public List<Image> getImages() {
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }
}
