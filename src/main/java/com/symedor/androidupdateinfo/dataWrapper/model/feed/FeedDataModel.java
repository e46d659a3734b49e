/*
 * Feed item that Gson fills from the server JSON and that Android passes between components as a
 * Parcelable. writeToParcel and CREATOR must keep the same field order: title, description, date,
 * then the image, thumbnail and video lists. Reading goes by position, not by name, so adding or
 * moving a field means changing both sides together.
 */
package com.symedor.androidupdateinfo.dataWrapper.model.feed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One feed item; createddate is epoch seconds or milliseconds (DateUtils.timeAgo takes both).
 * Its lists are never null: a default item has empty ones.
 */
public class FeedDataModel implements Parcelable {
    private String title;
    private String description;
    private long createddate;
    private List<String> imageurls = new ArrayList<>();
    private List<String> thumurls = new ArrayList<>();
    private List<String> videourls = new ArrayList<>();

    public static final Creator<FeedDataModel> CREATOR = new Creator<FeedDataModel>() {
        @Override
        public FeedDataModel createFromParcel(Parcel in) {
            // Built through the no-arg constructor, so the three lists already exist before the
            // reads below.
            FeedDataModel item = new FeedDataModel();
            item.title = in.readString();
            item.description = in.readString();
            item.createddate = in.readLong();
            // readStringList fills the given list in place, so it must be non-null here, which the
            // field initialisers ensure.
            in.readStringList(item.imageurls);
            in.readStringList(item.thumurls);
            in.readStringList(item.videourls);
            return item;
        }

        @Override
        public FeedDataModel[] newArray(int size) {
            return new FeedDataModel[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public long getCreateddate() {
        return createddate;
    }

    public List<String> getImageurls() {
        return imageurls;
    }

    public List<String> getThumurls() {
        return thumurls;
    }

    public List<String> getVideourls() {
        return videourls;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as createFromParcel reads back.
        dest.writeString(title);
        dest.writeString(description);
        dest.writeLong(createddate);
        dest.writeStringList(imageurls);
        dest.writeStringList(thumurls);
        dest.writeStringList(videourls);
    }
}
