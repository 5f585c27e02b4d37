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
 * Gson model for highlighted section 15. Every JSON key ends in 15, so this class only matches
 * section 15's object. The flags are boxed Booleans: an absent flag reads as null, and unboxing it
 * in a condition throws NullPointerException.
 */
public class HightlightedSection15 {

    @SerializedName("isRandomized15")
    @Expose
    private Boolean isRandomized15;
    @SerializedName("isPublic15")
    @Expose
    private Boolean isPublic15;
    /**
     * Absent or JSON null leaves this null, while an empty JSON array gives an empty list.
     */
    @SerializedName("businesses15")
    @Expose
    private List<String> businesses15 = null;
    @SerializedName("highlightedSectionLabel15")
    @Expose
    private String highlightedSectionLabel15;
    @SerializedName("highlightedSectionDescriptionLabel15")
    @Expose
    private String highlightedSectionDescriptionLabel15;

    public Boolean getIsRandomized15() {
        return isRandomized15;
    }

    public void setIsRandomized15(Boolean isRandomized15) {
        this.isRandomized15 = isRandomized15;
    }

    public Boolean getIsPublic15() {
        return isPublic15;
    }

    public void setIsPublic15(Boolean isPublic15) {
        this.isPublic15 = isPublic15;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this model.
     */
    public List<String> getBusinesses15() {
        return businesses15;
    }

    public void setBusinesses15(List<String> businesses15) {
        this.businesses15 = businesses15;
    }

    public String getHighlightedSectionLabel15() {
        return highlightedSectionLabel15;
    }

    public void setHighlightedSectionLabel15(String highlightedSectionLabel15) {
        this.highlightedSectionLabel15 = highlightedSectionLabel15;
    }

    public String getHighlightedSectionDescriptionLabel15() {
        return highlightedSectionDescriptionLabel15;
    }

    public void setHighlightedSectionDescriptionLabel15(String highlightedSectionDescriptionLabel15) {
        this.highlightedSectionDescriptionLabel15 = highlightedSectionDescriptionLabel15;
    }

}
