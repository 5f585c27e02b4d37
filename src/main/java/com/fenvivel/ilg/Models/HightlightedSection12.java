/*
 * Holds highlighted section twelve: two Boolean flags, a list of business strings and two labels,
 * each filled only from a JSON key ending in 12, such as businesses12. Under the wrong slot, a
 * nested object whose keys end in another number leaves all five fields null, since Gson skips
 * unknown keys.
 */
package com.fenvivel.ilg.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HightlightedSection12 {

    /**
     * Boolean rather than boolean, so an absent isRandomized12 stays null and must be checked
     * before use in a condition.
     */
    @SerializedName("isRandomized12")
    @Expose
    private Boolean isRandomized12;
    @SerializedName("isPublic12")
    @Expose
    private Boolean isPublic12;
    /**
     * The null initializer equals the default. A missing key keeps it null, and getBusinesses12
     * exposes this list directly, not a copy.
     */
    @SerializedName("businesses12")
    @Expose
    private List<String> businesses12 = null;
    @SerializedName("highlightedSectionLabel12")
    @Expose
    private String highlightedSectionLabel12;
    @SerializedName("highlightedSectionDescriptionLabel12")
    @Expose
    private String highlightedSectionDescriptionLabel12;

    public Boolean getIsRandomized12() {
        return isRandomized12;
    }

    public void setIsRandomized12(Boolean isRandomized12) {
        this.isRandomized12 = isRandomized12;
    }

    /**
     * May return null as well as true or false, for the same reason as the randomization flag.
     */
    public Boolean getIsPublic12() {
        return isPublic12;
    }

    public void setIsPublic12(Boolean isPublic12) {
        this.isPublic12 = isPublic12;
    }

    public List<String> getBusinesses12() {
        return businesses12;
    }

    public void setBusinesses12(List<String> businesses12) {
        this.businesses12 = businesses12;
    }

    public String getHighlightedSectionLabel12() {
        return highlightedSectionLabel12;
    }

    /**
     * Stores whatever text is passed, including null, with no trimming or checks.
     */
    public void setHighlightedSectionLabel12(String highlightedSectionLabel12) {
        this.highlightedSectionLabel12 = highlightedSectionLabel12;
    }

    public String getHighlightedSectionDescriptionLabel12() {
        return highlightedSectionDescriptionLabel12;
    }

    public void setHighlightedSectionDescriptionLabel12(String highlightedSectionDescriptionLabel12) {
        this.highlightedSectionDescriptionLabel12 = highlightedSectionDescriptionLabel12;
    }

}
