/*
 * Holds what Gson reads from one highlighted-section object: two flags, a list of business strings
 * and two label strings. Getters and setters read and write the fields directly, with no checks or
 * defaults, so null comes back wherever the JSON had no value.
 */
package com.fenvivel.ilg.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for highlighted section 24. Every JSON key ends in 24, so this class only matches
 * section 24's object. The flags are boxed Booleans: an absent flag reads as null, and unboxing it
 * in a condition throws NullPointerException.
 */
public class HightlightedSection24 {

    @SerializedName("isRandomized24")
    @Expose
    private Boolean isRandomized24;
    @SerializedName("isPublic24")
    @Expose
    private Boolean isPublic24;
    /**
     * Absent or JSON null leaves this null, while an empty JSON array gives an empty list.
     */
    @SerializedName("businesses24")
    @Expose
    private List<String> businesses24 = null;
    @SerializedName("highlightedSectionLabel24")
    @Expose
    private String highlightedSectionLabel24;
    @SerializedName("highlightedSectionDescriptionLabel24")
    @Expose
    private String highlightedSectionDescriptionLabel24;

    public Boolean getIsRandomized24() {
        return isRandomized24;
    }

    public void setIsRandomized24(Boolean isRandomized24) {
        this.isRandomized24 = isRandomized24;
    }

    public Boolean getIsPublic24() {
        return isPublic24;
    }

    public void setIsPublic24(Boolean isPublic24) {
        this.isPublic24 = isPublic24;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this model.
     */
    public List<String> getBusinesses24() {
        return businesses24;
    }

    public void setBusinesses24(List<String> businesses24) {
        this.businesses24 = businesses24;
    }

    public String getHighlightedSectionLabel24() {
        return highlightedSectionLabel24;
    }

    public void setHighlightedSectionLabel24(String highlightedSectionLabel24) {
        this.highlightedSectionLabel24 = highlightedSectionLabel24;
    }

    public String getHighlightedSectionDescriptionLabel24() {
        return highlightedSectionDescriptionLabel24;
    }

    public void setHighlightedSectionDescriptionLabel24(String highlightedSectionDescriptionLabel24) {
        this.highlightedSectionDescriptionLabel24 = highlightedSectionDescriptionLabel24;
    }

}
