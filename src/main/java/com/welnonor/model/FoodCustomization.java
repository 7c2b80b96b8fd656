/*
 * Describes one customization option of a food menu. Gson decodes it from JSON through the key in
 * each @SerializedName, and it is read back through getters and setters that only assign values.
 * Identifiers, price and status are primitive ints, while the owner, date and several link fields
 * are Object so they accept any JSON shape. Nothing relates the fields to each other, so keeping
 * ids and names consistent is up to the code that fills them.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FoodCustomization {

    /**
     * A primitive int, so when the key is absent or null Gson leaves 0. That cannot be told apart
     * from a real id of 0.
     */
    @SerializedName("foodCustomizationId")
    @Expose
    private int foodCustomizationId;
    /**
     * Typed Object, so a nested JSON object becomes a Gson map rather than a typed model, and
     * callers must cast it. Numbers inside it come back as Double.
     */
    @SerializedName("foodMaster")
    @Expose
    private Object foodMaster;
    @SerializedName("foodMasterId")
    @Expose
    private Object foodMasterId;
    @SerializedName("foodMenuId")
    @Expose
    private int foodMenuId;
    @SerializedName("foodCustomizationName")
    @Expose
    private String foodCustomizationName;
    @SerializedName("foodCustomizationNameId")
    @Expose
    private int foodCustomizationNameId;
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
     * An int, so a price sent with decimals such as 12.5 makes Gson throw instead of truncating. A
     * missing price reads as 0.
     */
    @SerializedName("price")
    @Expose
    private int price;
    @SerializedName("addedBy")
    @Expose
    private Object addedBy;
    /**
     * Left as the raw JSON value. Nothing here parses it into a date, and the same holds for
     * editionDate.
     */
    @SerializedName("additionDate")
    @Expose
    private Object additionDate;
    @SerializedName("editedBy")
    @Expose
    private Object editedBy;
    @SerializedName("editionDate")
    @Expose
    private Object editionDate;
    /**
     * Primitive like the ids, so an absent status also reads as 0.
     */
    @SerializedName("status")
    @Expose
    private int status;

    public int getFoodCustomizationId() {
        return foodCustomizationId;
    }

    public void setFoodCustomizationId(int foodCustomizationId) {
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

    public int getFoodMenuId() {
        return foodMenuId;
    }

    public void setFoodMenuId(int foodMenuId) {
        this.foodMenuId = foodMenuId;
    }

    public String getFoodCustomizationName() {
        return foodCustomizationName;
    }

    public void setFoodCustomizationName(String foodCustomizationName) {
        this.foodCustomizationName = foodCustomizationName;
    }

    public int getFoodCustomizationNameId() {
        return foodCustomizationNameId;
    }

    public void setFoodCustomizationNameId(int foodCustomizationNameId) {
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

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
