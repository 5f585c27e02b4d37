/*
 * Holds one numbered highlighted section decoded from JSON: two Boolean flags, a list of business
 * strings and two labels. Each is read only from a key ending in 1, such as isRandomized1 and
 * businesses1, so an object carrying another suffix leaves every field null.
 */
package com.fenvivel.ilg.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HightlightedSection1 {

    /**
     * Boxed, so a missing isRandomized1 key yields null rather than false.
     */
    @SerializedName("isRandomized1")
    @Expose
    private Boolean isRandomized1;
    /**
     * An unchecked if (getIsPublic1()) would throw NullPointerException when the key was absent,
     * because unboxing null fails.
     */
    @SerializedName("isPublic1")
    @Expose
    private Boolean isPublic1;
    /**
     * Null unless the payload supplies businesses1. The getter hands back this list itself, so a
     * caller that mutates it changes this object.
     */
    @SerializedName("businesses1")
    @Expose
    private List<String> businesses1 = null;
    /**
     * Both label strings are stored as received, and an empty string is kept as empty text rather
     * than turned into null.
     */
    @SerializedName("highlightedSectionLabel1")
    @Expose
    private String highlightedSectionLabel1;
    @SerializedName("highlightedSectionDescriptionLabel1")
    @Expose
    private String highlightedSectionDescriptionLabel1;

    public Boolean getIsRandomized1() {
        return isRandomized1;
    }

    public void setIsRandomized1(Boolean isRandomized1) {
        this.isRandomized1 = isRandomized1;
    }

    public Boolean getIsPublic1() {
        return isPublic1;
    }

    public void setIsPublic1(Boolean isPublic1) {
        this.isPublic1 = isPublic1;
    }

    public List<String> getBusinesses1() {
        return businesses1;
    }

    public void setBusinesses1(List<String> businesses1) {
        this.businesses1 = businesses1;
    }

    public String getHighlightedSectionLabel1() {
        return highlightedSectionLabel1;
    }

    public void setHighlightedSectionLabel1(String highlightedSectionLabel1) {
        this.highlightedSectionLabel1 = highlightedSectionLabel1;
    }

    public String getHighlightedSectionDescriptionLabel1() {
        return highlightedSectionDescriptionLabel1;
    }

    public void setHighlightedSectionDescriptionLabel1(String highlightedSectionDescriptionLabel1) {
        this.highlightedSectionDescriptionLabel1 = highlightedSectionDescriptionLabel1;
    }

}
