/*
 * Holds one live TV entry with numeric IDs and string details, filled by Gson or the constructor
 * and passed between Android components as a Parcelable. Both IDs are boxed Longs, so they may be
 * null. Because a Parcel has no null marker for a long, the Parcel constructor and writeToParcel
 * agree on a presence byte before each ID. Both methods must keep the same field order.
 */
package com.albevel.itvhd.Model_Class;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QueryResponse implements Parcelable {

    @SerializedName("live_tv_id")
    @Expose
    private Long liveTvId;
    @SerializedName("live_tv_category_id")
    @Expose
    private Long liveTvCategoryId;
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

    public QueryResponse(Long liveTvId, Long liveTvCategoryId, String tvName, String streamUrl, String poster, String metaDescription) {
        this.liveTvId = liveTvId;
        this.liveTvCategoryId = liveTvCategoryId;
        this.tvName = tvName;
        this.streamUrl = streamUrl;
        this.poster = poster;
        this.metaDescription = metaDescription;
    }

    /**
     * Each ID is preceded by a flag byte: 0 means null and no long follows, so no long is read;
     * any other value means a long follows. Then the four strings are read in their written order.
     */
    protected QueryResponse(Parcel in) {
        if (in.readByte() == 0) {
            liveTvId = null;
        } else {
            liveTvId = in.readLong();
        }
        if (in.readByte() == 0) {
            liveTvCategoryId = null;
        } else {
            liveTvCategoryId = in.readLong();
        }
        tvName = in.readString();
        streamUrl = in.readString();
        poster = in.readString();
        metaDescription = in.readString();
    }

    public static final Creator<QueryResponse> CREATOR = new Creator<QueryResponse>() {
        @Override
        public QueryResponse createFromParcel(Parcel in) {
            return new QueryResponse(in);
        }

        @Override
        public QueryResponse[] newArray(int size) {
            return new QueryResponse[size];
        }
    };

    public Long getLiveTvId() {
        return liveTvId;
    }

    public void setLiveTvId(Long liveTvId) {
        this.liveTvId = liveTvId;
    }

    public Long getLiveTvCategoryId() {
        return liveTvCategoryId;
    }

    public void setLiveTvCategoryId(Long liveTvCategoryId) {
        this.liveTvCategoryId = liveTvCategoryId;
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

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes flag byte 0 alone for a null ID, or 1 followed by the long. For example, liveTvId
        // null and liveTvCategoryId 7 write 0, then 1 and 7, so the reader takes liveTvId as null
        // and reads 7 for the category.
        if (liveTvId == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(liveTvId);
        }
        if (liveTvCategoryId == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(liveTvCategoryId);
        }
        // The strings follow both ID blocks, in the same order the Parcel constructor reads them.
        parcel.writeString(tvName);
        parcel.writeString(streamUrl);
        parcel.writeString(poster);
        parcel.writeString(metaDescription);
    }
}
