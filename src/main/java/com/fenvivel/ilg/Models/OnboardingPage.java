/*
 * Values arrive either from the constructor or from JSON through Gson using the @SerializedName
 * keys. Each setter replaces one text without any checks, and the secondary texts are independent
 * of the primary ones.
 */
package com.fenvivel.ilg.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The texts of one onboarding page: a title and description, and a secondary title and
 * description.
 */
public class OnboardingPage {

    @SerializedName("pageTitle")
    @Expose
    private String pageTitle;
    @SerializedName("pageDescription")
    @Expose
    private String pageDescription;

    @SerializedName("secondaryPageTitle")
    @Expose
    private String secondaryPageTitle;
    @SerializedName("secondaryPageDescription")
    @Expose
    private String secondaryPageDescription;

    /**
     * This is the only declared constructor, so Java code building a page must pass all four texts
     * in this order: title, description, secondary title, secondary description. Null or empty
     * strings are stored as given.
     */
    public OnboardingPage(String pageTitle, String pageDescription, String secondaryPageTitle, String secondaryPageDescription) {
        this.pageTitle = pageTitle;
        this.pageDescription = pageDescription;
        this.secondaryPageTitle = secondaryPageTitle;
        this.secondaryPageDescription = secondaryPageDescription;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public String getPageDescription() {
        return pageDescription;
    }

    public void setPageDescription(String pageDescription) {
        this.pageDescription = pageDescription;
    }

    public String getSecondaryPageTitle() {
        return secondaryPageTitle;
    }

    public void setSecondaryPageTitle(String secondaryPageTitle) {
        this.secondaryPageTitle = secondaryPageTitle;
    }

    public String getSecondaryPageDescription() {
        return secondaryPageDescription;
    }

    public void setSecondaryPageDescription(String secondaryPageDescription) {
        this.secondaryPageDescription = secondaryPageDescription;
    }

}
