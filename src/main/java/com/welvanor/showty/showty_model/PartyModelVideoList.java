/*
 * Gson mapping of one video entry from the list response: an id, a title, several media URLs, a
 * size, a zip name and path, premium, hot and new markers, and a watermark position. Values are
 * read only through getters.
 */
package com.welvanor.showty.showty_model;

import com.google.gson.annotations.SerializedName;

public class PartyModelVideoList {

    @SerializedName("id")
    private int videoId;

    @SerializedName("title")
    private String title;

    @SerializedName("video")
    private String video;

    /**
     * Field initializers give a default height of 50, a width of 100 and an empty zip name;
     * because the class has a no-argument constructor, Gson keeps these when the JSON omits a key
     * and overwrites them otherwise.
     */
    @SerializedName("height")
    private int height = 50;

    @SerializedName("width")
    private int width = 100;

    @SerializedName("video_url")
    private String videoUrl;

    @SerializedName("thumbnail_url")
    private String thumbnailUrl;

    @SerializedName("zip_url")
    private String zipUrl;

    @SerializedName("zip")
    private String zip = "";

    /**
     * is_premium arrives as an int, not a boolean.
     */
    @SerializedName("is_premium")
    private int premium;

    @SerializedName("is_hot")
    private boolean hot;

    /**
     * The is_new key fills fresh.
     */
    @SerializedName("is_new")
    private boolean fresh;

    @SerializedName("watermark_position")
    private String watermarkPosition;

    @SerializedName("video_url_webm")
    private String videoUrlWebm;

    private boolean selected = false;

    public int getHeight() {
        return height;
    }

    public int getVideoId() {
        return videoId;
    }

    public int getPremium() {
        return premium;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getVideo() {
        return video;
    }

    public String getVideoUrlWebm() {
        return videoUrlWebm;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getWatermarkPosition() {
        return watermarkPosition;
    }

    public int getWidth() {
        return width;
    }

    public String getZip() {
        return zip;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public boolean isHot() {
        return hot;
    }

    public boolean isFresh() {
        return fresh;
    }
}
