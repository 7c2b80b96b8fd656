/*
 * Holds one menu entry mapped from JSON by Gson through the SerializedName keys, and lets it pass
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the same fields in the same order, because the parcel holds no field names. Only the Integer and
 * String fields are written to the parcel. The Object-typed fields and the customization list are
 * left out, so they come back null after a round trip. Each nullable Integer, and also
 * businessDetailsId, is preceded by a presence byte: 0 means null with no value following, and 1
 * means the value follows.
 */
package com.welnonor.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FoodMenuListRestuarant implements Parcelable {

    @SerializedName("foodMenuId")
    @Expose
    private Integer foodMenuId;
    /**
     * Fields typed Object take whatever shape the JSON holds. With Gson that is a String for text,
     * a Double for numbers, or a map or list for nested JSON, so callers must check the type
     * before casting.
     */
    @SerializedName("merchantId")
    @Expose
    private Object merchantId;
    @SerializedName("mID")
    @Expose
    private Object mID;
    @SerializedName("businessDetailsId")
    @Expose
    private String businessDetailsId;
    @SerializedName("foodCategory")
    @Expose
    private String foodCategory;
    @SerializedName("foodCategoryId")
    @Expose
    private Integer foodCategoryId;

    /**
     * Returns the list Gson filled from the "foodCustomization" key. It is null when that key was
     * absent, and it is also null on any instance rebuilt from a Parcel, because the list is never
     * parceled.
     */
    public List<FoodCustomizationRestuarant> getFoodCustomizationRestuarant() {
        return foodCustomizationRestuarant;
    }

    public void setFoodCustomizationRestuarant(List<FoodCustomizationRestuarant> foodCustomizationRestuarant) {
        this.foodCustomizationRestuarant = foodCustomizationRestuarant;
    }

    @SerializedName("foodMasterId")
    @Expose
    private Object foodMasterId;
    @SerializedName("foodName")
    @Expose
    private String foodName;
    @SerializedName("price")
    @Expose
    private Integer price;
    @SerializedName("foodDiscountId")
    @Expose
    private Object foodDiscountId;
    @SerializedName("discountFor")
    @Expose
    private String discountFor;
    /**
     * The JSON key "discount_restuarant" differs from the field name, so renaming the field is
     * harmless but changing this key breaks mapping of the discount.
     */
    @SerializedName("discount_restuarant")
    @Expose
    private Integer discount;
    @SerializedName("discountType")
    @Expose
    private String discountType;
    @SerializedName("discountMaximum")
    @Expose
    private Integer discountMaximum;
    @SerializedName("discountMinimum")
    @Expose
    private Integer discountMinimum;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("foodType")
    @Expose
    private String foodType;
    @SerializedName("isCustomizable")
    @Expose
    private Integer isCustomizable;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("imageName")
    @Expose
    private Object imageName;
    @SerializedName("imagePath")
    @Expose
    private Object imagePath;
    @SerializedName("addedBy")
    @Expose
    private Object addedBy;
    @SerializedName("additionDate")
    @Expose
    private String additionDate;
    @SerializedName("editedBy")
    @Expose
    private Object editedBy;
    @SerializedName("editionDate")
    @Expose
    private Object editionDate;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("customizationList")
    @Expose
    private Object customizationList;
    /**
     * Starts as null, so a response without "foodCustomization" leaves it null rather than an
     * empty list.
     */
    @SerializedName("foodCustomization")
    @Expose
    private List<FoodCustomizationRestuarant> foodCustomizationRestuarant = null;

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field in one method without the other shifts every later read. For example, if price was
     * 250, the reader sees flag byte 1 and then readInt gives 250. If price was null, it sees 0
     * and goes straight on to discountFor without consuming an int.
     */
    protected FoodMenuListRestuarant(Parcel in) {
        if (in.readByte() == 0) {
            foodMenuId = null;
        } else {
            foodMenuId = in.readInt();
        }
        // businessDetailsId is a String yet carries a presence byte, unlike foodCategory below, so
        // this read must stay paired with the flag written in writeToParcel.
        if (in.readByte() == 0) {
            businessDetailsId = null;
        } else {
            businessDetailsId = in.readString();
        }
        // Plain strings carry no presence byte because Parcel.readString returns null when
        // writeString was given null.
        foodCategory = in.readString();
        if (in.readByte() == 0) {
            foodCategoryId = null;
        } else {
            foodCategoryId = in.readInt();
        }
        foodName = in.readString();
        if (in.readByte() == 0) {
            price = null;
        } else {
            price = in.readInt();
        }
        discountFor = in.readString();
        if (in.readByte() == 0) {
            discount = null;
        } else {
            discount = in.readInt();
        }
        discountType = in.readString();
        if (in.readByte() == 0) {
            discountMaximum = null;
        } else {
            discountMaximum = in.readInt();
        }
        if (in.readByte() == 0) {
            discountMinimum = null;
        } else {
            discountMinimum = in.readInt();
        }
        description = in.readString();
        foodType = in.readString();
        if (in.readByte() == 0) {
            isCustomizable = null;
        } else {
            isCustomizable = in.readInt();
        }
        image = in.readString();
        additionDate = in.readString();
        if (in.readByte() == 0) {
            status = null;
        } else {
            status = in.readInt();
        }
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
     * createFromParcel delegates to the protected constructor, and newArray returns an array of
     * nulls of the given size.
     */
    public static final Creator<FoodMenuListRestuarant> CREATOR = new Creator<FoodMenuListRestuarant>() {
        @Override
        public FoodMenuListRestuarant createFromParcel(Parcel in) {
            return new FoodMenuListRestuarant(in);
        }

        @Override
        public FoodMenuListRestuarant[] newArray(int size) {
            return new FoodMenuListRestuarant[size];
        }
    };

    public Integer getFoodMenuId() {
        return foodMenuId;
    }

    public void setFoodMenuId(Integer foodMenuId) {
        this.foodMenuId = foodMenuId;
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

    public String getBusinessDetailsId() {
        return businessDetailsId;
    }

    public void setBusinessDetailsId(String businessDetailsId) {
        this.businessDetailsId = businessDetailsId;
    }

    public String getFoodCategory() {
        return foodCategory;
    }

    public void setFoodCategory(String foodCategory) {
        this.foodCategory = foodCategory;
    }

    public Integer getFoodCategoryId() {
        return foodCategoryId;
    }

    public void setFoodCategoryId(Integer foodCategoryId) {
        this.foodCategoryId = foodCategoryId;
    }

    public Object getFoodMasterId() {
        return foodMasterId;
    }

    public void setFoodMasterId(Object foodMasterId) {
        this.foodMasterId = foodMasterId;
    }

    public String getFoodName() {
        return foodName;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Object getFoodDiscountId() {
        return foodDiscountId;
    }

    public void setFoodDiscountId(Object foodDiscountId) {
        this.foodDiscountId = foodDiscountId;
    }

    public String getDiscountFor() {
        return discountFor;
    }

    public void setDiscountFor(String discountFor) {
        this.discountFor = discountFor;
    }

    public Integer getDiscount() {
        return discount;
    }

    public void setDiscount(Integer discount) {
        this.discount = discount;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public Integer getDiscountMaximum() {
        return discountMaximum;
    }

    public void setDiscountMaximum(Integer discountMaximum) {
        this.discountMaximum = discountMaximum;
    }

    public Integer getDiscountMinimum() {
        return discountMinimum;
    }

    public void setDiscountMinimum(Integer discountMinimum) {
        this.discountMinimum = discountMinimum;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFoodType() {
        return foodType;
    }

    public void setFoodType(String foodType) {
        this.foodType = foodType;
    }

    public Integer getIsCustomizable() {
        return isCustomizable;
    }

    public void setIsCustomizable(Integer isCustomizable) {
        this.isCustomizable = isCustomizable;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Object getImageName() {
        return imageName;
    }

    public void setImageName(Object imageName) {
        this.imageName = imageName;
    }

    public Object getImagePath() {
        return imagePath;
    }

    public void setImagePath(Object imagePath) {
        this.imagePath = imagePath;
    }

    public Object getAddedBy() {
        return addedBy;
    }

    public void setAddedBy(Object addedBy) {
        this.addedBy = addedBy;
    }

    public String getAdditionDate() {
        return additionDate;
    }

    public void setAdditionDate(String additionDate) {
        this.additionDate = additionDate;
    }

    public Object getEditedBy() {
        return editedBy;
    }

    public void setEditedBy(Object editedBy) {
        this.editedBy = editedBy;
    }

    public Object getEditionDate() {
        return editionDate;
    }

    public void setEditionDate(Object editionDate) {
        this.editionDate = editionDate;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Object getCustomizationList() {
        return customizationList;
    }

    public void setCustomizationList(Object customizationList) {
        this.customizationList = customizationList;
    }

    @Override
    public int describeContents() {
        // Zero signals that no written field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nullable Integer is written as a flag byte, then the int only when non-null, so
        // unboxing never happens on null. This must mirror the read side field by field.
        if (foodMenuId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(foodMenuId);
        }
        if (businessDetailsId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeString(businessDetailsId);
        }
        // Strings go straight to writeString, which encodes null itself.
        dest.writeString(foodCategory);
        if (foodCategoryId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(foodCategoryId);
        }
        dest.writeString(foodName);
        if (price == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(price);
        }
        dest.writeString(discountFor);
        if (discount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(discount);
        }
        dest.writeString(discountType);
        if (discountMaximum == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(discountMaximum);
        }
        if (discountMinimum == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(discountMinimum);
        }
        dest.writeString(description);
        dest.writeString(foodType);
        if (isCustomizable == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(isCustomizable);
        }
        dest.writeString(image);
        dest.writeString(additionDate);
        if (status == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(status);
        }
    }
}
