/*
 * Represents one statement entry for Gson, with amounts as doubles and the other details as
 * strings. The stmList field nests further StatementModel objects, so one instance can carry a
 * tree of entries of the same shape. Every field can be changed through a setter, and setStmList
 * is the only setter that stores a copy.
 */
package com.welnonor.model.dashboardmodel.statementmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

public class StatementModel {

    /**
     * Doubles default to 0.0 when the key is missing or null, so a zero balance cannot be told
     * apart from an absent one.
     */
    @SerializedName("balance")
    @Expose
    private double balance;

    @SerializedName("category")
    @Expose
    private String category;

    @SerializedName("date")
    @Expose
    private String date;

    @SerializedName("money")
    @Expose
    private double money;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("paymentType")
    @Expose
    private String paymentType;

    @SerializedName("profileImage")
    @Expose
    private String profileImage;

    /**
     * Recursive: each nested entry may hold its own stmList, and Gson leaves null at any level
     * that has no stmList key.
     */
    @SerializedName("stmList")
    @Expose
    private ArrayList<StatementModel> stmList;

    @SerializedName("tcode")
    @Expose
    private String tcode;

    @SerializedName("userType")
    @Expose
    private String userType;

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    /**
     * Returns the stored list itself, so adding to it changes this object directly.
     */
    public ArrayList<StatementModel> getStmList() {
        return stmList;
    }

    /**
     * Copies into a new ArrayList so later changes to the passed list do not reach this one. The
     * copy is shallow: passing 2 entries stores a new list holding the same 2 objects. A null
     * argument stays null.
     */
    public void setStmList(List<StatementModel> stmList) {
        this.stmList = stmList == null ? null : new ArrayList<>(stmList);
    }

    public String getTcode() {
        return tcode;
    }

    public void setTcode(String tcode) {
        this.tcode = tcode;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
