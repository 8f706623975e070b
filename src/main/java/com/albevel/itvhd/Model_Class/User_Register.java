/*
 * Holds the signed-in user's seven strings. When the user is sent to register or stored, Gson
 * writes every annotated field, password included, under the names in @SerializedName. The
 * constructor sets all the fields once, and only getters follow.
 */
package com.albevel.itvhd.Model_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user: sent to register, and kept by CurrentSystemUser as JSON.
 */
public class User_Register {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("password")
    @Expose
    private String password;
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

    /**
     * All seven parameters are strings, so the compiler cannot catch a mix-up in argument order;
     * Initialize_Fragment passes name, email, password, phone, gender, location and image in this
     * order.
     */
    public User_Register(String name, String email, String password, String phone, String gender, String location, String image) {
        this.name = name;
        this.email = email;
        this.password = password;
        this.phone = phone;
        this.gender = gender;
        this.location = location;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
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
