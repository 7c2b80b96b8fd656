/*
 * Gson model for one phone-book synchronization record, with ids, a process and status text, a
 * duration and its type, a date, a numeric status and a list of PhoneBook entries. Three fields
 * are typed Object, so Gson stores whatever JSON type arrives: a Double for a number, a String for
 * text, or a map or list for nested data. Callers must check the runtime type before casting those
 * values.
 */
package com.welnonor.grpsocial.socialpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PhoneSyncDataModel {


    @SerializedName("dataSynchronizationUniqueId")
    @Expose
    private String dataSynchronizationUniqueId;
    /**
     * This is typed Object, so a numeric id arrives as a Double and a string id as a String.
     */
    @SerializedName("memberUniqueId")
    @Expose
    private Object memberUniqueId;
    @SerializedName("memberPhoneBookUniqueId")
    @Expose
    private Object memberPhoneBookUniqueId;
    /**
     * Gson matches this key only with the exact spelling "dataSynchronizProcess".
     */
    @SerializedName("dataSynchronizProcess")
    @Expose
    private String dataSynchronizProcess;
    @SerializedName("synchronizationStatus")
    @Expose
    private String synchronizationStatus;
    /**
     * Typed Object, like the ids. It is read together with synchronizationDurationType, which the
     * JSON sends separately as a string.
     */
    @SerializedName("synchronizationDuration")
    @Expose
    private Object synchronizationDuration;
    @SerializedName("synchronizationDurationType")
    @Expose
    private String synchronizationDurationType;
    @SerializedName("dataSynchronizationDate")
    @Expose
    private String dataSynchronizationDate;
    /**
     * This numeric status is a separate key from the text synchronizationStatus, and the two are
     * not tied together here.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * The initializer runs through the implicit no-argument constructor. If "phoneBook" is absent
     * the field stays null, so getPhoneBook can return null rather than an empty list.
     */
    @SerializedName("phoneBook")
    @Expose
    private List<PhoneBook> phoneBook = null;

    public Object getMemberPhoneBookUniqueId() {
        return memberPhoneBookUniqueId;
    }

    public void setMemberPhoneBookUniqueId(Object memberPhoneBookUniqueId) {
        this.memberPhoneBookUniqueId = memberPhoneBookUniqueId;
    }

    public Object getMemberUniqueId() {
        return memberUniqueId;
    }

    public void setMemberUniqueId(Object memberUniqueId) {
        this.memberUniqueId = memberUniqueId;
    }

    public String getDataSynchronizationUniqueId() {
        return dataSynchronizationUniqueId;
    }

    public void setDataSynchronizationUniqueId(String dataSynchronizationUniqueId) {
        this.dataSynchronizationUniqueId = dataSynchronizationUniqueId;
    }

    public String getSynchronizationStatus() {
        return synchronizationStatus;
    }

    public void setSynchronizationStatus(String synchronizationStatus) {
        this.synchronizationStatus = synchronizationStatus;
    }

    public Object getSynchronizationDuration() {
        return synchronizationDuration;
    }

    public void setSynchronizationDuration(Object synchronizationDuration) {
        this.synchronizationDuration = synchronizationDuration;
    }

    public String getSynchronizationDurationType() {
        return synchronizationDurationType;
    }

    public void setSynchronizationDurationType(String synchronizationDurationType) {
        this.synchronizationDurationType = synchronizationDurationType;
    }

    public String getDataSynchronizProcess() {
        return dataSynchronizProcess;
    }

    public void setDataSynchronizProcess(String dataSynchronizProcess) {
        this.dataSynchronizProcess = dataSynchronizProcess;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getDataSynchronizationDate() {
        return dataSynchronizationDate;
    }

    public void setDataSynchronizationDate(String dataSynchronizationDate) {
        this.dataSynchronizationDate = dataSynchronizationDate;
    }

    public List<PhoneBook> getPhoneBook() {
        return phoneBook;
    }

    public void setPhoneBook(List<PhoneBook> phoneBook) {
        this.phoneBook = phoneBook;
    }

}
