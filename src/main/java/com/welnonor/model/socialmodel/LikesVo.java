/*
 * Holds one like entry, exposing only the member name read from the "memberName" key.
 */
package com.welnonor.model.socialmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LikesVo {

    @SerializedName("memberName")
    @Expose
    private String memberName;

    public String getMemberName() {
        return memberName;
    }

}
