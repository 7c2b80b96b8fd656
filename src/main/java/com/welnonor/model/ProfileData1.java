/*
 * Groups a profile reply's parts: a list of BankModel entries, a list of Document entries and one
 * ProfileDataNew record.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welnonor.model.pojo.Document;
import java.util.List;

public class ProfileData1 {

    /**
     * Each list is null when its key is absent and empty for an empty array.
     */
    @SerializedName("bank")
    @Expose
    private List<BankModel> bank;

    @SerializedName("document")
    @Expose
    private List<Document> document;

    @SerializedName("profileData")
    @Expose
    private ProfileDataNew profileData;

    public List<BankModel> getBank() {
        return bank;
    }

    public List<Document> getDocument() {
        return document;
    }

    public ProfileDataNew getProfileData() {
        return profileData;
    }
}
