/*
 * Holds one business's profile as parsed from JSON by Gson: counters, visibility flags, button
 * titles, contact and location data, and several identifiers. @SerializedName ties each field to
 * its JSON key. The class implements Serializable so a whole profile can be put into an Intent
 * extra and passed between activities. The getters and setters only read and write fields; no
 * value is checked, defaulted or derived.
 */
package com.fenvivel.ilg.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or removing
 * fields changes it, and previously serialized instances then fail to deserialize.
 */
public class BusinessProfile implements Serializable
{

    /**
     * The four counters are boxed Integers that stay null when the JSON omits them, so callers
     * must check for null before doing arithmetic.
     */
    @SerializedName("profileViews")
    @Expose
    private Integer profileViews;
    @SerializedName("profileFavourites")
    @Expose
    private Integer profileFavourites;
    @SerializedName("profileBeens")
    @Expose
    private Integer profileBeens;
    @SerializedName("profileHitListed")
    @Expose
    private Integer profileHitListed;
    /**
     * Gson binds by field and key, not by getter, so the getIsFeatured and getIsPublic names have
     * no effect on parsing; both flags stay null if their keys are missing.
     */
    @SerializedName("isFeatured")
    @Expose
    private Boolean isFeatured;
    @SerializedName("isPublic")
    @Expose
    private Boolean isPublic;
    /**
     * Button titles are stored as sent, and nothing here supplies a default when they are null or
     * empty.
     */
    @SerializedName("businessMenuWebsiteButtonTitle")
    @Expose
    private String businessMenuWebsiteButtonTitle;
    @SerializedName("businessPhoneNumberButtonTitle")
    @Expose
    private String businessPhoneNumberButtonTitle;
    @SerializedName("ilgRecommends")
    @Expose
    private String ilgRecommends;
    @SerializedName("businessMenuWebsite")
    @Expose
    private String businessMenuWebsite;
    /**
     * The JSON key "_id" differs from the field name; getId and setId use the field name.
     */
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("businessName")
    @Expose
    private String businessName;
    @SerializedName("businessCategoryID")
    @Expose
    private String businessCategoryID;
    @SerializedName("businessProfileImageUrl")
    @Expose
    private String businessProfileImageUrl;
    @SerializedName("businessCoverImageUrl")
    @Expose
    private String businessCoverImageUrl;
    @SerializedName("businessAddress")
    @Expose
    private String businessAddress;
    /**
     * Coordinates are Strings, so they must be parsed, for example with Double.parseDouble, before
     * any numeric use, and a malformed or null value fails only at that point.
     */
    @SerializedName("businessLongitude")
    @Expose
    private String businessLongitude;
    @SerializedName("businessLatitude")
    @Expose
    private String businessLatitude;
    @SerializedName("businessDescription")
    @Expose
    private String businessDescription;
    @SerializedName("businessPhoneNumber")
    @Expose
    private String businessPhoneNumber;
    @SerializedName("businessWebsite")
    @Expose
    private String businessWebsite;
    /**
     * offerID, businessCategoryID and businessSKU are plain string references, and no linked
     * object is loaded here.
     */
    @SerializedName("offerID")
    @Expose
    private String offerID;
    @SerializedName("businessSKU")
    @Expose
    private String businessSKU;
    /**
     * The handle is stored exactly as received, with no formatting or prefix added.
     */
    @SerializedName("instagramHandle")
    @Expose
    private String instagramHandle;
    /**
     * The creation date stays as the raw JSON string, and no date parsing happens here.
     */
    @SerializedName("Created_date")
    @Expose
    private String createdDate;
    /**
     * Maps the "__v" key to field v, the same way AppSetting does.
     */
    @SerializedName("__v")
    @Expose
    private Integer v;

    /**
     * Returns null, not zero, when the key was missing from the JSON.
     */
    public Integer getProfileViews() {
        return profileViews;
    }

    /**
     * Setters accept null and overwrite the value without any check.
     */
    public void setProfileViews(Integer profileViews) {
        this.profileViews = profileViews;
    }

    public Integer getProfileFavourites() {
        return profileFavourites;
    }

    public void setProfileFavourites(Integer profileFavourites) {
        this.profileFavourites = profileFavourites;
    }

