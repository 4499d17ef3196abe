/*
 * Titled group of parcelable media items with an expanded flag, which can be passed through a
 * Parcel. Items are added one at a time to a list that starts empty, and getItems returns that
 * same list rather than a copy.
 */
package com.welvanor.showty.showty_model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ParcelableItemGroup implements Parcelable {
    private String title;
    private ArrayList<ParcelableMediaItem> items = new ArrayList<>();
    private boolean expanded;

    public ParcelableItemGroup() {}

    public void addItem(ParcelableMediaItem item) {
        items.add(item);
    }

    public ArrayList<ParcelableMediaItem> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the title, the items and then the flag; the Parcel constructor reads them in this
        // same order and rebuilds the items through ParcelableMediaItem.CREATOR.
        dest.writeString(this.title);
        dest.writeTypedList(this.items);
        // The flag is stored as one byte, 1 for true, and read back as true when the byte is
        // nonzero.
        dest.writeByte((byte) (this.expanded ? 1 : 0));
    }

    protected ParcelableItemGroup(Parcel in) {
        this.title = in.readString();
        this.items = in.createTypedArrayList(ParcelableMediaItem.CREATOR);
        this.expanded = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ParcelableItemGroup> CREATOR = new Parcelable.Creator<ParcelableItemGroup>() {
        @Override
        public ParcelableItemGroup createFromParcel(Parcel source) {
            return new ParcelableItemGroup(source);
        }

        @Override
        public ParcelableItemGroup[] newArray(int size) {
            return new ParcelableItemGroup[size];
        }
    };
}
