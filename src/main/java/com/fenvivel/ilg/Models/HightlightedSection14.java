/*
 * Holds highlighted section fourteen: two Boolean flags, a list of business strings and two
 * labels. Gson fills them only from keys ending in 14, such as isPublic14 or businesses14. If the
 * nested object was written for another slot, its keys are skipped and every field here stays
 * null.
 */
package com.fenvivel.ilg.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HightlightedSection14 {

    /**
     * A Boolean wrapper, so an absent isRandomized14 reads as null; check before using it as a
     * plain boolean.
     */
    @SerializedName("isRandomized14")
    @Expose
    private Boolean isRandomized14;
    @SerializedName("isPublic14")
    @Expose
    private Boolean isPublic14;
    /**
     * Null unless businesses14 is supplied. getBusinesses14 returns this same list, so caller
     * edits affect this object directly.
     */
    @SerializedName("businesses14")
    @Expose
    private List<String> businesses14 = null;
    @SerializedName("highlightedSectionLabel14")
    @Expose
    private String highlightedSectionLabel14;
    @SerializedName("highlightedSectionDescriptionLabel14")
    @Expose
    private String highlightedSectionDescriptionLabel14;

    public Boolean getIsRandomized14() {
        return isRandomized14;
    }

    public void setIsRandomized14(Boolean isRandomized14) {
        this.isRandomized14 = isRandomized14;
    }

    /**
     * Can return null as well as true or false, because the field is boxed and nothing sets a
     * default.
     */
    public Boolean getIsPublic14() {
        return isPublic14;
    }

    public void setIsPublic14(Boolean isPublic14) {
        this.isPublic14 = isPublic14;
    }

    public List<String> getBusinesses14() {
        return businesses14;
    }

    public void setBusinesses14(List<String> businesses14) {
        this.businesses14 = businesses14;
    }

    public String getHighlightedSectionLabel14() {
        return highlightedSectionLabel14;
    }

    /**
     * Assigns the given label directly, with no check for null or empty text.
     */
    public void setHighlightedSectionLabel14(String highlightedSectionLabel14) {
        this.highlightedSectionLabel14 = highlightedSectionLabel14;
    }

    public String getHighlightedSectionDescriptionLabel14() {
        return highlightedSectionDescriptionLabel14;
    }

    public void setHighlightedSectionDescriptionLabel14(String highlightedSectionDescriptionLabel14) {
        this.highlightedSectionDescriptionLabel14 = highlightedSectionDescriptionLabel14;
    }

}
