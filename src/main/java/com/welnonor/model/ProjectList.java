/*
 * Binds one project entry, keeping only its projectName; other keys are ignored.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProjectList {

    @SerializedName("projectName")
    @Expose
    private String projectName;

    public String getProjectName() {
        return projectName;
    }
}
