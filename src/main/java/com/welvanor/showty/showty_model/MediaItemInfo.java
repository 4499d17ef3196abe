/*
 * Serializable record of a media item's key, file name, path and pixel size, all fixed at
 * construction. Only the selection flag can change afterwards. The label is never assigned by the
 * constructor and has no setter, so getLabel returns null.
 */
package com.welvanor.showty.showty_model;

import java.io.Serializable;

public class MediaItemInfo implements Serializable {
    private String label;
    private int width;
    private int height;
    private String fileName;
    private String key;
    private String filePath;
    private boolean selected;

    /**
     * Argument order is key, fileName, filePath, width, height.
     */
    public MediaItemInfo(String key, String fileName, String filePath, int width, int height) {
        this.key = key;
        this.fileName = fileName;
        this.filePath = filePath;
        this.width = width;
        this.height = height;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getWidth() {
        return width;
    }

    public String getFileName() {
        return fileName;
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