    public Integer getProfileBeens() {
        return profileBeens;
    }

    public void setProfileBeens(Integer profileBeens) {
        this.profileBeens = profileBeens;
    }

    public Integer getProfileHitListed() {
        return profileHitListed;
    }

    public void setProfileHitListed(Integer profileHitListed) {
        this.profileHitListed = profileHitListed;
    }

    /**
     * Returns the boxed value, so using a null result directly in an if test unboxes it and throws
     * a NullPointerException.
     */
    public Boolean getIsFeatured() {
        return isFeatured;
    }

    public void setIsFeatured(Boolean isFeatured) {
        this.isFeatured = isFeatured;
    }

    public Boolean getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(Boolean isPublic) {
        this.isPublic = isPublic;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessCategoryID() {
        return businessCategoryID;
    }

    public void setBusinessCategoryID(String businessCategoryID) {
        this.businessCategoryID = businessCategoryID;
    }

    public String getBusinessProfileImageUrl() {
        return businessProfileImageUrl;
    }

    public void setBusinessProfileImageUrl(String businessProfileImageUrl) {
        this.businessProfileImageUrl = businessProfileImageUrl;
    }

    public String getBusinessCoverImageUrl() {
        return businessCoverImageUrl;
    }

    public void setBusinessCoverImageUrl(String businessCoverImageUrl) {
        this.businessCoverImageUrl = businessCoverImageUrl;
    }

    public String getBusinessAddress() {
        return businessAddress;
    }

    public void setBusinessAddress(String businessAddress) {
        this.businessAddress = businessAddress;
    }

    public String getBusinessLongitude() {
        return businessLongitude;
    }

    public void setBusinessLongitude(String businessLongitude) {
        this.businessLongitude = businessLongitude;
    }

    public String getBusinessLatitude() {
        return businessLatitude;
    }

    public void setBusinessLatitude(String businessLatitude) {
        this.businessLatitude = businessLatitude;
    }

    public String getBusinessDescription() {
        return businessDescription;
    }

    public void setBusinessDescription(String businessDescription) {
        this.businessDescription = businessDescription;
    }

    public String getBusinessPhoneNumber() {
        return businessPhoneNumber;
    }

    public void setBusinessPhoneNumber(String businessPhoneNumber) {
        this.businessPhoneNumber = businessPhoneNumber;
    }

    public String getBusinessWebsite() {
        return businessWebsite;
    }

    public void setBusinessWebsite(String businessWebsite) {
        this.businessWebsite = businessWebsite;
    }

    public String getOfferID() {
        return offerID;
    }

    public void setOfferID(String offerID) {
        this.offerID = offerID;
    }

    public String getBusinessSKU() {
        return businessSKU;
    }

    public void setBusinessSKU(String businessSKU) {
        this.businessSKU = businessSKU;
    }

    public String getInstagramHandle() {
        return instagramHandle;
    }

    public void setInstagramHandle(String instagramHandle) {
        this.instagramHandle = instagramHandle;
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

    /**
     * The menu website and its button title are separate fields, so either one can be present
     * without the other.
     */
    public String getBusinessMenuWebsite() {
        return businessMenuWebsite;
    }

    public void setBusinessMenuWebsite(String businessMenuWebsite) {
        this.businessMenuWebsite = businessMenuWebsite;
    }

    public String getIlgRecommends() {
        return ilgRecommends;
    }

    public void setIlgRecommends(String ilgRecommends) {
        this.ilgRecommends = ilgRecommends;
    }

    /**
     * Returns the label meant for the phone button, kept apart from the number itself in
     * businessPhoneNumber.
     */
    public String getBusinessPhoneNumberButtonTitle() {
        return businessPhoneNumberButtonTitle;
    }

    public void setBusinessPhoneNumberButtonTitle(String businessPhoneNumberButtonTitle) {
        this.businessPhoneNumberButtonTitle = businessPhoneNumberButtonTitle;
    }

    public String getBusinessMenuWebsiteButtonTitle() {
        return businessMenuWebsiteButtonTitle;
    }

    public void setBusinessMenuWebsiteButtonTitle(String businessMenuWebsiteButtonTitle) {
        this.businessMenuWebsiteButtonTitle = businessMenuWebsiteButtonTitle;
    }
}
