/*
 * Holds Monday's opening and closing times as the raw strings found under monOpeningTime and
 * monClosingTime. Neither value is parsed, and nothing checks that opening comes before closing.
 */
package com.fenvivel.ilg.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Monday {

    @SerializedName("monOpeningTime")
    @Expose
    private String monOpeningTime;
    @SerializedName("monClosingTime")
    @Expose
    private String monClosingTime;

    /**
     * No args constructor for use in serialization
     *
     */
    public Monday() {
    }

    /**
     * Sets both times in one call, while Gson can use the no-args constructor above.
     */
    public Monday(String monOpeningTime, String monClosingTime) {
        super();
        this.monOpeningTime = monOpeningTime;
        this.monClosingTime = monClosingTime;
    }

    public String getMonOpeningTime() {
        return monOpeningTime;
    }

    public void setMonOpeningTime(String monOpeningTime) {
        this.monOpeningTime = monOpeningTime;
    }

    public String getMonClosingTime() {
        return monClosingTime;
    }

    public void setMonClosingTime(String monClosingTime) {
        this.monClosingTime = monClosingTime;
    }

}
