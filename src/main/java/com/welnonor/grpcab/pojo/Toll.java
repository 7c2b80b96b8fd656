/*
 * A plain data holder that Gson fills from, and writes back to, a JSON object describing one toll
 * point. Each field maps one JSON key through @SerializedName and carries @Expose, so it is still
 * bound when Gson is built with excludeFieldsWithoutExposeAnnotation. There is no logic: each
 * getter returns its field and each setter overwrites it, with no validation or conversion. Any
 * key missing from the JSON leaves its field null, so callers must null-check before unboxing or
 * iterating.
 */
package com.welnonor.grpcab.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The implicit no-arg constructor lets Gson build the instance normally, so field initializers run
 * before JSON values are copied in.
 */
public class Toll {

    @Expose
    @SerializedName("id")
    private Integer id;
    /**
     * Both coordinates are boxed Doubles and stay null when the key is absent. Unboxing one into a
     * double, as in distance maths, then throws NullPointerException.
     */
    @Expose
    @SerializedName("lat")
    private Double lat;
    @Expose
    @SerializedName("lng")
    private Double lng;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("road")
    private String road;
    @Expose
    @SerializedName("state")
    private String state;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("tagCost")
    private Double tagCost;
    @Expose
    @SerializedName("tagPriCost")
    private Double tagPriCost;
    /**
     * This field is typed Boolean, while tagCost, tagPriCost, licensePlateCost and prepaidCardCost
     * are Double. Only true, false or null bind here, and a JSON number under this key makes Gson
     * fail the whole parse.
     */
    @Expose
    @SerializedName("tagSecCost")
    private Boolean tagSecCost;
    /**
     * Same Boolean typing as tagSecCost; a numeric cash price in the JSON would not bind.
     */
    @Expose
    @SerializedName("cashCost")
    private Boolean cashCost;
    @Expose
    @SerializedName("licensePlateCost")
    private Double licensePlateCost;
    @Expose
    @SerializedName("prepaidCardCost")
    private Double prepaidCardCost;
    /**
     * Same Boolean typing as tagSecCost and cashCost, so only true, false or null are accepted for
     * this key.
     */
    @Expose
    @SerializedName("creditCardCost")
    private Boolean creditCardCost;
    @Expose
    @SerializedName("currency")
    private String currency;
    /**
     * The explicit null means an absent key yields null rather than an empty list, because Gson
     * replaces the field only when the key is present.
     */
    @Expose
    @SerializedName("tagPrimary")
    private List<String> tagPrimary = null;
    /**
     * With Object as the element type, Gson keeps each element as its natural JSON type: a String,
     * a Double for any number, a map for an object, or a list for an array. Callers must check the
     * type before casting.
     */
    @Expose
    @SerializedName("tagSecondary")
    private List<Object> tagSecondary = null;
    @Expose
    @SerializedName("oneWay")
    private Integer oneWay;
    @Expose
    @SerializedName("return")
    private Integer _return;
    @Expose
    @SerializedName("monthly")
    private Integer monthly;
    @Expose
    @SerializedName("licensePlatePrimary")
    private String licensePlatePrimary;
    @Expose
    @SerializedName("licensePlateSecondary")
    private Boolean licensePlateSecondary;
    @Expose
    @SerializedName("discountCarDetails")
    private Boolean discountCarDetails;
    @Expose
    @SerializedName("discountCarType")
    private Boolean discountCarType;
    @Expose
    @SerializedName("discountTruckDetails")
    private Boolean discountTruckDetails;
    @Expose
    @SerializedName("discountTrucks")
    private Boolean discountTrucks;
    /**
     * Height is kept as a String, unlike the numeric cost and coordinate fields, so comparing it
     * with a number requires parsing first.
     */
    @Expose
    @SerializedName("height")
    private String height;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRoad() {
        return road;
    }

    public void setRoad(String road) {
        this.road = road;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Double getTagCost() {
        return tagCost;
    }

    public void setTagCost(Double tagCost) {
        this.tagCost = tagCost;
    }

    public Double getTagPriCost() {
        return tagPriCost;
    }

    public void setTagPriCost(Double tagPriCost) {
        this.tagPriCost = tagPriCost;
    }

    public Boolean getTagSecCost() {
        return tagSecCost;
    }

    public void setTagSecCost(Boolean tagSecCost) {
        this.tagSecCost = tagSecCost;
    }

    public Boolean getCashCost() {
        return cashCost;
    }

    public void setCashCost(Boolean cashCost) {
        this.cashCost = cashCost;
    }

    public Double getLicensePlateCost() {
        return licensePlateCost;
    }

    public void setLicensePlateCost(Double licensePlateCost) {
        this.licensePlateCost = licensePlateCost;
    }

    public Double getPrepaidCardCost() {
        return prepaidCardCost;
    }

    public void setPrepaidCardCost(Double prepaidCardCost) {
        this.prepaidCardCost = prepaidCardCost;
    }

    public Boolean getCreditCardCost() {
        return creditCardCost;
    }

    public void setCreditCardCost(Boolean creditCardCost) {
        this.creditCardCost = creditCardCost;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public List<String> getTagPrimary() {
        return tagPrimary;
    }

    /**
     * The list is stored by reference, not copied. Later changes the caller makes to it show
     * through getTagPrimary, and the same applies to setTagSecondary.
     */
    public void setTagPrimary(List<String> tagPrimary) {
        this.tagPrimary = tagPrimary;
    }

    public List<Object> getTagSecondary() {
        return tagSecondary;
    }

    public void setTagSecondary(List<Object> tagSecondary) {
        this.tagSecondary = tagSecondary;
    }

    public Integer getOneWay() {
        return oneWay;
    }

    public void setOneWay(Integer oneWay) {
        this.oneWay = oneWay;
    }

    public Integer getReturn() {
        return _return;
    }

    public void setReturn(Integer _return) {
        this._return = _return;
    }

    public Integer getMonthly() {
        return monthly;
    }

    public void setMonthly(Integer monthly) {
        this.monthly = monthly;
    }

    public String getLicensePlatePrimary() {
        return licensePlatePrimary;
    }

    public void setLicensePlatePrimary(String licensePlatePrimary) {
        this.licensePlatePrimary = licensePlatePrimary;
    }

    public Boolean getLicensePlateSecondary() {
        return licensePlateSecondary;
    }

    public void setLicensePlateSecondary(Boolean licensePlateSecondary) {
        this.licensePlateSecondary = licensePlateSecondary;
    }

    public Boolean getDiscountCarDetails() {
        return discountCarDetails;
    }

    public void setDiscountCarDetails(Boolean discountCarDetails) {
        this.discountCarDetails = discountCarDetails;
    }

    public Boolean getDiscountCarType() {
        return discountCarType;
    }

    public void setDiscountCarType(Boolean discountCarType) {
        this.discountCarType = discountCarType;
    }

    public Boolean getDiscountTruckDetails() {
        return discountTruckDetails;
    }

    public void setDiscountTruckDetails(Boolean discountTruckDetails) {
        this.discountTruckDetails = discountTruckDetails;
    }

    public Boolean getDiscountTrucks() {
        return discountTrucks;
    }

    public void setDiscountTrucks(Boolean discountTrucks) {
        this.discountTrucks = discountTrucks;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

}
