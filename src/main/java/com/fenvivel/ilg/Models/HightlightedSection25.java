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
 * Gson model for highlighted section 25. Every JSON key ends in 25, so this class only matches
 * section 25's object. The flags are boxed Booleans: an absent flag reads as null, and unboxing it
 * in a condition throws NullPointerException.
 */
public class HightlightedSection25 {

    @SerializedName("isRandomized25")
    @Expose
    private Boolean isRandomized25;
    @SerializedName("isPublic25")
    @Expose
    private Boolean isPublic25;
    /**
     * Absent or JSON null leaves this null, while an empty JSON array gives an empty list.
     */
    @SerializedName("businesses25")
    @Expose
    private List<String> businesses25 = null;
    @SerializedName("highlightedSectionLabel25")
    @Expose
    private String highlightedSectionLabel25;
    @SerializedName("highlightedSectionDescriptionLabel25")
    @Expose
    private String highlightedSectionDescriptionLabel25;

    public Boolean getIsRandomized25() {
        return isRandomized25;
    }

    public void setIsRandomized25(Boolean isRandomized25) {
        this.isRandomized25 = isRandomized25;
    }

    public Boolean getIsPublic25() {
        return isPublic25;
    }

    public void setIsPublic25(Boolean isPublic25) {
        this.isPublic25 = isPublic25;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this model.
     */
    public List<String> getBusinesses25() {
        return businesses25;
    }

    public void setBusinesses25(List<String> businesses25) {
        this.businesses25 = businesses25;
    }

    public String getHighlightedSectionLabel25() {
        return highlightedSectionLabel25;
    }

    public void setHighlightedSectionLabel25(String highlightedSectionLabel25) {
        this.highlightedSectionLabel25 = highlightedSectionLabel25;
    }

    public String getHighlightedSectionDescriptionLabel25() {
        return highlightedSectionDescriptionLabel25;
    }

    public void setHighlightedSectionDescriptionLabel25(String highlightedSectionDescriptionLabel25) {
        this.highlightedSectionDescriptionLabel25 = highlightedSectionDescriptionLabel25;
    }

}
