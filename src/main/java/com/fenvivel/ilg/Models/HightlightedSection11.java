/*
 * Holds highlighted section eleven: two Boolean flags, a list of business strings and two labels.
 * Each is read from a JSON key carrying the suffix 11, like isPublic11 or
 * highlightedSectionLabel11. Keys with another number are ignored, so the wrong nested object
 * yields an instance with every field null.
 */
package com.fenvivel.ilg.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HightlightedSection11 {

    /**
     * A wrapper type, so a missing key gives null instead of false, and unboxing it without a
     * check throws NullPointerException.
     */
    @SerializedName("isRandomized11")
    @Expose
    private Boolean isRandomized11;
    @SerializedName("isPublic11")
    @Expose
    private Boolean isPublic11;
    /**
     * Left null unless businesses11 is present. The getter returns this same list, so a caller
     * that changes it changes this section.
     */
    @SerializedName("businesses11")
    @Expose
    private List<String> businesses11 = null;
    @SerializedName("highlightedSectionLabel11")
    @Expose
    private String highlightedSectionLabel11;
    @SerializedName("highlightedSectionDescriptionLabel11")
    @Expose
    private String highlightedSectionDescriptionLabel11;

    public Boolean getIsRandomized11() {
        return isRandomized11;
    }

    public void setIsRandomized11(Boolean isRandomized11) {
        this.isRandomized11 = isRandomized11;
    }

    /**
     * Returns the raw isPublic11 value, null included; nothing here supplies a default.
     */
    public Boolean getIsPublic11() {
        return isPublic11;
    }

    public void setIsPublic11(Boolean isPublic11) {
        this.isPublic11 = isPublic11;
    }

    public List<String> getBusinesses11() {
        return businesses11;
    }

    public void setBusinesses11(List<String> businesses11) {
        this.businesses11 = businesses11;
    }

    public String getHighlightedSectionLabel11() {
        return highlightedSectionLabel11;
    }

    /**
     * No validation is done here, so an empty or null label is stored unchanged.
     */
    public void setHighlightedSectionLabel11(String highlightedSectionLabel11) {
        this.highlightedSectionLabel11 = highlightedSectionLabel11;
    }

    public String getHighlightedSectionDescriptionLabel11() {
        return highlightedSectionDescriptionLabel11;
    }

    public void setHighlightedSectionDescriptionLabel11(String highlightedSectionDescriptionLabel11) {
        this.highlightedSectionDescriptionLabel11 = highlightedSectionDescriptionLabel11;
    }

}
