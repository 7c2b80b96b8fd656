/*
 * Groups one profile response read by Gson: a ProfileDataNew object under "profileData" and two
 * lists under "bankModel" and "document".
 */
package com.welnonor.model;

import com.welnonor.model.pojo.Document;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProfileData {

    @SerializedName("profileData")
    @Expose
    private ProfileDataNew profileData;

    /**
     * The explicit null stays in place when the key is absent, so callers must check for null
     * before iterating.
     */
    @SerializedName("bankModel")
    @Expose
    private List<BankModel> bankModel = null;

    @SerializedName("document")
    @Expose
    private List<Document> document = null;

    /**
     * The accessor names differ from the field and from the "bankModel" key. Gson binds by field,
     * so renaming these methods changes nothing in the JSON.
     */
    public List<BankModel> getBank() {
        return bankModel;
    }

    public void setBank(List<BankModel> bankModel) {
        this.bankModel = bankModel;
    }

    public List<Document> getDocument() {
        return document;
    }

    public void setDocument(List<Document> document) {
        this.document = document;
    }

    public ProfileDataNew getProfileData() {
        return profileData;
    }

    public void setProfileData(ProfileDataNew profileData) {
        this.profileData = profileData;
    }
}
