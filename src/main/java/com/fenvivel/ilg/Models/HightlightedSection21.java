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
 * Gson model for highlighted section 21. Every JSON key ends in 21, so this class only matches
 * section 21's object. The flags are boxed Booleans: an absent flag reads as null, and unboxing it
 * in a condition throws NullPointerException.
 */
public class HightlightedSection21 {

    @SerializedName("isRandomized21")
    @Expose
    private Boolean isRandomized21;
    @SerializedName("isPublic21")
    @Expose
    private Boolean isPublic21;
    /**
     * Absent or JSON null leaves this null, while an empty JSON array gives an empty list.
     */
    @SerializedName("businesses21")
    @Expose
    private List<String> businesses21 = null;
    @SerializedName("highlightedSectionLabel21")
    @Expose
    private String highlightedSectionLabel21;
    @SerializedName("highlightedSectionDescriptionLabel21")
    @Expose
    private String highlightedSectionDescriptionLabel21;

    public Boolean getIsRandomized21() {
        return isRandomized21;
    }

    public void setIsRandomized21(Boolean isRandomized21) {
        this.isRandomized21 = isRandomized21;
    }

    public Boolean getIsPublic21() {
        return isPublic21;
    }

    public void setIsPublic21(Boolean isPublic21) {
        this.isPublic21 = isPublic21;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this model.
     */
    public List<String> getBusinesses21() {
        return businesses21;
    }

    public void setBusinesses21(List<String> businesses21) {
        this.businesses21 = businesses21;
    }

    public String getHighlightedSectionLabel21() {
        return highlightedSectionLabel21;
    }

    public void setHighlightedSectionLabel21(String highlightedSectionLabel21) {
        this.highlightedSectionLabel21 = highlightedSectionLabel21;
    }

    public String getHighlightedSectionDescriptionLabel21() {
        return highlightedSectionDescriptionLabel21;
    }

    public void setHighlightedSectionDescriptionLabel21(String highlightedSectionDescriptionLabel21) {
        this.highlightedSectionDescriptionLabel21 = highlightedSectionDescriptionLabel21;
    }

}
