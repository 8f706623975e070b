/*
 * Gson reads only the token key from the login reply; the field stays null if the key is absent.
 */
package com.albevel.itvhd.Model_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User_Login_Response {

    @SerializedName("token")
    @Expose
    private String token;

    public String getToken() {
        return token;
    }
}
