/*
 * Gson-mapped home screen response that bundles banner and offer image strings with lists of
 * restaurants, brands and business categories. Each list is read from its own JSON key, and the
 * class holds it with no processing or checks.
 */
package com.welnonor.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomePageModelRestuarant {
    /**
     * Every list starts null, so a key missing from the JSON leaves its getter returning null
     * rather than an empty list.
     */
    @SerializedName("bannerImageList")
    @Expose
    private List<String> bannerImageList = null;

    @SerializedName("offerImageList")
    @Expose
    private List<String> offerImageList = null;

    @SerializedName("restaurantList")
    @Expose
    private List<RestaurantListRestuarant> restaurantList = null;

    @SerializedName("brandList")
    @Expose
    private List<BrandListRestuarant> brandList = null;

    /**
     * The JSON key "businessDetailCategoryList" maps to elements of type
     * BusinessDetailCategoryList_. The getters and setters hand the stored list over directly.
     */
    @SerializedName("businessDetailCategoryList")
    @Expose
    private List<BusinessDetailCategoryList_> businessDetailCategoryList = null;

    public List<String> getBannerImageList() {
        return bannerImageList;
    }

    public void setBannerImageList(List<String> bannerImageList) {
        this.bannerImageList = bannerImageList;
    }

    public List<String> getOfferImageList() {
        return offerImageList;
    }

    public void setOfferImageList(List<String> offerImageList) {
        this.offerImageList = offerImageList;
    }

    public List<RestaurantListRestuarant> getRestaurantList() {
        return restaurantList;
    }

    public void setRestaurantList(List<RestaurantListRestuarant> restaurantList) {
        this.restaurantList = restaurantList;
    }

    public List<BrandListRestuarant> getBrandList() {
        return brandList;
    }

    public void setBrandList(List<BrandListRestuarant> brandList) {
        this.brandList = brandList;
    }

    public List<BusinessDetailCategoryList_> getBusinessDetailCategoryList() {
        return businessDetailCategoryList;
    }

    public void setBusinessDetailCategoryList(List<BusinessDetailCategoryList_> businessDetailCategoryList) {
        this.businessDetailCategoryList = businessDetailCategoryList;
    }
}
