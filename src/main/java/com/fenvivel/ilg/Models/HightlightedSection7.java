/*
 * Represents the seventh highlighted section read by Gson from keys ending in 7: randomized and
 * public flags, business strings and two labels. Each accessor reads or replaces a single field,
 * with no checks.
 */
package com.fenvivel.ilg.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HightlightedSection7 {



    /**
     * This is null when isRandomized7 is absent from the JSON, because a boxed Boolean has no
     * false default.
     */
    @SerializedName("isRandomized7")
    @Expose
    private Boolean isRandomized7;

    @SerializedName("isPublic7")
    @Expose
    private Boolean isPublic7;

    /**
     * Left null when businesses7 is missing, so callers must treat null separately from an empty
     * list.
     */
    @SerializedName("businesses7")
    @Expose
    private List<String> businesses7 = null;

    @SerializedName("highlightedSectionLabel7")
    @Expose
    private String highlightedSectionLabel7;

    @SerializedName("highlightedSectionDescriptionLabel7")
    @Expose
    private String highlightedSectionDescriptionLabel7;


    public Boolean getIsRandomized7() {
        return isRandomized7;
    }

    public void setIsRandomized7(Boolean isRandomized7) {
        this.isRandomized7 = isRandomized7;
    }
    public Boolean getIsPublic7() {
        return isPublic7;
    }

    public void setIsPublic7(Boolean isPublic7) {
        this.isPublic7 = isPublic7;
    }

    public List<String> getBusinesses7() {
        return businesses7;
    }

    public void setBusinesses7(List<String> businesses7) {
        // No copy is taken: the stored list is the caller's own object, and edits to it show
        // through the getter.
        this.businesses7 = businesses7;
    }

    public String getHighlightedSectionLabel7() {
        return highlightedSectionLabel7;
    }

    public void setHighlightedSectionLabel7(String highlightedSectionLabel7) {
        this.highlightedSectionLabel7 = highlightedSectionLabel7;
    }

    public String getHighlightedSectionDescriptionLabel7() {
        return highlightedSectionDescriptionLabel7;
    }

    public void setHighlightedSectionDescriptionLabel7(String highlightedSectionDescriptionLabel7) {
        this.highlightedSectionDescriptionLabel7 = highlightedSectionDescriptionLabel7;
    }



}
