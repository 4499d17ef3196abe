/*
 * Media item that can be passed between components as a Parcel, and sorted and deduplicated in
 * collections. Ordering uses duration with the longest items first. Equality and hashing use
 * itemId when it is set and fall back to object identity otherwise, so two items with the same id
 * match in lists and hash sets. writeToParcel and the Parcel constructor handle all twelve fields
 * in one fixed order, and CREATOR relies on that order to rebuild items.
 */
package com.welvanor.showty.showty_model;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableMediaItem implements Parcelable, Comparable<ParcelableMediaItem> {
    private String itemId;
    private String thumbnailPath;
    private String filePath;
    private long duration;
    private boolean selected;
    private boolean locked;
    private long startTime;
    private long endTime;
    private String tag;
    private float scaleX;
    private float scaleY;
    private int sortOrder;

    public ParcelableMediaItem() {}

    @Override
    public int compareTo(ParcelableMediaItem other) {
        // Subtracting this duration from the other's puts longer items first: this item at 3000
        // against another at 5000 gives 2000, so this item sorts after it.
        long diff = other.getDuration() - getDuration();
        // The long difference is clamped to int range, so a difference of 3,000,000,000 returns
        // Integer.MAX_VALUE instead of wrapping to a negative number.
        if (diff > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        } else if (diff < -Integer.MAX_VALUE) {
            return -Integer.MAX_VALUE;
        }
        return (int)diff;
    }

    public long getDuration() { return duration; }

    public String getItemId() {
        return itemId;
    }

    @Override
    public boolean equals(Object other) {
        if (other != null && other instanceof ParcelableMediaItem) {
            String id1 = ((ParcelableMediaItem)other).getItemId();
            String id2 = itemId;
            // The ids decide only when both are set; if either is null, the result is identity
            // equality, which matches the fallback in hashCode.
            if (id1 != null && id2 != null) {
                return id2.equals(id1);
            }
        }
        return super.equals(other);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    @Override
    public int hashCode() {
        // Items with the same id get the same hash, as equals requires.
        if (itemId != null) {
            return itemId.hashCode();
        }
        return super.hashCode();
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setScaleX(float scaleX) { this.scaleX = scaleX; }

    public void setScaleY(float scaleY) { this.scaleY = scaleY; }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in the Parcel constructor exactly, so adding or
        // reordering a field means changing both methods.
        dest.writeString(this.itemId);
        dest.writeString(this.thumbnailPath);
        dest.writeString(this.filePath);
        dest.writeLong(this.duration);
        dest.writeFloat(this.scaleX);
        dest.writeFloat(this.scaleY);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeString(this.tag);
        dest.writeInt(this.sortOrder);
        // Booleans are written as single bytes, 1 for true, and read back as true when the byte is
        // nonzero.
        dest.writeByte((byte) (this.selected ? 1 : 0));
        dest.writeByte((byte) (this.locked ? 1 : 0));
    }

    protected ParcelableMediaItem(Parcel in) {
        this.itemId = in.readString();
        this.thumbnailPath = in.readString();
        this.filePath = in.readString();
        this.duration = in.readLong();
        this.scaleX = in.readFloat();
        this.scaleY = in.readFloat();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.tag = in.readString();
        this.sortOrder = in.readInt();
        this.selected = in.readByte() != 0;
        this.locked = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ParcelableMediaItem> CREATOR = new Parcelable.Creator<ParcelableMediaItem>() {
        @Override
        public ParcelableMediaItem createFromParcel(Parcel source) {
            return new ParcelableMediaItem(source);
        }

        @Override
        public ParcelableMediaItem[] newArray(int size) {
            return new ParcelableMediaItem[size];
        }
    };
}
