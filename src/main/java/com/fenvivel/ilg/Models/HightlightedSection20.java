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
 * Gson model for highlighted section 20. Every JSON key ends in 20, so this class only matches
 * section 20's object. The flags are boxed Booleans: an absent flag reads as null, and unboxing it
 * in a condition throws NullPointerException.
 */
public class HightlightedSection20 {

    @SerializedName("isRandomized20")
    @Expose
    private Boolean isRandomized20;
    @SerializedName("isPublic20")
    @Expose
    private Boolean isPublic20;
    /**
     * Absent or JSON null leaves this null, while an empty JSON array gives an empty list.
     */
    @SerializedName("businesses20")
    @Expose
    private List<String> businesses20 = null;
    @SerializedName("highlightedSectionLabel20")
    @Expose
    private String highlightedSectionLabel20;
    @SerializedName("highlightedSectionDescriptionLabel20")
    @Expose
    private String highlightedSectionDescriptionLabel20;

    public Boolean getIsRandomized20() {
        return isRandomized20;
    }

    public void setIsRandomized20(Boolean isRandomized20) {
        this.isRandomized20 = isRandomized20;
    }

    public Boolean getIsPublic20() {
        return isPublic20;
    }

    public void setIsPublic20(Boolean isPublic20) {
        this.isPublic20 = isPublic20;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this model.
     */
    public List<String> getBusinesses20() {
        return businesses20;
    }

    public void setBusinesses20(List<String> businesses20) {
        this.businesses20 = businesses20;
    }

    public String getHighlightedSectionLabel20() {
        return highlightedSectionLabel20;
    }

    public void setHighlightedSectionLabel20(String highlightedSectionLabel20) {
        this.highlightedSectionLabel20 = highlightedSectionLabel20;
    }

    public String getHighlightedSectionDescriptionLabel20() {
        return highlightedSectionDescriptionLabel20;
    }

    public void setHighlightedSectionDescriptionLabel20(String highlightedSectionDescriptionLabel20) {
        this.highlightedSectionDescriptionLabel20 = highlightedSectionDescriptionLabel20;
    }

}
