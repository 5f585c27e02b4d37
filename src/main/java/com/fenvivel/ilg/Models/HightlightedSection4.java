/*
 * Holds one highlighted section as Gson reads it from JSON: two flags, a list of business strings
 * and two labels, each under a key ending in 4. The class only stores values and does no checking,
 * shuffling or filtering of its own.
 */
package com.fenvivel.ilg.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HightlightedSection4 {



    /**
     * A boxed Boolean, so it stays null when the key is missing, and unboxing it in a condition
     * would then throw a NullPointerException.
     */
    @SerializedName("isRandomized4")
    @Expose
    private Boolean isRandomized4;

    @SerializedName("isPublic4")
    @Expose
    private Boolean isPublic4;

    /**
     * Stays null, not an empty list, when the JSON has no businesses4 key, so callers that loop
     * over it must check for null first.
     */
    @SerializedName("businesses4")
    @Expose
    private List<String> businesses4 = null;

    @SerializedName("highlightedSectionLabel4")
    @Expose
    private String highlightedSectionLabel4;

    @SerializedName("highlightedSectionDescriptionLabel4")
    @Expose
    private String highlightedSectionDescriptionLabel4;


    public Boolean getIsRandomized4() {
        return isRandomized4;
    }

    public void setIsRandomized4(Boolean isRandomized4) {
        this.isRandomized4 = isRandomized4;
    }
    public Boolean getIsPublic4() {
        return isPublic4;
    }

    public void setIsPublic4(Boolean isPublic4) {
        this.isPublic4 = isPublic4;
    }

    public List<String> getBusinesses4() {
        return businesses4;
    }

    /**
     * Keeps the caller's list itself with no copy, so later edits to that list show through
     * getBusinesses4.
     */
    public void setBusinesses4(List<String> businesses4) {
        this.businesses4 = businesses4;
    }

    public String getHighlightedSectionLabel4() {
        return highlightedSectionLabel4;
    }

    public void setHighlightedSectionLabel4(String highlightedSectionLabel4) {
        this.highlightedSectionLabel4 = highlightedSectionLabel4;
    }


    public String getHighlightedSectionDescriptionLabel4() {
        return highlightedSectionDescriptionLabel4;
    }

    public void setHighlightedSectionDescriptionLabel4(String highlightedSectionDescriptionLabel4) {
        this.highlightedSectionDescriptionLabel4 = highlightedSectionDescriptionLabel4;
    }



}
