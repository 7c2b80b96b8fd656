/*
 * Groups a customization name with its list of CustomizationListRestuarant entries, which Gson
 * fills from the JSON keys foodCustomizationName and customizationList. As a Parcelable it writes
 * and reads only the name. An instance rebuilt from a parcel therefore has a null
 * customizationListRestuarant, even though the element type is itself Parcelable.
 */
package com.welnonor.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FoodCustomizationRestuarant implements Parcelable {

    @SerializedName("foodCustomizationName")
    @Expose
    private String foodCustomizationName;

    /**
     * Gson matches this field by the key customizationList, not by the field name, so renaming the
     * field leaves decoding unchanged but changing the annotation does not.
     */
    @SerializedName("customizationList")
    @Expose
    private List<CustomizationListRestuarant> customizationListRestuarant = null;

    /**
     * Reads the single string that writeToParcel writes; the two must stay in step if more fields
     * are added.
     */
    protected FoodCustomizationRestuarant(Parcel in) {
        foodCustomizationName = in.readString();
    }

    public static final Creator<FoodCustomizationRestuarant> CREATOR = new Creator<FoodCustomizationRestuarant>() {
        @Override
        public FoodCustomizationRestuarant createFromParcel(Parcel in) {
            return new FoodCustomizationRestuarant(in);
        }

        @Override
        public FoodCustomizationRestuarant[] newArray(int size) {
            return new FoodCustomizationRestuarant[size];
        }
    };


    public String getFoodCustomizationName() {
        return foodCustomizationName;
    }

    public void setFoodCustomizationName(String foodCustomizationName) {
        this.foodCustomizationName = foodCustomizationName;
    }

    public List<CustomizationListRestuarant> getCustomizationListRestuarant() {
        return customizationListRestuarant;
    }

    public void setCustomizationListRestuarant(List<CustomizationListRestuarant> customizationListRestuarant) {
        this.customizationListRestuarant = customizationListRestuarant;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(foodCustomizationName);

    }

    @Override
    public int describeContents() {
        return 0;
    }
}
