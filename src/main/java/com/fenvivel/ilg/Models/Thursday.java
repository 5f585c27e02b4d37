/*
 * Holds Thursday's opening and closing times as raw strings, mapped from the keys thurOpeningTime
 * and thurClosingTime. The code neither parses nor compares them.
 */
package com.fenvivel.ilg.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Thursday {

    @SerializedName("thurOpeningTime")
    @Expose
    private String thurOpeningTime;
    @SerializedName("thurClosingTime")
    @Expose
    private String thurClosingTime;

    /**
     * No args constructor for use in serialization
     *
     */
    public Thursday() {
    }

    /**
     * Sets opening then closing time in one call, while Gson uses the no-args constructor above.
     */
    public Thursday(String thurOpeningTime, String thurClosingTime) {
        super();
        this.thurOpeningTime = thurOpeningTime;
        this.thurClosingTime = thurClosingTime;
    }

    public String getThurOpeningTime() {
        return thurOpeningTime;
    }

    public void setThurOpeningTime(String thurOpeningTime) {
        this.thurOpeningTime = thurOpeningTime;
    }

    public String getThurClosingTime() {
        return thurClosingTime;
    }

    public void setThurClosingTime(String thurClosingTime) {
        this.thurClosingTime = thurClosingTime;
    }

}
