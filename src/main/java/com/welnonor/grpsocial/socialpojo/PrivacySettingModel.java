/*
 * Gson model for one privacy setting, holding its id, description, content text, type, default
 * permission and a list of allowed values as strings. The class has no logic, and the accessors
 * return and store values unchanged.
 */
package com.welnonor.grpsocial.socialpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PrivacySettingModel {


    /**
     * Gson matches this key only with the exact spelling "smPrivacry...", so it must stay as it
     * is.
     */
    @SerializedName("smPrivacryContentUniqueId")
    @Expose
    private String smPrivacryContentUniqueId;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("privacyContent")
    @Expose
    private String privacyContent;
    @SerializedName("privacyType")
    @Expose
    private String privacyType;

    /**
     * The default permission is kept as raw text, with no mapping to any set of known values.
     */
    @SerializedName("defaultPermission")
    @Expose
    private String defaultPermission;


    /**
     * The list is null, not empty, when the key is absent, so callers must check before iterating.
     */
    @SerializedName("privacyAllowData")
    @Expose
    private List<String> privacyAllowData = null;

    public String getSmPrivacryContentUniqueId() {
        return smPrivacryContentUniqueId;
    }

    public void setSmPrivacryContentUniqueId(String smPrivacryContentUniqueId) {
        this.smPrivacryContentUniqueId = smPrivacryContentUniqueId;
    }

    public String getPrivacyContent() {
        return privacyContent;
    }

    public void setPrivacyContent(String privacyContent) {
        this.privacyContent = privacyContent;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getPrivacyAllowData() {
        return privacyAllowData;
    }

    public void setPrivacyAllowData(List<String> privacyAllowData) {
        this.privacyAllowData = privacyAllowData;
    }

    public String getDefaultPermission() {
        return defaultPermission;
    }

    public void setDefaultPermission(String defaultPermission) {
        this.defaultPermission = defaultPermission;
    }


    public String getPrivacyType() {
        return privacyType;
    }

    public void setPrivacyType(String privacyType) {
        this.privacyType = privacyType;
    }


}
