/*
 * Stores one boolean under key "status" in the private "user_pref" preferences, using one Editor
 * from the constructor and committing each change synchronously.
 */
package com.albevel.itvhd.UserPrefs;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPref {

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    public UserPref(Context context) {
        sharedPreferences = context.getSharedPreferences("user_pref",Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

    }

    public  void setScreenStatus(final boolean value){
        editor.putBoolean("status",value);
        editor.commit();
    }


    /**
     * Returns false until a value has been set, and again after clearData.
     */
    public  boolean getScreenStatus(){
        return sharedPreferences.getBoolean("status",false);
    }


    /**
     * Removes all keys in "user_pref" and commits at once.
     */
    public  void clearData(){
        editor.clear();
        editor.commit();
    }
}
