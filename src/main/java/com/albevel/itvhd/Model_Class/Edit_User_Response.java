/*
 * Holds the user record returned after a profile edit. Gson fills the six fields from the JSON
 * keys named in @SerializedName, and there are no setters or constructor, so the fields are read
 * only through the getters. A key missing from the reply leaves its field null.
 */
package com.albevel.itvhd.Model_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user as the server holds it after an edit.
 */
public class Edit_User_Response {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("image")
    @Expose
    private String image;

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getGender() {
        return gender;
    }

    public String getLocation() {
        return location;
    }

    public String getImage() {
        return image;
    }
}
