/*
 * Stores lists of model objects in the app's default shared preferences. Each element is turned
 * into its own JSON string by Gson, and the strings are joined with a fixed separator into one
 * preference value. Reading splits that value and parses each piece back into the given class. The
 * public setters and getters use three fixed keys: "flower" for trending, "flower1" for
 * categories, and "flower2" for favorites.
 */
package com.albevel.itvhd.UserPrefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.albevel.itvhd.Model_Class.CatagoryList_Response;
import com.albevel.itvhd.Model_Class.Favorite;
import com.albevel.itvhd.Model_Class.Trending_List_Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SaddanDB {

    private SharedPreferences preferences;

    public SaddanDB(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Throws NullPointerException on a null key before any serialization takes place; elements
     * keep their list order.
     */
    private void putListObject(String key, ArrayList<Object> objArray) {
        checkForNullKey(key);
        Gson gson = new Gson();
        ArrayList<String> objStrings = new ArrayList<String>();
        for (Object obj : objArray) {
            objStrings.add(gson.toJson(obj));
        }
        putListString(key, objStrings);
    }

    /**
     * Each stored piece is parsed with the same Class, so a key written with one type must be read
     * back with that type.
     */
    private ArrayList<Object> getListObject(String key, Class<?> mClass) {
        Gson gson = new Gson();

        ArrayList<String> objStrings = getListString(key);
        ArrayList<Object> objects = new ArrayList<Object>();

        for (String jObjString : objStrings) {
            Object value = gson.fromJson(jObjString,  mClass);
            objects.add(value);
        }

        return objects;
    }

    private void checkForNullKey(String key) {
        if (key == null) {
            throw new NullPointerException();
        }
    }

    /**
     * Uses apply, so the write finishes in the background and this call does not wait for it.
     */
    private void putListString(String key, ArrayList<String> stringList) {
        checkForNullKey(key);
        String[] myStringList = stringList.toArray(new String[stringList.size()]);
        preferences.edit().putString(key, TextUtils.join("‚‗‚", myStringList)).apply();
    }

    /**
     * A missing key defaults to the empty string, which TextUtils.split turns into an empty array,
     * so the result is an empty list rather than null.
     */
    public ArrayList<String> getListString(String key) {
        return new ArrayList<String>(Arrays.asList(TextUtils.split(preferences.getString(key, ""), "‚‗‚")));
    }

    /**
     * Stored under "flower", replacing any earlier trending list.
     */
    public void setListTrend(List<Trending_List_Response> catLine) {

        ArrayList<Object> al = new ArrayList<Object>();
        for (Trending_List_Response s : catLine){al.add(s);}
        putListObject("flower", al);
    }

    /**
     * Each element is parsed as Trending_List_Response, so the cast cannot fail; a missing key
     * yields an empty list.
     */
    public List<Trending_List_Response> getListTrend(){

        List list = getListObject("flower", Trending_List_Response.class);
        ArrayList<Trending_List_Response> details = new ArrayList<Trending_List_Response>();
        for (Object o : list) {details.add((Trending_List_Response) o);}
        return details;
    }

    /**
     * Stored under "flower1", replacing any earlier category list.
     */
    public void setListCat(List<CatagoryList_Response> catLine) {

        ArrayList<Object> al = new ArrayList<Object>();
        for (CatagoryList_Response s : catLine){al.add(s);}
        putListObject("flower1", al);
    }

    public List<CatagoryList_Response> getListCat(){

        List list = getListObject("flower1", CatagoryList_Response.class);
        ArrayList<CatagoryList_Response> details = new ArrayList<CatagoryList_Response>();
        for (Object o : list) {details.add((CatagoryList_Response) o);}
        return details;
    }

    /**
     * Stored under "flower2"; saving a changed favorites list means writing the whole list again.
     */
    public void setListFavorite(List<Favorite> catLine) {

        ArrayList<Object> al = new ArrayList<Object>();
        for (Favorite s : catLine){al.add(s);}
        putListObject("flower2", al);
    }

    public List<Favorite> getListFavorite(){

        List list = getListObject("flower2", Favorite.class);
        ArrayList<Favorite> details = new ArrayList<Favorite>();
        for (Object o : list) {details.add((Favorite) o);}
        return details;
    }

}
