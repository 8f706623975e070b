/*
 * Stores one account string under key "account" in the private "userLogin_pref" preferences, using
 * one Editor from the constructor and committing each change synchronously.
 */
package com.albevel.itvhd.UserPrefs;

import android.content.Context;
import android.content.SharedPreferences;

public class UserLoginPref {

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    public UserLoginPref(Context context) {
        sharedPreferences = context.getSharedPreferences("userLogin_pref",Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public  void setAccount(final String value){
        editor.putString("account",value);
        editor.commit();
    }


    /**
     * Returns the literal text "null" when no account has been saved, never a Java null.
     */
    public  String getAccount(){
        return sharedPreferences.getString("account","null");
    }


    /**
     * Clearing wipes the whole file, so the next getAccount returns "null".
     */
    public  void clearData(){
        editor.clear();
        editor.commit();
    }
}
