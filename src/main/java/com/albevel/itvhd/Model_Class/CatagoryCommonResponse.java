/*
 * Carries one live TV entry as read from JSON by Gson and passed between Android components as a
 * Parcelable, holding five string fields: category, name, stream URL, poster and description. The
 * Parcel constructor and writeToParcel form a pair that must read and write the same fields in the
 * same order.
 */
package com.albevel.itvhd.Model_Class;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CatagoryCommonResponse implements Parcelable {

    @SerializedName("live_tv_category")
    @Expose
    private String liveTvCategory;
    @SerializedName("tv_name")
    @Expose
    private String tvName;
    @SerializedName("stream_url")
    @Expose
    private String streamUrl;
    @SerializedName("poster")
    @Expose
    private String poster;
    @SerializedName("meta_description")
    @Expose
    private String metaDescription;

    /**
     * Reads the five strings back in exactly the order writeToParcel wrote them; reordering either
     * side would silently swap values, e.g. the name landing in the category field.
     */
    protected CatagoryCommonResponse(Parcel in) {
        liveTvCategory = in.readString();
        tvName = in.readString();
        streamUrl = in.readString();
        poster = in.readString();
        metaDescription = in.readString();
    }

    /**
     * Lets Android rebuild instances from a Parcel through the protected constructor, and allocate
     * typed arrays of the requested size.
     */
    public static final Creator<CatagoryCommonResponse> CREATOR = new Creator<CatagoryCommonResponse>() {
        @Override
        public CatagoryCommonResponse createFromParcel(Parcel in) {
            return new CatagoryCommonResponse(in);
        }

        @Override
        public CatagoryCommonResponse[] newArray(int size) {
            return new CatagoryCommonResponse[size];
        }
    };

    public String getLiveTvCategory() {
        return liveTvCategory;
    }

    public void setLiveTvCategory(String liveTvCategory) {
        this.liveTvCategory = liveTvCategory;
    }

    public String getTvName() {
        return tvName;
    }

    public void setTvName(String tvName) {
        this.tvName = tvName;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getMetaDescription() {
        return metaDescription;
    }

    public void setMetaDescription(String metaDescription) {
        this.metaDescription = metaDescription;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the fixed order the Parcel constructor expects; any field added here
     * must be read back at the same position there.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(liveTvCategory);
        parcel.writeString(tvName);
        parcel.writeString(streamUrl);
        parcel.writeString(poster);
        parcel.writeString(metaDescription);
    }
}
