/*
 * Holds one Wednesday opening time and closing time as strings, mapped to the JSON keys
 * wedOpeningTime and wedClosingTime for Gson; values are stored and returned unchanged, with no
 * parsing or checks.
 */
package com.fenvivel.ilg.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Wednesday {

    @SerializedName("wedOpeningTime")
    @Expose
    private String wedOpeningTime;
    @SerializedName("wedClosingTime")
    @Expose
    private String wedClosingTime;

    /**
     * The no-argument constructor leaves both times null until they are set.
     */
    public Wednesday() {

    }

    public Wednesday(String wedOpeningTime, String wedClosingTime) {
        this.wedOpeningTime = wedOpeningTime;
        this.wedClosingTime = wedClosingTime;
    }

    public String getWedOpeningTime() {
        return wedOpeningTime;
    }

    public void setWedOpeningTime(String wedOpeningTime) {
        this.wedOpeningTime = wedOpeningTime;
    }

    public String getWedClosingTime() {
        return wedClosingTime;
    }

    public void setWedClosingTime(String wedClosingTime) {
        this.wedClosingTime = wedClosingTime;
    }

}
