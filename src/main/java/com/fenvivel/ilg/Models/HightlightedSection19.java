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
 * Gson model for highlighted section 19. Every JSON key ends in 19, so this class only matches
 * section 19's object. The flags are boxed Booleans: an absent flag reads as null, and unboxing it
 * in a condition throws NullPointerException.
 */
public class HightlightedSection19 {

    @SerializedName("isRandomized19")
    @Expose
    private Boolean isRandomized19;
    @SerializedName("isPublic19")
    @Expose
    private Boolean isPublic19;
    /**
     * Absent or JSON null leaves this null, while an empty JSON array gives an empty list.
     */
    @SerializedName("businesses19")
    @Expose
    private List<String> businesses19 = null;
    @SerializedName("highlightedSectionLabel19")
    @Expose
    private String highlightedSectionLabel19;
    @SerializedName("highlightedSectionDescriptionLabel19")
    @Expose
    private String highlightedSectionDescriptionLabel19;

    public Boolean getIsRandomized19() {
        return isRandomized19;
    }

    public void setIsRandomized19(Boolean isRandomized19) {
        this.isRandomized19 = isRandomized19;
    }

    public Boolean getIsPublic19() {
        return isPublic19;
    }

    public void setIsPublic19(Boolean isPublic19) {
        this.isPublic19 = isPublic19;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this model.
     */
    public List<String> getBusinesses19() {
        return businesses19;
    }

    public void setBusinesses19(List<String> businesses19) {
        this.businesses19 = businesses19;
    }

    public String getHighlightedSectionLabel19() {
        return highlightedSectionLabel19;
    }

    public void setHighlightedSectionLabel19(String highlightedSectionLabel19) {
        this.highlightedSectionLabel19 = highlightedSectionLabel19;
    }

    public String getHighlightedSectionDescriptionLabel19() {
        return highlightedSectionDescriptionLabel19;
    }

    public void setHighlightedSectionDescriptionLabel19(String highlightedSectionDescriptionLabel19) {
        this.highlightedSectionDescriptionLabel19 = highlightedSectionDescriptionLabel19;
    }

}
