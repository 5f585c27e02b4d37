package com.fenvivel.ilg.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for highlighted section 3. Every JSON key ends in 3, so this class only matches
 * section 3's object. The flags are boxed Booleans: an absent flag reads as null, and unboxing it
 * in a condition throws NullPointerException.
 */
public class HightlightedSection3 {

    @SerializedName("isRandomized3")
    @Expose
    private Boolean isRandomized3;
    @SerializedName("isPublic3")
    @Expose
    private Boolean isPublic3;
    /**
     * This is null when the key is missing, not an empty list.
     */
    @SerializedName("businesses3")
    @Expose
    private List<String> businesses3 = null;
    @SerializedName("highlightedSectionLabel3")
    @Expose
    private String highlightedSectionLabel3;
    @SerializedName("highlightedSectionDescriptionLabel3")
    @Expose
    private String highlightedSectionDescriptionLabel3;

    public Boolean getIsRandomized3() {
        return isRandomized3;
    }

    public void setIsRandomized3(Boolean isRandomized3) {
        this.isRandomized3 = isRandomized3;
    }

    public Boolean getIsPublic3() {
        return isPublic3;
    }

    public void setIsPublic3(Boolean isPublic3) {
        this.isPublic3 = isPublic3;
    }

    public List<String> getBusinesses3() {
        return businesses3;
    }

    public void setBusinesses3(List<String> businesses3) {
        this.businesses3 = businesses3;
    }

    public String getHighlightedSectionLabel3() {
        return highlightedSectionLabel3;
    }

    public void setHighlightedSectionLabel3(String highlightedSectionLabel3) {
        this.highlightedSectionLabel3 = highlightedSectionLabel3;
    }

    public String getHighlightedSectionDescriptionLabel3() {
        return highlightedSectionDescriptionLabel3;
    }

    public void setHighlightedSectionDescriptionLabel3(String highlightedSectionDescriptionLabel3) {
        this.highlightedSectionDescriptionLabel3 = highlightedSectionDescriptionLabel3;
    }

}
