/*
 * Wraps a single string under the JSON key "animal", set by the constructor and exposed only
 * through a getter.
 */
package com.welnonor.model.shop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckListModel {

    @SerializedName("animal")
    @Expose
    private String animal;

    public CheckListModel(String animal) {
        this.animal = animal;
    }

    public String getAnimal() {
        return animal;
    }
}
