/*
 * Carries one slider entry from the JSON reply to the player. Gson fills the four annotated
 * fields, and the Parcelable methods let a list of entries travel in a fragment's arguments.
 * writeToParcel writes the strings, the Parcel constructor reads them back, and CREATOR is the
 * factory Android looks up when unparcelling.
 */
package com.albevel.itvhd.Model_Class;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Slider entry that Gson fills from JSON and that is passed to the player as a Parcelable.
 */
public class Trending_List_Response implements Parcelable {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("image_link")
    @Expose
    private String imageLink;
    @SerializedName("stream_url")
    @Expose
    private String streamUrl;
    @SerializedName("description")
    @Expose
    private String description;

    /**
     * Reads the four strings in the order writeToParcel writes them.
     */
    protected Trending_List_Response(Parcel in) {
        title = in.readString();
        imageLink = in.readString();
        streamUrl = in.readString();
        description = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR; if it is renamed, entries can no longer be
     * read out of a Bundle.
     */
    public static final Creator<Trending_List_Response> CREATOR = new Creator<Trending_List_Response>() {
        @Override
        public Trending_List_Response createFromParcel(Parcel in) {
            return new Trending_List_Response(in);
        }

        @Override
        public Trending_List_Response[] newArray(int size) {
            return new Trending_List_Response[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getImageLink() {
        return imageLink;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int describeContents() {
        // 0: the entry holds only strings, no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order must match the Parcel constructor; swapping two writes swaps those fields when
        // the entry is read back.
        parcel.writeString(title);
        parcel.writeString(imageLink);
        parcel.writeString(streamUrl);
        parcel.writeString(description);
    }
}
