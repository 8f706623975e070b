/*
 * Stores a token string under key "token" in the private "access_token" preferences, reusing one
 * Editor made in the constructor. Each write is committed synchronously.
 */
package com.albevel.itvhd.UserPrefs;

import android.content.Context;
import android.content.SharedPreferences;

public class UserAccessToken {

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    public UserAccessToken(Context context) {
        sharedPreferences = context.getSharedPreferences("access_token",Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

    }

    public  void setAccessToken(final String value){
        editor.putString("token",value);
        editor.commit();
    }


    /**
     * Returns the literal string "null" when no token is saved, so an unset token is text rather
     * than a Java null.
     */
    public  String getAccessToken(){
        return sharedPreferences.getString("token","null");
    }


    /**
     * Removes every key in this preference file.
     */
    public  void clearData(){
        editor.clear();
        editor.commit();
    }
}
