/*
 * Holds one user type entry read by Gson, with three typed values and three Object values, each
 * behind a getter and setter that only store or return that field.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserTypeViewModel {


    /**
     * adminMemberId, memberCode and userType are Object, so their runtime type follows the JSON
     * token, and a number arrives as a Double.
     */
    @SerializedName("adminMemberId")
    @Expose
    private Object adminMemberId;
    @SerializedName("memberCode")
    @Expose
    private Object memberCode;
    /**
     * status is an Integer and stays null rather than 0 when the key is absent.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("userType")
    @Expose
    private Object userType;
    @SerializedName("userTypeName")
    @Expose
    private String userTypeName;
    /**
     * Gson matches the key "usertypeId" case-sensitively, so a JSON "userTypeId" would leave this
     * field null.
     */
    @SerializedName("usertypeId")
    @Expose
    private Integer usertypeId;

    public Integer getUsertypeId() {
        return usertypeId;
    }

    public void setUsertypeId(Integer usertypeId) {
        this.usertypeId = usertypeId;
    }

    public Object getUserType() {
        return userType;
    }

    public void setUserType(Object userType) {
        this.userType = userType;
    }

    public String getUserTypeName() {
        return userTypeName;
    }

    public void setUserTypeName(String userTypeName) {
        this.userTypeName = userTypeName;
    }

    public Object getAdminMemberId() {
        return adminMemberId;
    }

    public void setAdminMemberId(Object adminMemberId) {
        this.adminMemberId = adminMemberId;
    }

    public Object getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(Object memberCode) {
        this.memberCode = memberCode;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

}
