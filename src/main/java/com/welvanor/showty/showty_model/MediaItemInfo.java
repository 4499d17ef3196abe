package com.welvanor.showty.showty_model;

import java.io.Serializable;

/**
 * Serializable. The label is never set here, so it stays null, and selected is write-only.
 */
public class MediaItemInfo implements Serializable {
    private String label;
    private int width;
    private int height;
    private String url;
    private String key;
    private String thumbnail;
    private boolean selected;

    /**
     * Argument order is key, url, thumbnail, width, height.
     */
    public MediaItemInfo(String key, String url, String thumbnail, int width, int height) {
        this.key = key;
        this.url = url;
        this.thumbnail = thumbnail;
        this.width = width;
        this.height = height;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public int getWidth() {
        return width;
    }

    public String getUrl() {
        return url;
    }

    public String getLabel() {
        return label;
    }

    public String getKey() {
        return key;
    }

    public int getHeight() {
        return height;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
