/*
 * Keeps one User_Register as JSON under "register_user" in the private "current_user" preferences.
 * setUser serializes and commits it, and getUser deserializes a new object on each call.
 */
package com.albevel.itvhd.UserPrefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.albevel.itvhd.Model_Class.User_Register;

public class CurrentSystemUser {
    /**
     * Built from seven empty strings and serialized once, so getUser returns a user with those
     * empty values when nothing is stored, including after clearData.
     */
    private User_Register registerdef = new User_Register("","","","","","","");
    private String defaultUser = new Gson().toJson(registerdef);

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    public CurrentSystemUser(Context context) {
        sharedPreferences = context.getSharedPreferences("current_user",Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.apply();
    }

    public void setUser(User_Register value){

        Gson gson = new Gson();
        String json = gson.toJson(value);
        editor.putString("register_user",json);
        editor.commit();

    }

    public User_Register getUser(){
        return new Gson().fromJson(sharedPreferences.getString("register_user",defaultUser),User_Register.class);
    }

    public void clearData(){
        editor.clear();
        editor.commit();
    }
}
