/*
 * Holds app-wide settings parsed from JSON by Gson: an update version string for each platform,
 * three subscription switches, a creation date and the "__v" value. Each field is bound to its
 * JSON key by @SerializedName, and the getters and setters only read and write those fields.
 */
package com.fenvivel.ilg.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Unlike BusinessProfile, this class does not implement Serializable, so it cannot be passed whole
 * as a Serializable Intent extra.
 */
public class AppSetting {

    @SerializedName("_id")
    @Expose
    private String id;
    /**
     * Versions are kept as raw strings, and nothing here parses or compares them.
     */
    @SerializedName("androidUpdateVersion")
    @Expose
    private String androidUpdateVersion;
    @SerializedName("iOSUpdateVersion")
    @Expose
    private String iOSUpdateVersion;
    /**
     * Boxed Booleans stay null when the key is absent from the JSON, so unboxing one into a
     * boolean would throw a NullPointerException.
     */
    @SerializedName("subscriptionsOn")
    @Expose
    private Boolean subscriptionsOn;
    @SerializedName("subscriptionsFree")
    @Expose
    private Boolean subscriptionsFree;
    @SerializedName("subscriptionLoginRequired")
    @Expose
    private Boolean subscriptionLoginRequired;
    @SerializedName("Created_date")
    @Expose
    private String createdDate;
    @SerializedName("__v")
    @Expose
    private Integer v;

    /**
     * Gson uses this no-argument constructor to create instances, then sets the fields directly.
     */
    public AppSetting() {
    }

    /**
     * Builds a fully populated instance without Gson; each argument is stored as given, nulls
     * included.
     */
    public AppSetting(String id, String androidUpdateVersion, String iOSUpdateVersion, Boolean subscriptionsOn, Boolean subscriptionsFree, Boolean subscriptionLoginRequired, String createdDate, Integer v) {
        this.id = id;
        this.androidUpdateVersion = androidUpdateVersion;
        this.iOSUpdateVersion = iOSUpdateVersion;
        this.subscriptionsOn = subscriptionsOn;
        this.subscriptionsFree = subscriptionsFree;
        this.subscriptionLoginRequired = subscriptionLoginRequired;
        this.createdDate = createdDate;
        this.v = v;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAndroidUpdateVersion() {
        return androidUpdateVersion;
    }

    public void setAndroidUpdateVersion(String androidUpdateVersion) {
        this.androidUpdateVersion = androidUpdateVersion;
    }

    public String getiOSUpdateVersion() {
        return iOSUpdateVersion;
    }

    public void setiOSUpdateVersion(String iOSUpdateVersion) {
        this.iOSUpdateVersion = iOSUpdateVersion;
    }

    public Boolean getSubscriptionsOn() {
        return subscriptionsOn;
    }

    public void setSubscriptionsOn(Boolean subscriptionsOn) {
        this.subscriptionsOn = subscriptionsOn;
    }

    public Boolean getSubscriptionsFree() {
        return subscriptionsFree;
    }

    public void setSubscriptionsFree(Boolean subscriptionsFree) {
        this.subscriptionsFree = subscriptionsFree;
    }

    public Boolean getSubscriptionLoginRequired() {
        return subscriptionLoginRequired;
    }

    public void setSubscriptionLoginRequired(Boolean subscriptionLoginRequired) {
        this.subscriptionLoginRequired = subscriptionLoginRequired;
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
