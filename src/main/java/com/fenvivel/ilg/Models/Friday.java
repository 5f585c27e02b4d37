/*
 * Stores one day's opening and closing times as raw strings, filled by Gson from friOpeningTime
 * and friClosingTime or set directly through the two-argument constructor.
 */
package com.fenvivel.ilg.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Friday {
    @SerializedName("friOpeningTime")
    @Expose
    private String friOpeningTime;

    @SerializedName("friClosingTime")
    @Expose
    private String friClosingTime;

    public String getFriOpeningTime() {
        return friOpeningTime;
    }

    public void setFriOpeningTime(String friOpeningTime) {
        this.friOpeningTime = friOpeningTime;
    }

    public String getFriClosingTime() {
        return friClosingTime;
    }

    public void setFriClosingTime(String friClosingTime) {
        this.friClosingTime = friClosingTime;
    }

    /**
     * Declaring the two-argument constructor removes Java's implicit default one, so this empty
     * constructor is the no-argument constructor Gson can call when it builds instances.
     */
    public Friday() {

    }

    public Friday(String friOpeningTime, String friClosingTime) {

        this.friOpeningTime = friOpeningTime;
        this.friClosingTime = friClosingTime;

    }
}
