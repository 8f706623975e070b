package com.albevel.itvhd.Model_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The latest published versionCode of the app.
 */
public class AppVersionResponse {

    @SerializedName("version")
    @Expose
    private int version;

    public int getVersion() {
        return version;
    }
}
