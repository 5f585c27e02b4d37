/*
 * Carries a deal's SKU, title and description with the business's name and picture URL, all filled
 * by Gson from the JSON keys in the annotations. With getters only, values come solely from
 * deserialization.
 */
package com.fenvivel.ilg.Models;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a business's deal. The _id is the business's ID, which the deal screens open.
 */
public class Deal implements Serializable {

    /**
     * Gson matches the JSON key "_id" here, so renaming the field is harmless but changing the
     * annotation breaks the mapping.
     */
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("dealSKU")
    @Expose
    private String dealSKU;
    @SerializedName("dealTitle")
    @Expose
    private String dealTitle;
    @SerializedName("dealDescription")
    @Expose
    private String dealDescription;
    @SerializedName("businessName")
    @Expose
    private String businessName;
    @SerializedName("businessProfilePicUrl")
    @Expose
    private String businessProfilePicUrl;

    /**
     * Every field is a String, so Java serialization of a whole Deal needs no extra handling.
     */
    public String getId() {
        return id;
    }

    public String getDealSKU() {
        return dealSKU;
    }

    public String getDealTitle() {
        return dealTitle;
    }

    public String getDealDescription() {
        return dealDescription;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getBusinessProfilePicUrl() {
        return businessProfilePicUrl;
    }

}
