/*
 * A Serializable chat entry of many string fields covering sender and receiver ids and names,
 * login member details, message text, date, time and image data, each with plain accessors. Its
 * equals and hashCode treat two entries as one conversation partner by matching either side's
 * login member id against the other's sender id. Because hashCode is fixed, hash-based collections
 * fall back on that equals to remove duplicates.
 */
package com.welnonor.model.dashboardmodel.chatmodel;

import java.io.Serializable;

public class MemberChatModel implements Serializable {

    /**
     * Package-private, so classes in this package can read and write these fields directly as well
     * as through the accessors.
     */
    String send_from_id, time, receiverID, sendername, image, login_person_name,
            lname, date, message, login_member_id, Label_name, LoggelIn_name, Label_MemerID,
            receivername, send_to_id, labelMemberId, memberCode, profile, server,
            imageType, thumbnail, recieved_member_image;
    /**
     * Public, so both Firebase image fields can be set without the setters; the two-argument
     * constructor below fills only these two.
     */
    public String imageNameFirebase, imageURLFirebase;


    public String getRecieved_member_image() {
        return recieved_member_image;
    }

    public void setRecieved_member_image(String recieved_member_image) {
        this.recieved_member_image = recieved_member_image;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public String getLabelMemberId() {
        return labelMemberId;
    }

    public void setLabelMemberId(String labelMemberId) {
        this.labelMemberId = labelMemberId;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }


    public String getImageNameFirebase() {
        return imageNameFirebase;
    }

    public void setImageNameFirebase(String imageNameFirebase) {
        this.imageNameFirebase = imageNameFirebase;
    }

    public String getImageURLFirebase() {
        return imageURLFirebase;
    }

    public void setImageURLFirebase(String imageURLFirebase) {
        this.imageURLFirebase = imageURLFirebase;
    }

    /**
     * Leaves every string null and both int fields 0.
     */
    public MemberChatModel() {
    }

    public String getReceivername() {
        return receivername;
    }

    public void setReceivername(String receivername) {
        this.receivername = receivername;
    }

    public void setSend_from_id(String send_from_id) {
        this.send_from_id = send_from_id;
    }

    public String getSendername() {
        return sendername;
    }

    public String getSend_to_id() {
        return send_to_id;
    }

    public void setSend_to_id(String send_to_id) {
        this.send_to_id = send_to_id;
    }

    public void setSendername(String sendername) {
        this.sendername = sendername;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getReceiverID() {
        return receiverID;
    }

    public void setReceiverID(String receiverID) {
        this.receiverID = receiverID;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Reads the int declared further down, which is 0 until setTotal is called.
     */
    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getLogin_person_name() {
        return login_person_name;
    }

    public void setLogin_person_name(String login_person_name) {
        this.login_person_name = login_person_name;
    }

    public String getSend_from_id() {
        return send_from_id;
    }

    public String getLname() {
        return lname;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getLogin_member_id() {
        return login_member_id;
    }

    public void setLogin_member_id(String login_member_id) {
        this.login_member_id = login_member_id;
    }

    /**
     * Both default to 0; the hashCode field is written only by equals and is separate from the
     * hashCode() method's result.
     */
    private int total, hashCode;

    // Two entries match when either one's logged-in member is the other entry's sender, and an
    // entry always matches itself; the stored hashCode is copied from the match or reset otherwise.
    @Override
    public boolean equals(Object obj) {
        // A null obj or another type never matches, nor another entry when both login ids are unset.
        if (!(obj instanceof MemberChatModel)) {
            return false;
        }
        MemberChatModel mm = (MemberChatModel) obj;
        // The check runs both ways, so a.equals(b) and b.equals(a) answer alike.
        if (this == mm || (this.login_member_id != null && this.login_member_id.equals(mm.getSend_from_id()))
                || (mm.login_member_id != null && mm.login_member_id.equals(send_from_id))) {
            // Worked example: this entry has login_member_id "7" and mm has send_from_id "7", so
            // they match and this entry's stored hashCode becomes mm's; mm itself is not changed.
            this.hashCode = mm.hashCode;
            return true;
        } else {
            // This is Object's identity hash, because this class's own hashCode() always returns
            // 0.
            hashCode = super.hashCode();
            return false;
        }
    }

    // Equality compares either entry's login id with the other's sender, so no field hash can agree
    // with it; every entry shares one bucket and equals decides.
    @Override
    public int hashCode() {
        return 0;
    }

    public String getLabel_MemerID() {
        return Label_MemerID;
    }

    public void setLabel_MemerID(String label_MemerID) {
        Label_MemerID = label_MemerID;
    }

    public String getLoggelIn_name() {
        return LoggelIn_name;
    }

    public void setLoggelIn_name(String loggelIn_name) {
        LoggelIn_name = loggelIn_name;
    }

    public String getLabel_name() {
        return Label_name;
    }

    public void setLabel_name(String label_name) {
        Label_name = label_name;
    }

    /**
     * Sets only the two Firebase image fields; every other string stays null and total stays 0.
     */
    public MemberChatModel(String imageNameFirebase, String imageURLFirebase) {
        this.imageNameFirebase = imageNameFirebase;
        this.imageURLFirebase = imageURLFirebase;
    }


}
