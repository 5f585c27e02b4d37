/*
 * Holds highlighted section thirteen: two Boolean flags, a list of business strings and two
 * labels, mapped only from JSON keys with the suffix 13, such as isRandomized13 or
 * highlightedSectionDescriptionLabel13. Placing an object with keys for another number under this
 * slot decodes to an instance whose fields are all null.
 */
package com.fenvivel.ilg.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HightlightedSection13 {

    /**
     * Boxed so a missing key yields null, not false; unboxing that null throws
     * NullPointerException.
     */
    @SerializedName("isRandomized13")
    @Expose
    private Boolean isRandomized13;
    @SerializedName("isPublic13")
    @Expose
    private Boolean isPublic13;
    /**
     * Remains null when businesses13 is absent. The getter hands out this very list, so caller
     * edits are visible here.
     */
    @SerializedName("businesses13")
    @Expose
    private List<String> businesses13 = null;
    @SerializedName("highlightedSectionLabel13")
    @Expose
    private String highlightedSectionLabel13;
    @SerializedName("highlightedSectionDescriptionLabel13")
    @Expose
    private String highlightedSectionDescriptionLabel13;

    public Boolean getIsRandomized13() {
        return isRandomized13;
    }

    public void setIsRandomized13(Boolean isRandomized13) {
        this.isRandomized13 = isRandomized13;
    }

    /**
     * Null when isPublic13 was missing, so callers should compare with Boolean.TRUE or check for
     * null first.
     */
    public Boolean getIsPublic13() {
        return isPublic13;
    }

    public void setIsPublic13(Boolean isPublic13) {
        this.isPublic13 = isPublic13;
    }

    public List<String> getBusinesses13() {
        return businesses13;
    }

    public void setBusinesses13(List<String> businesses13) {
        this.businesses13 = businesses13;
    }

    public String getHighlightedSectionLabel13() {
        return highlightedSectionLabel13;
    }

    /**
     * The label is kept exactly as passed; empty and null values are not rejected.
     */
    public void setHighlightedSectionLabel13(String highlightedSectionLabel13) {
        this.highlightedSectionLabel13 = highlightedSectionLabel13;
    }

    public String getHighlightedSectionDescriptionLabel13() {
        return highlightedSectionDescriptionLabel13;
    }

    public void setHighlightedSectionDescriptionLabel13(String highlightedSectionDescriptionLabel13) {
        this.highlightedSectionDescriptionLabel13 = highlightedSectionDescriptionLabel13;
    }

}
