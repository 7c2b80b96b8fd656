/*
 * A member or merchant record with names, email, phone, image, two address lines, country,
 * merchant id, code and coordinates, business, a flag, a verify status and a setup status, a
 * selection flag and a count. It is a plain holder: each method only reads or writes one field, so
 * nothing here validates or derives values.
 */
package com.welnonor.model.dashboardmodel.teammodel;

public class MemberListModel {
    private String memberfname, memberid, mememail, lname, country, merchantId, merchantCode, business;
    /**
     * The merchant coordinates are kept as text, so callers must parse them, for example with
     * Double.parseDouble("12.5"), before doing any arithmetic; an empty or non-numeric value makes
     * that parse throw NumberFormatException.
     */
    private String memimg, memphone, addressline1, addressline2, memberCode, merchantLat, merchantLong;
    /**
     * RmemberID is a separate value from memberid, and each has its own accessor pair.
     */
    private String RmemberID, flag;
    /**
     * Both are 0 until set; this class gives no meaning to particular values.
     */
    private int verifyStatus, setupStatus;
    /**
     * Defaults to false and changes only through setSelected.
     */
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getAddressline1() {
        return addressline1;
    }

    public void setAddressline1(String addressline1) {
        this.addressline1 = addressline1;
    }

    public String getAddressline2() {
        return addressline2;
    }

    public void setAddressline2(String addressline2) {
        this.addressline2 = addressline2;
    }

    public String getMerchantLat() {
        return merchantLat;
    }

    public void setMerchantLat(String merchantLat) {
        this.merchantLat = merchantLat;
    }

    public String getMerchantLong() {
        return merchantLong;
    }

    public void setMerchantLong(String merchantLong) {
        this.merchantLong = merchantLong;
    }

    /**
     * Fills only first name, email and country; every other string stays null and the ints and
     * flag keep their defaults.
     */
    public MemberListModel(String memberfname, String mememail, String country) {
        this.memberfname = memberfname;
        this.mememail = mememail;
        this.country = country;
    }

    /**
     * Leaves all strings null, the ints 0 and selected false.
     */
    public MemberListModel() {

    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public int getVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(int verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public int getSetupStatus() {
        return setupStatus;
    }

    public void setSetupStatus(int setupStatus) {
        this.setupStatus = setupStatus;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getRmemberID() {
        return RmemberID;
    }

    /**
     * The parameter starts with a lowercase r while the field starts with an uppercase R, so the
     * assignment needs no "this.".
     */
    public void setRmemberID(String rmemberID) {
        RmemberID = rmemberID;
    }

    /**
     * Returns the first name only, the same value as getMemberfname; the last name is not
     * appended.
     */
    public String getMembername() {
        return memberfname;
    }

    /**
     * Defaults to 0 and is read and written only through getCount and setCount.
     */
    private int count;

    public String getCountry() {
        return country;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getMemberid() {
        return memberid;
    }

    public void setMemberid(String memberid) {
        this.memberid = memberid;
    }

    public String getMemberfname() {
        return memberfname;
    }

    public void setMemberfname(String memberfname) {
        this.memberfname = memberfname;
    }

    public String getLname() {
        return lname;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public String getMememail() {
        return mememail;
    }

    public void setMememail(String mememail) {
        this.mememail = mememail;
    }

    public String getMemphone() {
        return memphone;
    }

    public void setMemphone(String memphone) {
        this.memphone = memphone;
    }

    public String getMemimg() {
        return memimg;
    }

    public void setMemimg(String memimg) {
        this.memimg = memimg;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }


}
