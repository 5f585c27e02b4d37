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
 * Gson model for highlighted section 18. Every JSON key ends in 18, so this class only matches
 * section 18's object. The flags are boxed Booleans: an absent flag reads as null, and unboxing it
 * in a condition throws NullPointerException.
 */
public class HightlightedSection18 {

    @SerializedName("isRandomized18")
    @Expose
    private Boolean isRandomized18;
    @SerializedName("isPublic18")
    @Expose
    private Boolean isPublic18;
    /**
     * Absent or JSON null leaves this null, while an empty JSON array gives an empty list.
     */
    @SerializedName("businesses18")
    @Expose
    private List<String> businesses18 = null;
    @SerializedName("highlightedSectionLabel18")
    @Expose
    private String highlightedSectionLabel18;
    @SerializedName("highlightedSectionDescriptionLabel18")
    @Expose
    private String highlightedSectionDescriptionLabel18;

    public Boolean getIsRandomized18() {
        return isRandomized18;
    }

    public void setIsRandomized18(Boolean isRandomized18) {
        this.isRandomized18 = isRandomized18;
    }

    public Boolean getIsPublic18() {
        return isPublic18;
    }

    public void setIsPublic18(Boolean isPublic18) {
        this.isPublic18 = isPublic18;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this model.
     */
    public List<String> getBusinesses18() {
        return businesses18;
    }

    public void setBusinesses18(List<String> businesses18) {
        this.businesses18 = businesses18;
    }

    public String getHighlightedSectionLabel18() {
        return highlightedSectionLabel18;
    }

    public void setHighlightedSectionLabel18(String highlightedSectionLabel18) {
        this.highlightedSectionLabel18 = highlightedSectionLabel18;
    }

    public String getHighlightedSectionDescriptionLabel18() {
        return highlightedSectionDescriptionLabel18;
    }

    public void setHighlightedSectionDescriptionLabel18(String highlightedSectionDescriptionLabel18) {
        this.highlightedSectionDescriptionLabel18 = highlightedSectionDescriptionLabel18;
    }

}
