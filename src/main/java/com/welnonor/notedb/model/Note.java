/*
 * One cart row as NoteDao reads it from the note table: business, food item, member and quantity.
 * Its serialized names match the column names, and it is Serializable, so it can be put into a
 * Bundle or Intent extra.
 */
package com.welnonor.notedb.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Note implements Serializable {

    @SerializedName("businessDetailsId")
    @Expose
    private int businessDetailsId;

    @SerializedName("foodmenuId")
    @Expose
    private int foodmenuId;

    @SerializedName("itemQuantity")
    @Expose
    private int itemQuantity;

    @SerializedName("memberId")
    @Expose
    private String memberId;

    /**
     * Argument order puts memberId before itemQuantity, unlike the field order;
     * NoteDao.getDataByQuantity passes cursor columns 0 to 3 in exactly this order.
     */
    public Note(int businessDetailsId, int foodmenuId, String memberId, int itemQuantity) {
        this.businessDetailsId = businessDetailsId;
        this.foodmenuId = foodmenuId;
        this.memberId = memberId;
        this.itemQuantity = itemQuantity;
    }

    public int getBusinessDetailsId() {
        return businessDetailsId;
    }

    public int getFoodmenuId() {
        return foodmenuId;
    }

    public int getItemQuantity() {
        return itemQuantity;
    }

    public String getMemberId() {
        return memberId;
    }
}
