/*
 * Carries the referring member's id, name, email and mobile as plain strings. There are no
 * setters, so the fields are filled by Gson reflection, and each is null when its key is absent.
 * First and last name are returned separately, leaving any joining of the full name to callers.
 */
package com.welnonor.model.login_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The member who referred the logged-in member, as member/get_new_notifications sends it. */
public class ReferralMember {

    @SerializedName("memberUniqueId")
    @Expose
    private String memberUniqueId;

    @SerializedName("firstName")
    @Expose
    private String firstName;

    @SerializedName("lastName")
    @Expose
    private String lastName;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("mobile")
    @Expose
    private String mobile;

    public String getMemberUniqueId() {
        return memberUniqueId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }
}
