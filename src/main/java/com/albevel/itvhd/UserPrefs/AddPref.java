/*
 * Stores one string under key "type" in the private "add_pref" preferences, written synchronously
 * with commit and removed by clearData.
 */
package com.albevel.itvhd.UserPrefs;

import android.content.Context;
import android.content.SharedPreferences;

public class AddPref {
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    public AddPref(Context context) {
        sharedPreferences = context.getSharedPreferences("add_pref",Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

    }

    public  void setAddPref(final String value){
        editor.putString("type",value);
        editor.commit();
    }


    /**
     * When nothing is stored, this returns the four-letter string "null", not a Java null, so
     * callers must compare text.
     */
    public  String getAddPref(){
        return sharedPreferences.getString("type","null");
    }


    public  void clearData(){
        editor.clear();
        editor.commit();
    }
}
