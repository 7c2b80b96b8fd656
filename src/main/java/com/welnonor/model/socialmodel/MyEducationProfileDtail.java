/*
 * Holds two education strings, higherEducation and universityName, read from matching keys. Either
 * is null when its key is absent.
 */
package com.welnonor.model.socialmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyEducationProfileDtail {

    @SerializedName("higherEducation")
    @Expose
    private String higherEducation;
    @SerializedName("universityName")
    @Expose
    private String universityName;

    public String getHigherEducation() {
        return higherEducation;
    }

    public String getUniversityName() {
        return universityName;
    }

}
