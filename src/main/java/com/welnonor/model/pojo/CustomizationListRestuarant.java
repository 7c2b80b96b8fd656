/*
 * Holds one customization row decoded from JSON by Gson and lets it cross Android component
 * boundaries as a Parcelable. Gson fills the fields by the keys in @SerializedName. writeToParcel
 * and the Parcel constructor then carry a subset of those fields in one fixed order, and CREATOR
 * is the entry point the platform uses to rebuild instances. Only the Integer and String fields
 * travel through a parcel. The fields typed Object are not written, so on a rebuilt copy they stay
 * null.
 */
package com.welnonor.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Accessors are plain pass-throughs with no validation, so any field, including price and the ids,
 * may be null whenever the JSON omitted it or a setter passed null.
 */
public class CustomizationListRestuarant implements Parcelable {

    @SerializedName("foodCustomizationId")
    @Expose
    private Integer foodCustomizationId;
    @SerializedName("foodMaster")
    @Expose
    private Object foodMaster;
    @SerializedName("foodMasterId")
    @Expose
    private Object foodMasterId;
    @SerializedName("foodMenuId")
    @Expose
    private Integer foodMenuId;
    @SerializedName("foodCustomizationName")
    @Expose
    private String foodCustomizationName;
    @SerializedName("foodCustomizationNameId")
    @Expose
    private Integer foodCustomizationNameId;
    @SerializedName("foodItemsName")
    @Expose
    private String foodItemsName;
    @SerializedName("foodItemsId")
    @Expose
    private Object foodItemsId;
    @SerializedName("fooditems")
    @Expose
    private String fooditems;
    /**
     * Boxed Integer rather than int, so a missing or null price stays distinct from zero, both
     * after Gson decoding and after a parcel round trip.
     */
    @SerializedName("price")
    @Expose
    private Integer price;
    @SerializedName("addedBy")
    @Expose
    private Object addedBy;
    @SerializedName("additionDate")
    @Expose
    private Object additionDate;
    @SerializedName("editedBy")
    @Expose
    private Object editedBy;
    @SerializedName("editionDate")
    @Expose
    private Object editionDate;
    @SerializedName("status")
    @Expose
    private Integer status;

    /**
     * Reads fields in exactly the order writeToParcel writes them. A parcel has no field names, so
     * reordering, adding or removing a step on one side without the other shifts every later read
     * onto the wrong bytes.
     */
    protected CustomizationListRestuarant(Parcel in) {
        // Each nullable Integer is preceded by a flag byte: 0 means null and no int follows, and
        // anything else means an int follows. For example, a price of 250 reads as byte 1 then int
        // 250, while a null price reads as byte 0 alone.
        if (in.readByte() == 0) {
            foodCustomizationId = null;
        } else {
            foodCustomizationId = in.readInt();
        }
        if (in.readByte() == 0) {
            foodMenuId = null;
        } else {
            foodMenuId = in.readInt();
        }
        // Strings need no flag because Parcel.readString returns null for a string that was
        // written as null.
        foodCustomizationName = in.readString();
        if (in.readByte() == 0) {
            foodCustomizationNameId = null;
        } else {
            foodCustomizationNameId = in.readInt();
        }
        foodItemsName = in.readString();
        fooditems = in.readString();
        if (in.readByte() == 0) {
            price = null;
        } else {
            price = in.readInt();
        }
        if (in.readByte() == 0) {
            status = null;
        } else {
            status = in.readInt();
        }
    }


    public Integer getFoodCustomizationId() {
        return foodCustomizationId;
    }

    public void setFoodCustomizationId(Integer foodCustomizationId) {
        this.foodCustomizationId = foodCustomizationId;
    }

    public Object getFoodMaster() {
        return foodMaster;
    }

    public void setFoodMaster(Object foodMaster) {
        this.foodMaster = foodMaster;
    }

    public Object getFoodMasterId() {
        return foodMasterId;
    }

    public void setFoodMasterId(Object foodMasterId) {
        this.foodMasterId = foodMasterId;
    }

    public Integer getFoodMenuId() {
        return foodMenuId;
    }

    public void setFoodMenuId(Integer foodMenuId) {
        this.foodMenuId = foodMenuId;
    }

    public String getFoodCustomizationName() {
        return foodCustomizationName;
    }

    public void setFoodCustomizationName(String foodCustomizationName) {
        this.foodCustomizationName = foodCustomizationName;
    }

    public Integer getFoodCustomizationNameId() {
        return foodCustomizationNameId;
    }

    public void setFoodCustomizationNameId(Integer foodCustomizationNameId) {
        this.foodCustomizationNameId = foodCustomizationNameId;
    }

    public String getFoodItemsName() {
        return foodItemsName;
    }

    public void setFoodItemsName(String foodItemsName) {
        this.foodItemsName = foodItemsName;
    }

    public Object getFoodItemsId() {
        return foodItemsId;
    }

    public void setFoodItemsId(Object foodItemsId) {
        this.foodItemsId = foodItemsId;
    }

    public String getFooditems() {
        return fooditems;
    }

    public void setFooditems(String fooditems) {
        this.fooditems = fooditems;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Object getAddedBy() {
        return addedBy;
    }

    public void setAddedBy(Object addedBy) {
        this.addedBy = addedBy;
    }

    public Object getAdditionDate() {
        return additionDate;
    }

    public void setAdditionDate(Object additionDate) {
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


    /**
     * Writes the layout the Parcel constructor expects: a flag and int for foodCustomizationId and
     * for foodMenuId, then the name string, a flag and int for foodCustomizationNameId, two
     * strings, and finally a flag and int each for price and status. The flags parameter is not
     * used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writing the flag first is what lets a null Integer survive the round trip; passing a
        // null Integer to writeInt would throw a NullPointerException during unboxing.
        if (foodCustomizationId == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(foodCustomizationId);
        }
        if (foodMenuId == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(foodMenuId);
        }
        parcel.writeString(foodCustomizationName);
        if (foodCustomizationNameId == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(foodCustomizationNameId);
        }
        parcel.writeString(foodItemsName);
        parcel.writeString(fooditems);
        if (price == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(price);
        }
        if (status == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(status);
        }
    }


    /**
     * The Android framework looks up this static field by name to rebuild instances from a parcel;
     * newArray allocates a typed array of the requested size, with every slot null.
     */
    public static final Creator<CustomizationListRestuarant> CREATOR = new Creator<CustomizationListRestuarant>() {
        @Override
        public CustomizationListRestuarant createFromParcel(Parcel in) {
            return new CustomizationListRestuarant(in);
        }

        @Override
        public CustomizationListRestuarant[] newArray(int size) {
            return new CustomizationListRestuarant[size];
        }
    };

    /**
     * Returns 0 because nothing written to the parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
