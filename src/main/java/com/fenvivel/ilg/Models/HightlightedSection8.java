/*
 * Stores the eighth highlighted section as Gson fills it from keys ending in 8: two flags,
 * business strings, a section label and a description label. Values pass through unchanged and are
 * not checked.
 */
package com.fenvivel.ilg.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HightlightedSection8 {



    @SerializedName("isRandomized8")
    @Expose
    private Boolean isRandomized8;

    /**
     * A boxed Boolean that is null whenever isPublic8 is missing, so a bare if on the getter could
     * throw a NullPointerException.
     */
    @SerializedName("isPublic8")
    @Expose
    private Boolean isPublic8;

    /**
     * Null when the JSON omits businesses8, so check for null before calling size or looping.
     */
    @SerializedName("businesses8")
    @Expose
    private List<String> businesses8 = null;

    @SerializedName("highlightedSectionLabel8")
    @Expose
    private String highlightedSectionLabel8;

    @SerializedName("highlightedSectionDescriptionLabel8")
    @Expose
    private String highlightedSectionDescriptionLabel8;


    public Boolean getIsRandomized8() {
        return isRandomized8;
    }

    public void setIsRandomized8(Boolean isRandomized8) {
        this.isRandomized8 = isRandomized8;
    }
    public Boolean getIsPublic8() {
        return isPublic8;
    }

    public void setIsPublic8(Boolean isPublic8) {
        this.isPublic8 = isPublic8;
    }

    public List<String> getBusinesses8() {
        return businesses8;
    }

    public void setBusinesses8(List<String> businesses8) {
        // The list is kept by reference, and changes the caller makes to it afterwards are visible
        // through getBusinesses8.
        this.businesses8 = businesses8;
    }

    public String getHighlightedSectionLabel8() {
        return highlightedSectionLabel8;
    }

    public void setHighlightedSectionLabel8(String highlightedSectionLabel8) {
        this.highlightedSectionLabel8 = highlightedSectionLabel8;
    }


    public String getHighlightedSectionDescriptionLabel8() {
        return highlightedSectionDescriptionLabel8;
    }

    public void setHighlightedSectionDescriptionLabel8(String highlightedSectionDescriptionLabel8) {
        this.highlightedSectionDescriptionLabel8 = highlightedSectionDescriptionLabel8;
    }



}
