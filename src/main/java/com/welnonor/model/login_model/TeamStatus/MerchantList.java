/*
 * Represents one merchant in the team-status merchant list, parsed by Gson with a nested list of
 * AddressList entries. Scalar fields are strings except the three ints, which read as 0 when
 * absent.
 */
package com.welnonor.model.login_model.TeamStatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class MerchantList {

    /**
     * May hold several addresses; a merchant with none gives an empty list or null depending on
     * whether the key was sent, so index 0 cannot be read without a size and null check.
     */
    @SerializedName("addressList")
    @Expose
    private List<AddressList> addressList;

    /**
     * Count as sent by the server; it is not computed here, and the JSON value is returned
     * unchanged.
     */
    @SerializedName("childMemberCount")
    @Expose
    private int childMemberCount;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("firstName")
    @Expose
    private String firstName;

    @SerializedName("lastName")
    @Expose
    private String lastName;

    @SerializedName("merchantCode")
    @Expose
    private String merchantCode;

    /**
     * merchantId and merchantCode come from separate keys and are never filled from each other.
     */
    @SerializedName("merchantId")
    @Expose
    private String merchantId;

    @SerializedName("mobile")
    @Expose
    private String mobile;

    @SerializedName("organisation")
    @Expose
    private String organisation;

    @SerializedName("profileImage")
    @Expose
    private String profileImage;

    @SerializedName("setupStatus")
    @Expose
    private int setupStatus;

    @SerializedName("verifiedByMemberStatus")
    @Expose
    private int verifiedByMemberStatus;

    public List<AddressList> getAddressList() {
        return addressList;
    }

    public int getChildMemberCount() {
        return childMemberCount;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOrganisation() {
        return organisation;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public int getSetupStatus() {
        return setupStatus;
    }

    public int getVerifiedByMemberStatus() {
        return verifiedByMemberStatus;
    }
}
