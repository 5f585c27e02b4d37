package com.fenvivel.ilg.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for highlighted section 2. Every JSON key ends in 2, so this class only matches
 * section 2's object. The flags are boxed Booleans: an absent flag reads as null, and unboxing it
 * in a condition throws NullPointerException.
 */
public class HightlightedSection2 {

    @SerializedName("isRandomized2")
    @Expose
    private Boolean isRandomized2;
    @SerializedName("isPublic2")
    @Expose
    private Boolean isPublic2;
    /**
     * This is null when the key is missing, not an empty list.
     */
    @SerializedName("businesses2")
    @Expose
    private List<String> businesses2 = null;
    @SerializedName("highlightedSectionLabel2")
    @Expose
    private String highlightedSectionLabel2;
    @SerializedName("highlightedSectionDescriptionLabel2")
    @Expose
    private String highlightedSectionDescriptionLabel2;

    public Boolean getIsRandomized2() {
        return isRandomized2;
    }

    public void setIsRandomized2(Boolean isRandomized2) {
        this.isRandomized2 = isRandomized2;
    }

    public Boolean getIsPublic2() {
        return isPublic2;
    }

    public void setIsPublic2(Boolean isPublic2) {
        this.isPublic2 = isPublic2;
    }

    public List<String> getBusinesses2() {
        return businesses2;
    }

    public void setBusinesses2(List<String> businesses2) {
        this.businesses2 = businesses2;
    }

    public String getHighlightedSectionLabel2() {
        return highlightedSectionLabel2;
    }

    public void setHighlightedSectionLabel2(String highlightedSectionLabel2) {
        this.highlightedSectionLabel2 = highlightedSectionLabel2;
    }

    public String getHighlightedSectionDescriptionLabel2() {
        return highlightedSectionDescriptionLabel2;
    }

    public void setHighlightedSectionDescriptionLabel2(String highlightedSectionDescriptionLabel2) {
        this.highlightedSectionDescriptionLabel2 = highlightedSectionDescriptionLabel2;
    }

}
