/*
 * Carries one listicle record parsed from JSON: an active flag, id, title, description, cover
 * image URL, creation date text and a version number. Because it implements Serializable, whole
 * instances can go through Java serialization, which every field type here supports. Gson can
 * build it through the no-args constructor, and the seven-argument one fills every field at once.
 */
package com.fenvivel.ilg.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Listicle  implements Serializable {

    @SerializedName("isActive")
    @Expose
    private Boolean isActive;
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("listicleTitle")
    @Expose
    private String listicleTitle;
    @SerializedName("listicleDescription")
    @Expose
    private String listicleDescription;
    @SerializedName("listicleCoverImageUrl")
    @Expose
    private String listicleCoverImageUrl;
    /**
     * Kept as the raw Created_date text; nothing here parses it, so ordering by date needs it
     * parsed first.
     */
    @SerializedName("Created_date")
    @Expose
    private String createdDate;
    /**
     * Read from the __v key; as a boxed Integer it is null when the key is absent.
     */
    @SerializedName("__v")
    @Expose
    private Integer v;

    /**
     * No args constructor for use in serialization
     *
     */
    public Listicle() {
    }

    /**
     * Arguments are assigned in field order, and five of them are Strings, so swapping two of them
     * still compiles but stores values in the wrong fields.
     */
    public Listicle(Boolean isActive, String id, String listicleTitle, String listicleDescription, String listicleCoverImageUrl, String createdDate, Integer v) {
        super();
        this.isActive = isActive;
        this.id = id;
        this.listicleTitle = listicleTitle;
        this.listicleDescription = listicleDescription;
        this.listicleCoverImageUrl = listicleCoverImageUrl;
        this.createdDate = createdDate;
        this.v = v;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getListicleTitle() {
        return listicleTitle;
    }

    public void setListicleTitle(String listicleTitle) {
        this.listicleTitle = listicleTitle;
    }

    public String getListicleDescription() {
        return listicleDescription;
    }

    public void setListicleDescription(String listicleDescription) {
        this.listicleDescription = listicleDescription;
    }

    public String getListicleCoverImageUrl() {
        return listicleCoverImageUrl;
    }

    public void setListicleCoverImageUrl(String listicleCoverImageUrl) {
        this.listicleCoverImageUrl = listicleCoverImageUrl;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public Integer getV() {
        return v;
    }

    public void setV(Integer v) {
        this.v = v;
    }

}
