/*
 * Holds a username, location and gender for Gson to serialize as a JSON body, with the keys given
 * by the SerializedName annotations; all values are set once in the constructor and only read
 * after.
 */
package com.albevel.itvhd.Model_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Edit_User {

    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("location")
    @Expose
    private String location;

    @SerializedName("gender")
    @Expose
    private String gender;

    public Edit_User(String username, String location, String gender) {
        this.username = username;
        this.location = location;
        this.gender = gender;
    }

    public String getUsername() {
        return username;
    }

    public String getLocation() {
        return location;
    }

    public String getGender() {
        return gender;
    }
}
