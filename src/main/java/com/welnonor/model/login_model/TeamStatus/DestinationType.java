/*
 * Package-private Gson model for a merchant destination type: an int id and a name string, each
 * read from the JSON key of the same name.
 */
package com.welnonor.model.login_model.TeamStatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

class DestinationType {

    /**
     * Because the id is a primitive int, a missing key leaves it at 0 rather than null.
     */
    @SerializedName("merchantDestinationTypeId")
    @Expose
    private int merchantDestinationTypeId;
    @SerializedName("destinationName")
    @Expose
    private String destinationName;

    public int getMerchantDestinationTypeId() {
        return merchantDestinationTypeId;
    }

    public void setMerchantDestinationTypeId(int merchantDestinationTypeId) {
        this.merchantDestinationTypeId = merchantDestinationTypeId;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

}
