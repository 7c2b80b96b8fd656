/*
 * Base type carrying only the productSubCat list; ProductCategoryGlobalAllModel.Datum extends it,
 * so Gson reads the list from each category object.
 */
package com.welnonor.model.globalmallpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductCategoryGlobalAllPojo {

    @SerializedName("productSubCat")
    @Expose
    private List<ProductCategorySubListGlobalPojo> productSubCat;

    public List<ProductCategorySubListGlobalPojo> getProductSubCat() {
        return productSubCat;
    }

}
