/*
 * Holds the ninth highlighted section as Gson maps it from keys ending in 9: randomized and public
 * flags, a list of business strings and two labels. The class does plain storage only, with no
 * validation.
 */
package com.fenvivel.ilg.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HightlightedSection9 {



    /**
     * This stays null if isRandomized9 is absent, so compare it against Boolean.TRUE instead of
     * unboxing it.
     */
    @SerializedName("isRandomized9")
    @Expose
    private Boolean isRandomized9;

    @SerializedName("isPublic9")
    @Expose
    private Boolean isPublic9;

    /**
     * Remains null, not empty, when businesses9 is missing from the JSON.
     */
    @SerializedName("businesses9")
    @Expose
    private List<String> businesses9 = null;

    @SerializedName("highlightedSectionLabel9")
    @Expose
    private String highlightedSectionLabel9;

    @SerializedName("highlightedSectionDescriptionLabel9")
    @Expose
    private String highlightedSectionDescriptionLabel9;


    public Boolean getIsRandomized9() {
        return isRandomized9;
    }

    public void setIsRandomized9(Boolean isRandomized9) {
        this.isRandomized9 = isRandomized9;
    }
    public Boolean getIsPublic9() {
        return isPublic9;
    }

    public void setIsPublic9(Boolean isPublic9) {
        this.isPublic9 = isPublic9;
    }

    public List<String> getBusinesses9() {
        return businesses9;
    }

    public void setBusinesses9(List<String> businesses9) {
        // Stores the caller's list object itself, so later changes to it are seen by anyone
        // calling getBusinesses9.
        this.businesses9 = businesses9;
    }

    public String getHighlightedSectionLabel9() {
        return highlightedSectionLabel9;
    }

    public void setHighlightedSectionLabel9(String highlightedSectionLabel9) {
        this.highlightedSectionLabel9 = highlightedSectionLabel9;
    }


    public String getHighlightedSectionDescriptionLabel9() {
        return highlightedSectionDescriptionLabel9;
    }

    public void setHighlightedSectionDescriptionLabel9(String highlightedSectionDescriptionLabel9) {
        this.highlightedSectionDescriptionLabel9 = highlightedSectionDescriptionLabel9;
    }



}
