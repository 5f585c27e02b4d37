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
 * Gson model for highlighted section 22. Every JSON key ends in 22, so this class only matches
 * section 22's object. The flags are boxed Booleans: an absent flag reads as null, and unboxing it
 * in a condition throws NullPointerException.
 */
public class HightlightedSection22 {

    @SerializedName("isRandomized22")
    @Expose
    private Boolean isRandomized22;
    @SerializedName("isPublic22")
    @Expose
    private Boolean isPublic22;
    /**
     * Absent or JSON null leaves this null, while an empty JSON array gives an empty list.
     */
    @SerializedName("businesses22")
    @Expose
    private List<String> businesses22 = null;
    @SerializedName("highlightedSectionLabel22")
    @Expose
    private String highlightedSectionLabel22;
    @SerializedName("highlightedSectionDescriptionLabel22")
    @Expose
    private String highlightedSectionDescriptionLabel22;

    public Boolean getIsRandomized22() {
        return isRandomized22;
    }

    public void setIsRandomized22(Boolean isRandomized22) {
        this.isRandomized22 = isRandomized22;
    }

    public Boolean getIsPublic22() {
        return isPublic22;
    }

    public void setIsPublic22(Boolean isPublic22) {
        this.isPublic22 = isPublic22;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this model.
     */
    public List<String> getBusinesses22() {
        return businesses22;
    }

    public void setBusinesses22(List<String> businesses22) {
        this.businesses22 = businesses22;
    }

    public String getHighlightedSectionLabel22() {
        return highlightedSectionLabel22;
    }

    public void setHighlightedSectionLabel22(String highlightedSectionLabel22) {
        this.highlightedSectionLabel22 = highlightedSectionLabel22;
    }

    public String getHighlightedSectionDescriptionLabel22() {
        return highlightedSectionDescriptionLabel22;
    }

    public void setHighlightedSectionDescriptionLabel22(String highlightedSectionDescriptionLabel22) {
        this.highlightedSectionDescriptionLabel22 = highlightedSectionDescriptionLabel22;
    }

}
