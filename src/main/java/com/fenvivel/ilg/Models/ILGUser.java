/*
 * Holds a member's account details for JSON exchange through Gson. Callers fill the sign-up fields
 * with setters, while token and tempPassword have getters but no setters, so they are set only by
 * deserializing JSON.
 */
package com.fenvivel.ilg.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a member account, as the user API sends and returns it and AppUtils stores it.
 */
public class ILGUser {

    @SerializedName("email")
    @Expose
    private String email;
    /**
     * With no getter, the password leaves this object only through serialization.
     */
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("dob")
    @Expose
    private String dob;
    /**
     * As a primitive boolean it reads as false when the key is missing, and Gson always writes it
     * out, unlike null String fields, which default Gson skips.
     */
    @SerializedName("acceptedEmails")
    @Expose
    private boolean acceptedEmails;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("tempPassword")
    @Expose
    private boolean tempPassword;

    public String getEmail() {
        return email;
    }

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }

    /**
     * Returns false when the JSON had no tempPassword key.
     */
    public boolean getTempPassword() {
        return tempPassword;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setAcceptedEmails(boolean acceptedEmails) {
        this.acceptedEmails = acceptedEmails;
    }

}
