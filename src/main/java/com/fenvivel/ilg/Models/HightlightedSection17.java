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
 * Gson model for highlighted section 17. Every JSON key ends in 17, so this class only matches
 * section 17's object. The flags are boxed Booleans: an absent flag reads as null, and unboxing it
 * in a condition throws NullPointerException.
 */
public class HightlightedSection17 {

    @SerializedName("isRandomized17")
    @Expose
    private Boolean isRandomized17;
    @SerializedName("isPublic17")
    @Expose
    private Boolean isPublic17;
    /**
     * Absent or JSON null leaves this null, while an empty JSON array gives an empty list.
     */
    @SerializedName("businesses17")
    @Expose
    private List<String> businesses17 = null;
    @SerializedName("highlightedSectionLabel17")
    @Expose
    private String highlightedSectionLabel17;
    @SerializedName("highlightedSectionDescriptionLabel17")
    @Expose
    private String highlightedSectionDescriptionLabel17;

    public Boolean getIsRandomized17() {
        return isRandomized17;
    }

    public void setIsRandomized17(Boolean isRandomized17) {
        this.isRandomized17 = isRandomized17;
    }

    public Boolean getIsPublic17() {
        return isPublic17;
    }

    public void setIsPublic17(Boolean isPublic17) {
        this.isPublic17 = isPublic17;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this model.
     */
    public List<String> getBusinesses17() {
        return businesses17;
    }

    public void setBusinesses17(List<String> businesses17) {
        this.businesses17 = businesses17;
    }

    public String getHighlightedSectionLabel17() {
        return highlightedSectionLabel17;
    }

    public void setHighlightedSectionLabel17(String highlightedSectionLabel17) {
        this.highlightedSectionLabel17 = highlightedSectionLabel17;
    }

    public String getHighlightedSectionDescriptionLabel17() {
        return highlightedSectionDescriptionLabel17;
    }

    public void setHighlightedSectionDescriptionLabel17(String highlightedSectionDescriptionLabel17) {
        this.highlightedSectionDescriptionLabel17 = highlightedSectionDescriptionLabel17;
    }

}
