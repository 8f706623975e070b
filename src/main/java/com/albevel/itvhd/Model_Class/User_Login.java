/*
 * Holds an email and password for Gson to serialize under the annotated keys; with no getters,
 * these fields are reached only through serialization.
 */
package com.albevel.itvhd.Model_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User_Login {

    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("password")
    @Expose
    private String password;

    public User_Login(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
