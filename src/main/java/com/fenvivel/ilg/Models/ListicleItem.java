/*
 * Represents one entry of a listicle as parsed from JSON: an id, a business id, a name, a parent
 * id, a description, a position, an image URL, creation date text and a version. Unlike Listicle,
 * it does not implement Serializable. Gson can use the no-args constructor, while the
 * nine-argument constructor sets every field in one call, and each accessor reads or replaces a
 * single field without checks.
 */
package com.fenvivel.ilg.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListicleItem {
    /**
     * Mapped from the JSON key _id, not from a key named id.
     */
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("businessID")
    @Expose
    private String businessID;
    @SerializedName("listicleItemName")
    @Expose
    private String listicleItemName;
    /**
     * Stored as given from listicleParentID, and nothing in this class checks it against any
     * listicle's id.
     */
    @SerializedName("listicleParentID")
    @Expose
    private String listicleParentID;
    @SerializedName("listicleItemDescription")
    @Expose
    private String listicleItemDescription;
    /**
     * A boxed Integer from itemOrder that is null when the key is missing, so a comparator that
     * unboxes it must handle null first or it will throw.
     */
    @SerializedName("itemOrder")
    @Expose
    private Integer itemOrder;
    @SerializedName("listicleItemImageUrl")
    @Expose
    private String listicleItemImageUrl;
    /**
     * Raw Created_date text that is not parsed into a date here.
     */
    @SerializedName("Created_date")
    @Expose
    private String createdDate;
    /**
     * The __v value, which is null when the key is absent.
     */
    @SerializedName("__v")
    @Expose
    private Integer v;

    /**
     * No args constructor for use in serialization
     *
     */
    public ListicleItem() {
    }

    /**
     * Arguments follow field order, and seven of the nine are Strings, so a swapped pair compiles
     * without error and puts values in the wrong fields.
     */
    public ListicleItem(String id, String businessID, String listicleItemName, String listicleParentID, String listicleItemDescription, Integer itemOrder, String listicleItemImageUrl, String createdDate, Integer v) {
        super();
        this.id = id;
        this.businessID = businessID;
        this.listicleItemName = listicleItemName;
        this.listicleParentID = listicleParentID;
        this.listicleItemDescription = listicleItemDescription;
        this.itemOrder = itemOrder;
        this.listicleItemImageUrl = listicleItemImageUrl;
        this.createdDate = createdDate;
        this.v = v;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBusinessID() {
        return businessID;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public String getListicleItemName() {
        return listicleItemName;
    }

    public void setListicleItemName(String listicleItemName) {
        this.listicleItemName = listicleItemName;
    }

    public String getListicleParentID() {
        return listicleParentID;
    }

    public void setListicleParentID(String listicleParentID) {
        this.listicleParentID = listicleParentID;
    }

    public String getListicleItemDescription() {
        return listicleItemDescription;
    }

    public void setListicleItemDescription(String listicleItemDescription) {
        this.listicleItemDescription = listicleItemDescription;
    }

    public Integer getItemOrder() {
        return itemOrder;
    }

    public void setItemOrder(Integer itemOrder) {
        this.itemOrder = itemOrder;
    }

    public String getListicleItemImageUrl() {
        return listicleItemImageUrl;
    }

    public void setListicleItemImageUrl(String listicleItemImageUrl) {
        this.listicleItemImageUrl = listicleItemImageUrl;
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
