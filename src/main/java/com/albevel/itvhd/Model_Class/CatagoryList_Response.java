package com.albevel.itvhd.Model_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One category of the home screen. The id keys the inner row adapters, the name is also the
 * relative path of that category's channel list once lower-cased.
 */
public class CatagoryList_Response {

    @SerializedName("live_tv_category_id")
    @Expose
    private int liveTvCategoryId;
    @SerializedName("live_tv_category")
    @Expose
    private String liveTvCategory;

    public int getLiveTvCategoryId() {
        return liveTvCategoryId;
    }

    public String getLiveTvCategory() {
        return liveTvCategory;
    }
}
