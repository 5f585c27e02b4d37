/*
 * Maps a business's weekly hours JSON onto an ID, the owning business's ID and one field per
 * weekday, each of its own type.
 */
package com.fenvivel.ilg.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a business's opening hours, one part for each day.
 */
public class OpenHours {

    /**
     * With no getters, these fields are read only by reflection such as Gson's; a day absent from
     * the JSON stays null.
     */
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("businessID")
    @Expose
    private String businessID;
    @SerializedName("monday")
    @Expose
    private Monday monday;
    @SerializedName("tuesday")
    @Expose
    private Tuesday tuesday;
    @SerializedName("wednesday")
    @Expose
    private Wednesday wednesday;
    @SerializedName("thursday")
    @Expose
    private Thursday thursday;
    @SerializedName("friday")
    @Expose
    private Friday friday;
    @SerializedName("saturday")
    @Expose
    private Saturday saturday;
    @SerializedName("sunday")
    @Expose
    private Sunday sunday;

}
