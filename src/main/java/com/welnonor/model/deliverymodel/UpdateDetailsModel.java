/*
 * Gathers a delivery person's editable profile, vehicle and licence data, chosen service ids,
 * zone, city and addresses under the JSON keys Gson uses. Compared with
 * DeliveryPersonDetailsModel, it uses memberCode instead of memberUniqueId. It holds mobile,
 * email, aadhaarNumber and vehicleNumber as String, and types deliveryPersonVehicleUniqueId,
 * zoneId and cityId as Object, so copying values between the two models needs conversions. The
 * accessors only store and return values.
 */
package com.welnonor.model.deliverymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpdateDetailsModel {
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    /**
     * A String here, unlike the Object field in DeliveryPersonDetailsModel. Filling it from that
     * model's getMobile() needs String.valueOf or a type check, because a cast fails when the
     * stored value is a Double. Also, String.valueOf(null) yields the text "null".
     */
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("memberCode")
    @Expose
    private String memberCode;
    @SerializedName("deliveryPersonCode")
    @Expose
    private String deliveryPersonCode;
    @SerializedName("deliveryPersonUniqueId")
    @Expose
    private String deliveryPersonUniqueId;
    @SerializedName("aadhaarNumber")
    @Expose
    private String aadhaarNumber;
    @SerializedName("vehicleNumber")
    @Expose
    private String vehicleNumber;
    @SerializedName("panNumber")
    @Expose
    private Object panNumber;
    /**
     * Null until set, so a default Gson omits the key on output, while an empty list is written as
     * []. Entries are boxed Integer ids, and the list can hold null elements.
     */
    @SerializedName("servicesIdList")
    @Expose
    private List<Integer> servicesIdList = null;
    /**
     * Object here, while the details model types the same key as String, so a value copied across
     * stays a String at runtime but is read back as Object.
     */
    @SerializedName("deliveryPersonVehicleUniqueId")
    @Expose
    private Object deliveryPersonVehicleUniqueId;
    /**
     * Integer fields stay null unless set, so a default Gson drops them from the JSON rather than
     * sending 0.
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
    /**
     * zoneId and cityId take any JSON value. A number read by Gson comes back as a Double, so 5
     * becomes 5.0, and intValue() is needed to get an int.
     */
    @SerializedName("zoneId")
    @Expose
    private Object zoneId;
    @SerializedName("cityId")
    @Expose
    private Object cityId;
    /**
     * Same AddressList element type as in DeliveryPersonDetailsModel, so a list read from one can
     * be set on the other. The setter stores the reference, so both objects then share the same
     * list.
     */
    @SerializedName("addressList")
    @Expose
    private List<AddressList> addressList = null;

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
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

    public String getAadhaarNumber() {
        return aadhaarNumber;
    }

    public void setAadhaarNumber(String aadhaarNumber) {
        this.aadhaarNumber = aadhaarNumber;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public Object getPanNumber() {
        return panNumber;
    }

    public void setPanNumber(Object panNumber) {
        this.panNumber = panNumber;
    }

    /**
     * Returns the live list, so adding ids through it changes this object's content.
     */
    public List<Integer> getServicesIdList() {
        return servicesIdList;
    }

    public void setServicesIdList(List<Integer> servicesIdList) {
        this.servicesIdList = servicesIdList;
    }

    public Object getDeliveryPersonVehicleUniqueId() {
        return deliveryPersonVehicleUniqueId;
    }

    public void setDeliveryPersonVehicleUniqueId(Object deliveryPersonVehicleUniqueId) {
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

    public Object getZoneId() {
        return zoneId;
    }

    public void setZoneId(Object zoneId) {
        this.zoneId = zoneId;
    }

    public Object getCityId() {
        return cityId;
    }

    public void setCityId(Object cityId) {
        this.cityId = cityId;
    }

    public List<AddressList> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<AddressList> addressList) {
        this.addressList = addressList;
    }

}
