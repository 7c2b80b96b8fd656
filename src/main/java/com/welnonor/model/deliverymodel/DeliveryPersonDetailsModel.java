/*
 * Holds one delivery person's profile as Gson reads it from JSON. Each field is bound to a JSON
 * key by @SerializedName, and the accessors only read or replace the stored value, with no checks
 * or conversion. The contact and identity numbers are typed Object, so their runtime type follows
 * whatever JSON value arrived. The vehicle and licence fields are typed String or Integer. Two
 * lists carry the nested AddressList and DeliveryDocument records.
 */
package com.welnonor.model.deliverymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeliveryPersonDetailsModel {

    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    /**
     * Typed Object, so Gson's default handling stores a String for a JSON string, a Double for a
     * JSON number, a map or list for nested JSON, or null. Callers must check the type before
     * casting: a JSON number such as 42 arrives as the Double 42.0.
     */
    @SerializedName("mobile")
    @Expose
    private Object mobile;
    @SerializedName("email")
    @Expose
    private Object email;
    @SerializedName("memberUniqueId")
    @Expose
    private String memberUniqueId;
    @SerializedName("deliveryPersonCode")
    @Expose
    private String deliveryPersonCode;
    @SerializedName("deliveryPersonUniqueId")
    @Expose
    private String deliveryPersonUniqueId;
    /**
     * Like mobile and email, these three are Object fields, so code needing text should use
     * String.valueOf rather than a cast, which throws ClassCastException when the JSON held a
     * number.
     */
    @SerializedName("aadhaarNumber")
    @Expose
    private Object aadhaarNumber;
    @SerializedName("vehicleNumber")
    @Expose
    private Object vehicleNumber;
    @SerializedName("panNumber")
    @Expose
    private Object panNumber;
    @SerializedName("deliveryPersonVehicleUniqueId")
    @Expose
    private String deliveryPersonVehicleUniqueId;
    /**
     * A boxed Integer, so a missing or null key leaves it null, and unboxing it into an int then
     * throws NullPointerException.
     */
    @SerializedName("deliveryVehicleId")
    @Expose
    private Integer deliveryVehicleId;
    @SerializedName("deliveryPersonVehicleRCnumber")
    @Expose
    private String deliveryPersonVehicleRCnumber;
    @SerializedName("deliveryPersonVehicleDLnumber")
    @Expose
    private String deliveryPersonVehicleDLnumber;
    @SerializedName("deliveryPersonVehicleDLtypeId")
    @Expose
    private Integer deliveryPersonVehicleDLtypeId;
    @SerializedName("deliveryPersonDLTypeName")
    @Expose
    private String deliveryPersonDLTypeName;
    @SerializedName("vehicleTypeName")
    @Expose
    private String vehicleTypeName;
    /**
     * Starts null and stays null when the key is absent, so callers must null-check before
     * iterating; an empty JSON array gives an empty list instead.
     */
    @SerializedName("addressList")
    @Expose
    private List<AddressList> addressList = null;
    @SerializedName("deliveryDocument")
    @Expose
    private List<DeliveryDocument> deliveryDocument = null;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public Object getMobile() {
        return mobile;
    }

    public void setMobile(Object mobile) {
        this.mobile = mobile;
    }

    public Object getEmail() {
        return email;
    }

    public void setEmail(Object email) {
        this.email = email;
    }

    public String getMemberUniqueId() {
        return memberUniqueId;
    }

    public void setMemberUniqueId(String memberUniqueId) {
        this.memberUniqueId = memberUniqueId;
    }

    public String getDeliveryPersonCode() {
        return deliveryPersonCode;
    }

    public void setDeliveryPersonCode(String deliveryPersonCode) {
        this.deliveryPersonCode = deliveryPersonCode;
    }

    public String getDeliveryPersonUniqueId() {
        return deliveryPersonUniqueId;
    }

    public void setDeliveryPersonUniqueId(String deliveryPersonUniqueId) {
        this.deliveryPersonUniqueId = deliveryPersonUniqueId;
    }

    public Object getAadhaarNumber() {
        return aadhaarNumber;
    }

    public void setAadhaarNumber(Object aadhaarNumber) {
        this.aadhaarNumber = aadhaarNumber;
    }

    public Object getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(Object vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public Object getPanNumber() {
        return panNumber;
    }

    public void setPanNumber(Object panNumber) {
        this.panNumber = panNumber;
    }

    public String getDeliveryPersonVehicleUniqueId() {
        return deliveryPersonVehicleUniqueId;
    }

    public void setDeliveryPersonVehicleUniqueId(String deliveryPersonVehicleUniqueId) {
        this.deliveryPersonVehicleUniqueId = deliveryPersonVehicleUniqueId;
    }

    public Integer getDeliveryVehicleId() {
        return deliveryVehicleId;
    }

    public void setDeliveryVehicleId(Integer deliveryVehicleId) {
        this.deliveryVehicleId = deliveryVehicleId;
    }

    public String getDeliveryPersonVehicleRCnumber() {
        return deliveryPersonVehicleRCnumber;
    }

    public void setDeliveryPersonVehicleRCnumber(String deliveryPersonVehicleRCnumber) {
        this.deliveryPersonVehicleRCnumber = deliveryPersonVehicleRCnumber;
    }

    public String getDeliveryPersonVehicleDLnumber() {
        return deliveryPersonVehicleDLnumber;
    }

    public void setDeliveryPersonVehicleDLnumber(String deliveryPersonVehicleDLnumber) {
        this.deliveryPersonVehicleDLnumber = deliveryPersonVehicleDLnumber;
    }

    public Integer getDeliveryPersonVehicleDLtypeId() {
        return deliveryPersonVehicleDLtypeId;
    }

    public void setDeliveryPersonVehicleDLtypeId(Integer deliveryPersonVehicleDLtypeId) {
        this.deliveryPersonVehicleDLtypeId = deliveryPersonVehicleDLtypeId;
    }

    /**
     * Returns the stored list itself, so changes made through the returned reference also change
     * this object.
     */
    public List<AddressList> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<AddressList> addressList) {
        this.addressList = addressList;
    }

    public List<DeliveryDocument> getDeliveryDocument() {
        return deliveryDocument;
    }

    public void setDeliveryDocument(List<DeliveryDocument> deliveryDocument) {
        this.deliveryDocument = deliveryDocument;
    }


    /**
     * Text name stored next to the numeric deliveryPersonVehicleDLtypeId; nothing here keeps the
     * two consistent with each other.
     */
    public String getDeliveryPersonDLTypeName() {
        return deliveryPersonDLTypeName;
    }

    public void setDeliveryPersonDLTypeName(String deliveryPersonDLTypeName) {
        this.deliveryPersonDLTypeName = deliveryPersonDLTypeName;
    }

    public String getVehicleTypeName() {
        return vehicleTypeName;
    }

    public void setVehicleTypeName(String vehicleTypeName) {
        this.vehicleTypeName = vehicleTypeName;
    }
}
