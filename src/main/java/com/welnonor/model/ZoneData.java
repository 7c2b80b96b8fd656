/*
 * Binds one zone as an int zoneId and a zoneName; a missing zoneId reads as 0.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ZoneData {

    @SerializedName("zoneId")
    @Expose
    private int zoneId;

    @SerializedName("zoneName")
    @Expose
    private String zoneName;

    public int getZoneId() {
        return zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }
}
