/*
 * Describes one login device entry that Gson reads from JSON: model, name, OS version, type,
 * device id, IP address, location, login date, a numeric login status and a member device id. All
 * of them are read through getters.
 */
package com.welnonor.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LogindevicesPojo {

    @SerializedName("deviceModel")
    @Expose
    private String deviceModel;

    @SerializedName("deviceName")
    @Expose
    private String deviceName;

    @SerializedName("deviceOSVersion")
    @Expose
    private String deviceOSVersion;

    @SerializedName("deviceType")
    @Expose
    private String deviceType;

    @SerializedName("deviceUID")
    @Expose
    private String deviceUID;

    @SerializedName("ipAddress")
    @Expose
    private String ipAddress;

    @SerializedName("location")
    @Expose
    private String location;

    /**
     * The login date is raw text. Parse it before sorting entries by time, because string order
     * need not match time order.
     */
    @SerializedName("loginDate")
    @Expose
    private String loginDate;

    /**
     * This is a primitive int, so a missing key reads as 0, the same as an explicit 0.
     */
    @SerializedName("loginStatus")
    @Expose
    private int loginStatus;

    @SerializedName("memberDeviceUniqueId")
    @Expose
    private String memberDeviceUniqueId;

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceOSVersion() {
        return deviceOSVersion;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceUID() {
        return deviceUID;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getLocation() {
        return location;
    }

    public String getLoginDate() {
        return loginDate;
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    public String getMemberDeviceUniqueId() {
        return memberDeviceUniqueId;
    }
}
