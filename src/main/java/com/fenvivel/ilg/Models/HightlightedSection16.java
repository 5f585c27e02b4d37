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
 * Gson model for highlighted section 16. Every JSON key ends in 16, so this class only matches
 * section 16's object. The flags are boxed Booleans: an absent flag reads as null, and unboxing it
 * in a condition throws NullPointerException.
 */
public class HightlightedSection16 {

    @SerializedName("isRandomized16")
    @Expose
    private Boolean isRandomized16;
    @SerializedName("isPublic16")
    @Expose
    private Boolean isPublic16;
    /**
     * Absent or JSON null leaves this null, while an empty JSON array gives an empty list.
     */
    @SerializedName("businesses16")
    @Expose
    private List<String> businesses16 = null;
    @SerializedName("highlightedSectionLabel16")
    @Expose
    private String highlightedSectionLabel16;
    @SerializedName("highlightedSectionDescriptionLabel16")
    @Expose
    private String highlightedSectionDescriptionLabel16;

    public Boolean getIsRandomized16() {
        return isRandomized16;
    }

    public void setIsRandomized16(Boolean isRandomized16) {
        this.isRandomized16 = isRandomized16;
    }

    public Boolean getIsPublic16() {
        return isPublic16;
    }

    public void setIsPublic16(Boolean isPublic16) {
        this.isPublic16 = isPublic16;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this model.
     */
    public List<String> getBusinesses16() {
        return businesses16;
    }

    public void setBusinesses16(List<String> businesses16) {
        this.businesses16 = businesses16;
    }

    public String getHighlightedSectionLabel16() {
        return highlightedSectionLabel16;
    }

    public void setHighlightedSectionLabel16(String highlightedSectionLabel16) {
        this.highlightedSectionLabel16 = highlightedSectionLabel16;
    }

    public String getHighlightedSectionDescriptionLabel16() {
        return highlightedSectionDescriptionLabel16;
    }

    public void setHighlightedSectionDescriptionLabel16(String highlightedSectionDescriptionLabel16) {
        this.highlightedSectionDescriptionLabel16 = highlightedSectionDescriptionLabel16;
    }

}
