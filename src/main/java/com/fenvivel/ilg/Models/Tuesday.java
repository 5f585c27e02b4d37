/*
 * Keeps Tuesday's opening and closing times as the raw strings under tuesOpeningTime and
 * tuesClosingTime. There is no parsing, and no check that opening precedes closing.
 */
package com.fenvivel.ilg.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Tuesday {

    @SerializedName("tuesOpeningTime")
    @Expose
    private String tuesOpeningTime;
    @SerializedName("tuesClosingTime")
    @Expose
    private String tuesClosingTime;

    /**
     * No args constructor for use in serialization
     *
     */
    public Tuesday() {
    }

    /**
     * Takes opening then closing time, while the no-args constructor above is the one Gson can
     * use.
     */
    public Tuesday(String tuesOpeningTime, String tuesClosingTime) {
        super();
        this.tuesOpeningTime = tuesOpeningTime;
        this.tuesClosingTime = tuesClosingTime;
    }

    public String getTuesOpeningTime() {
        return tuesOpeningTime;
    }

    public void setTuesOpeningTime(String tuesOpeningTime) {
        this.tuesOpeningTime = tuesOpeningTime;
    }

    public String getTuesClosingTime() {
        return tuesClosingTime;
    }

    public void setTuesClosingTime(String tuesClosingTime) {
        this.tuesClosingTime = tuesClosingTime;
    }

}
