/*
 * Carries the fifth highlighted section parsed by Gson: randomized and public flags, the business
 * strings and two label texts, all under keys ending in 5. The values are only stored here, and
 * nothing is validated or reordered.
 */
package com.fenvivel.ilg.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HightlightedSection5 {



    /**
     * This is a boxed Boolean that is null when isRandomized5 is absent, so test it with
     * Boolean.TRUE.equals rather than unboxing.
     */
    @SerializedName("isRandomized5")
    @Expose
    private Boolean isRandomized5;

    @SerializedName("isPublic5")
    @Expose
    private Boolean isPublic5;

    /**
     * Null rather than empty when the JSON lacks businesses5, so any iteration needs a null check
     * first.
     */
    @SerializedName("businesses5")
    @Expose
    private List<String> businesses5 = null;

    @SerializedName("highlightedSectionLabel5")
    @Expose
    private String highlightedSectionLabel5;

    @SerializedName("highlightedSectionDescriptionLabel5")
    @Expose
    private String highlightedSectionDescriptionLabel5;


    public Boolean getIsRandomized5() {
        return isRandomized5;
    }

    public void setIsRandomized5(Boolean isRandomized5) {
        this.isRandomized5 = isRandomized5;
    }
    public Boolean getIsPublic5() {
        return isPublic5;
    }

    public void setIsPublic5(Boolean isPublic5) {
        this.isPublic5 = isPublic5;
    }

    public List<String> getBusinesses5() {
        return businesses5;
    }

    public void setBusinesses5(List<String> businesses5) {
        // Stores the given list by reference, so a caller that changes its list afterwards changes
        // what getBusinesses5 returns.
        this.businesses5 = businesses5;
    }

    public String getHighlightedSectionLabel5() {
        return highlightedSectionLabel5;
    }

    public void setHighlightedSectionLabel5(String highlightedSectionLabel5) {
        this.highlightedSectionLabel5 = highlightedSectionLabel5;
    }


    public String getHighlightedSectionDescriptionLabel5() {
        return highlightedSectionDescriptionLabel5;
    }

    public void setHighlightedSectionDescriptionLabel5(String highlightedSectionDescriptionLabel5) {
        this.highlightedSectionDescriptionLabel5 = highlightedSectionDescriptionLabel5;
    }



}
