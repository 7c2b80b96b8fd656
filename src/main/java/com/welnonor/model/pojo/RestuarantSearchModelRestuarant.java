/*
 * Holds one restaurant search result that Gson reads from JSON: two ids, a name, an image, a
 * rating, a distance, category labels and a preparation time. It is the element type of the list
 * inside RestuarantSearchPojoRestuarant.
 */
package com.welnonor.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class RestuarantSearchModelRestuarant {

    @SerializedName("averageRating")
    @Expose
    private String averageRating;

    @SerializedName("businessDetailCategoryList")
    @Expose
    private List<BusinessDetailCategoryList> businessDetailCategoryList;

    @SerializedName("businessDetailsId")
    @Expose
    private String businessDetailsId;

    @SerializedName("businessName")
    @Expose
    private String businessName;

    /**
     * The distance is text, unlike preparationTime, so compare or sort by it only after parsing.
     */
    @SerializedName("distance")
    @Expose
    private String distance;

    @SerializedName("imageName")
    @Expose
    private String imageName;

    @SerializedName("merchantId")
    @Expose
    private String merchantId;

    /**
     * This is a boxed Double, so a missing key gives null, and unboxing that into a double throws
     * NullPointerException. Check it before any arithmetic.
     */
    @SerializedName("preparationTime")
    @Expose
    private Double preparationTime;

    public String getAverageRating() {
        return averageRating;
    }

    public List<BusinessDetailCategoryList> getBusinessDetailCategoryList() {
        return businessDetailCategoryList;
    }

    public String getBusinessDetailsId() {
        return businessDetailsId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getDistance() {
        return distance;
    }

    public String getImageName() {
        return imageName;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public Double getPreparationTime() {
        return preparationTime;
    }

    /**
     * This is its own nested category type with just the label, so it cannot be used in place of
     * the same-named classes in other files.
     */
    public static class BusinessDetailCategoryList {

        @SerializedName("businessDetailCategory")
        @Expose
        private String businessDetailCategory;

        public String getBusinessDetailCategory() {
            return businessDetailCategory;
        }
    }
}
