/*
 * Carries the featured block of the dashboard payload: a randomization flag, a list of business
 * strings and two label strings. Gson reads each from the JSON key of the same name, and callers
 * use plain getters and setters.
 */
package com.fenvivel.ilg.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeaturedSection {

    /**
     * A Boolean rather than boolean, so an absent key reads as null instead of false.
     */
    @SerializedName("isFeaturedRandomized")
    @Expose
    private Boolean isFeaturedRandomized;
    /**
     * The explicit null initializer matches the default, so a missing key leaves this null and
     * callers must check before iterating. The getter returns this same list, not a copy.
     */
    @SerializedName("featuredBusinesses")
    @Expose
    private List<String> featuredBusinesses = null;
    /**
     * The heading and description labels are kept as given; nothing here checks for empty text.
     */
    @SerializedName("featuredSectionLabel")
    @Expose
    private String featuredSectionLabel;
    @SerializedName("featuredSectionDescriptionLabel")
    @Expose
    private String featuredSectionDescriptionLabel;

    public Boolean getIsFeaturedRandomized() {
        return isFeaturedRandomized;
    }

    public void setIsFeaturedRandomized(Boolean isFeaturedRandomized) {
        this.isFeaturedRandomized = isFeaturedRandomized;
    }

    public List<String> getFeaturedBusinesses() {
        return featuredBusinesses;
    }

    public void setFeaturedBusinesses(List<String> featuredBusinesses) {
        this.featuredBusinesses = featuredBusinesses;
    }

    public String getFeaturedSectionLabel() {
        return featuredSectionLabel;
    }

    public void setFeaturedSectionLabel(String featuredSectionLabel) {
        this.featuredSectionLabel = featuredSectionLabel;
    }

    public String getFeaturedSectionDescriptionLabel() {
        return featuredSectionDescriptionLabel;
    }

    public void setFeaturedSectionDescriptionLabel(String featuredSectionDescriptionLabel) {
        this.featuredSectionDescriptionLabel = featuredSectionDescriptionLabel;
    }

}
