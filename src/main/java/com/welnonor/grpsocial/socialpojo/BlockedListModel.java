/*
 * Gson model for one block record, holding the record's own id, a member id, and the blocked
 * member's id, name and image. The class has only plain getters and setters with no checks, so any
 * key missing from the JSON leaves its field null.
 */
package com.welnonor.grpsocial.socialpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BlockedListModel {


    @SerializedName("smUserBlockUniqueId")
    @Expose
    private String smUserBlockUniqueId;
    @SerializedName("memberUniqueId")
    @Expose
    private String memberUniqueId;
    /**
     * The JSON carries two member ids, this one and memberUniqueId, and callers must read the one
     * they need.
     */
    @SerializedName("blockMemberUniqueId")
    @Expose
    private String blockMemberUniqueId;
    /**
     * The key's lowercase "member" must match the JSON exactly for Gson to fill the field. The
     * Java name and accessors follow that spelling.
     */
    @SerializedName("blockmemberName")
    @Expose
    private String blockmemberName;
    @SerializedName("blockmemberImage")
    @Expose
    private String blockmemberImage;

    public String getSmUserBlockUniqueId() {
        return smUserBlockUniqueId;
    }

    public void setSmUserBlockUniqueId(String smUserBlockUniqueId) {
        this.smUserBlockUniqueId = smUserBlockUniqueId;
    }

    public String getMemberUniqueId() {
        return memberUniqueId;
    }

    public void setMemberUniqueId(String memberUniqueId) {
        this.memberUniqueId = memberUniqueId;
    }

    public String getBlockMemberUniqueId() {
        return blockMemberUniqueId;
    }

    public void setBlockMemberUniqueId(String blockMemberUniqueId) {
        this.blockMemberUniqueId = blockMemberUniqueId;
    }

    public String getBlockmemberName() {
        return blockmemberName;
    }

    public void setBlockmemberName(String blockmemberName) {
        this.blockmemberName = blockmemberName;
    }

    public String getBlockmemberImage() {
        return blockmemberImage;
    }

    public void setBlockmemberImage(String blockmemberImage) {
        this.blockmemberImage = blockmemberImage;
    }

}
