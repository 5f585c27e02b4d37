/*
 * Holds highlighted section ten: two Boolean flags, a list of business strings and two labels.
 * Each is taken only from a JSON key ending in 10, such as isRandomized10 or businesses10, so a
 * nested object with a different suffix decodes to an instance whose fields are all null.
 */
package com.fenvivel.ilg.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HightlightedSection10 {

    /**
     * A Boolean wrapper, so an absent isRandomized10 key leaves null rather than false; test it
     * before unboxing.
     */
    @SerializedName("isRandomized10")
    @Expose
    private Boolean isRandomized10;
    @SerializedName("isPublic10")
    @Expose
    private Boolean isPublic10;
    /**
     * Stays null when businesses10 is missing. Because getBusinesses10 returns this exact list,
     * edits made by a caller affect this object directly.
     */
    @SerializedName("businesses10")
    @Expose
    private List<String> businesses10 = null;
    @SerializedName("highlightedSectionLabel10")
    @Expose
    private String highlightedSectionLabel10;
    @SerializedName("highlightedSectionDescriptionLabel10")
    @Expose
    private String highlightedSectionDescriptionLabel10;

    public Boolean getIsRandomized10() {
        return isRandomized10;
    }

    public void setIsRandomized10(Boolean isRandomized10) {
        this.isRandomized10 = isRandomized10;
    }

    /**
     * Returns null when isPublic10 was absent, so a direct boolean condition on the result can
     * throw NullPointerException.
     */
    public Boolean getIsPublic10() {
        return isPublic10;
    }

    public void setIsPublic10(Boolean isPublic10) {
        this.isPublic10 = isPublic10;
    }

    public List<String> getBusinesses10() {
        return businesses10;
    }

    public void setBusinesses10(List<String> businesses10) {
        this.businesses10 = businesses10;
    }

    public String getHighlightedSectionLabel10() {
        return highlightedSectionLabel10;
    }

    /**
     * The setter stores the given label without checking it, so null or empty text is kept as is.
     */
    public void setHighlightedSectionLabel10(String highlightedSectionLabel10) {
        this.highlightedSectionLabel10 = highlightedSectionLabel10;
    }

    public String getHighlightedSectionDescriptionLabel10() {
        return highlightedSectionDescriptionLabel10;
    }

    public void setHighlightedSectionDescriptionLabel10(String highlightedSectionDescriptionLabel10) {
        this.highlightedSectionDescriptionLabel10 = highlightedSectionDescriptionLabel10;
    }
}
