/*
 * Holds the listicle section settings as Gson reads them: whether listicles are randomized and
 * public, plus a section label and a description label. No constructor is declared, so the default
 * one is used and every field starts null until set or parsed.
 */
package com.fenvivel.ilg.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListicleSection {


    @SerializedName("isListiclesRandomized")
    @Expose
    private Boolean isListiclesRandomized;

    @SerializedName("isListiclesPublic")
    @Expose
    private Boolean isListiclesPublic;

    @SerializedName("listicleSectionLabel")
    @Expose
    private String listicleSectionLabel;

    /**
     * Gson matches this key string, spelled as written, and not the field name. Renaming the field
     * or its accessors leaves parsing unchanged, but editing the string stops the value from being
     * read.
     */
    @SerializedName("listilceSectionDescriptionLabel")
    @Expose
    private String listilceSectionDescriptionLabel;


    public Boolean getIsListiclesRandomized() {
        return isListiclesRandomized;
    }

    public void setIsListiclesRandomized(Boolean isListiclesRandomized) {
        this.isListiclesRandomized = isListiclesRandomized;
    }

    public Boolean getIsListiclesPublic() {
        return isListiclesPublic;
    }

    public void setIsListiclesPublic(Boolean isListiclesPublic) {
        this.isListiclesPublic = isListiclesPublic;
    }

    public String getListicleSectionLabel() {
        return listicleSectionLabel;
    }

    public void setListicleSectionLabel(String listicleSectionLabel) {
        this.listicleSectionLabel = listicleSectionLabel;
    }


    public String getListilceSectionDescriptionLabel() {
        return listilceSectionDescriptionLabel;
    }

    public void setListilceSectionDescriptionLabel(String listilceSectionDescriptionLabel) {
        this.listilceSectionDescriptionLabel = listilceSectionDescriptionLabel;
    }


}
