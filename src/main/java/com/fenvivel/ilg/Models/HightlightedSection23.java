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
 * Gson model for highlighted section 23. Every JSON key ends in 23, so this class only matches
 * section 23's object. The flags are boxed Booleans: an absent flag reads as null, and unboxing it
 * in a condition throws NullPointerException.
 */
public class HightlightedSection23 {

    @SerializedName("isRandomized23")
    @Expose
    private Boolean isRandomized23;
    @SerializedName("isPublic23")
    @Expose
    private Boolean isPublic23;
    /**
     * Absent or JSON null leaves this null, while an empty JSON array gives an empty list.
     */
    @SerializedName("businesses23")
    @Expose
    private List<String> businesses23 = null;
    @SerializedName("highlightedSectionLabel23")
    @Expose
    private String highlightedSectionLabel23;
    @SerializedName("highlightedSectionDescriptionLabel23")
    @Expose
    private String highlightedSectionDescriptionLabel23;

    public Boolean getIsRandomized23() {
        return isRandomized23;
    }

    public void setIsRandomized23(Boolean isRandomized23) {
        this.isRandomized23 = isRandomized23;
    }

    public Boolean getIsPublic23() {
        return isPublic23;
    }

    public void setIsPublic23(Boolean isPublic23) {
        this.isPublic23 = isPublic23;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this model.
     */
    public List<String> getBusinesses23() {
        return businesses23;
    }

    public void setBusinesses23(List<String> businesses23) {
        this.businesses23 = businesses23;
    }

    public String getHighlightedSectionLabel23() {
        return highlightedSectionLabel23;
    }

    public void setHighlightedSectionLabel23(String highlightedSectionLabel23) {
        this.highlightedSectionLabel23 = highlightedSectionLabel23;
    }

    public String getHighlightedSectionDescriptionLabel23() {
        return highlightedSectionDescriptionLabel23;
    }

    public void setHighlightedSectionDescriptionLabel23(String highlightedSectionDescriptionLabel23) {
        this.highlightedSectionDescriptionLabel23 = highlightedSectionDescriptionLabel23;
    }

}
