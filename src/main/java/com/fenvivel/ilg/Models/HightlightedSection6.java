/*
 * Models the sixth highlighted section as Gson maps it from JSON keys ending in 6: two flags, a
 * list of business strings, a label and a description label. There is no logic beyond plain
 * storage, and no check on any value.
 */
package com.fenvivel.ilg.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HightlightedSection6 {



    @SerializedName("isRandomized6")
    @Expose
    private Boolean isRandomized6;

    /**
     * A boxed Boolean left null when isPublic6 is missing, and unboxing null throws, so check for
     * null before using it as a condition.
     */
    @SerializedName("isPublic6")
    @Expose
    private Boolean isPublic6;

    /**
     * The explicit null means an absent businesses6 key yields null, never an empty list.
     */
    @SerializedName("businesses6")
    @Expose
    private List<String> businesses6 = null;

    @SerializedName("highlightedSectionLabel6")
    @Expose
    private String highlightedSectionLabel6;

    @SerializedName("highlightedSectionDescriptionLabel6")
    @Expose
    private String highlightedSectionDescriptionLabel6;


    public Boolean getIsRandomized6() {
        return isRandomized6;
    }

    public void setIsRandomized6(Boolean isRandomized6) {
        this.isRandomized6 = isRandomized6;
    }
    public Boolean getIsPublic6() {
        return isPublic6;
    }

    public void setIsPublic6(Boolean isPublic6) {
        this.isPublic6 = isPublic6;
    }

    public List<String> getBusinesses6() {
        return businesses6;
    }

    public void setBusinesses6(List<String> businesses6) {
        // Assigns the list reference directly, so the getter returns the very list passed in, with
        // no copy.
        this.businesses6 = businesses6;
    }

    public String getHighlightedSectionLabel6() {
        return highlightedSectionLabel6;
    }

    public void setHighlightedSectionLabel6(String highlightedSectionLabel6) {
        this.highlightedSectionLabel6 = highlightedSectionLabel6;
    }


    public String getHighlightedSectionDescriptionLabel6() {
        return highlightedSectionDescriptionLabel6;
    }

    public void setHighlightedSectionDescriptionLabel6(String highlightedSectionDescriptionLabel6) {
        this.highlightedSectionDescriptionLabel6 = highlightedSectionDescriptionLabel6;
    }



}
