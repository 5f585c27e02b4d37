/*
 * Holds Saturday's opening and closing times as the unparsed strings under satOpeningTime and
 * satClosingTime. Nothing here validates their format or checks their order.
 */
package com.fenvivel.ilg.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Saturday {

    @SerializedName("satOpeningTime")
    @Expose
    private String satOpeningTime;
    @SerializedName("satClosingTime")
    @Expose
    private String satClosingTime;

    /**
     * No args constructor for use in serialization
     *
     */
    public Saturday() {
    }

    /**
     * Fills both times at once, while the no-args constructor above serves Gson.
     */
    public Saturday(String satOpeningTime, String satClosingTime) {
        super();
        this.satOpeningTime = satOpeningTime;
        this.satClosingTime = satClosingTime;
    }

    public String getSatOpeningTime() {
        return satOpeningTime;
    }

    public void setSatOpeningTime(String satOpeningTime) {
        this.satOpeningTime = satOpeningTime;
    }

    public String getSatClosingTime() {
        return satClosingTime;
    }

    public void setSatClosingTime(String satClosingTime) {
        this.satClosingTime = satClosingTime;
    }

}
