/*
 * Stores Sunday's opening and closing times exactly as the strings under sunOpeningTime and
 * sunClosingTime. The values are not parsed, and no check compares them.
 */
package com.fenvivel.ilg.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Sunday {

    @SerializedName("sunOpeningTime")
    @Expose
    private String sunOpeningTime;
    @SerializedName("sunClosingTime")
    @Expose
    private String sunClosingTime;

    /**
     * No args constructor for use in serialization
     *
     */
    public Sunday() {
    }

    /**
     * Sets both times together, while Gson relies on the no-args constructor instead.
     */
    public Sunday(String sunOpeningTime, String sunClosingTime) {
        super();
        this.sunOpeningTime = sunOpeningTime;
        this.sunClosingTime = sunClosingTime;
    }

    public String getSunOpeningTime() {
        return sunOpeningTime;
    }

    public void setSunOpeningTime(String sunOpeningTime) {
        this.sunOpeningTime = sunOpeningTime;
    }

    public String getSunClosingTime() {
        return sunClosingTime;
    }

    public void setSunClosingTime(String sunClosingTime) {
        this.sunClosingTime = sunClosingTime;
    }

}
