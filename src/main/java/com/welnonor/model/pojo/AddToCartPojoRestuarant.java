/*
 * Wraps a cart reply whose only mapped key is "data", parsed into an AddtoCartModel; any status or
 * message keys are dropped.
 */
package com.welnonor.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welnonor.model.AddtoCartModel;

public class AddToCartPojoRestuarant {

    @SerializedName("data")
    @Expose
    private AddtoCartModel data;

    public AddtoCartModel getData() {
        return data;
    }
}
