/*
 * Template description holding a name, a size, a path and two JSON arrays, plus a chosen image
 * path and a flag. The chosen image path and the flag are the only fields that change after
 * construction. Some fields take their values from differently named JSON keys through Gson
 * annotations.
 */
package com.welvanor.showty.showty_model;

import com.google.gson.annotations.SerializedName;

import org.json.JSONArray;

/**
 * The short constructor leaves height and width at 0 and path and secondaryItems null.
 */
public class TemplateJsonData {
    private String name;
    /**
     * The JSON key count fills height, and the key index fills width.
     */
    @SerializedName("count")
    private int height;
    @SerializedName("index")
    private int width;
    private String path;
    /**
     * Starts null and changes only through setChosenImagePath.
     */
    @SerializedName("extra")
    private String chosenImagePath = null;
    private JSONArray primaryItems;
    private JSONArray secondaryItems;
    /**
     * Starts false and changes only through setFlagged.
     */
    private boolean flagged = false;

    public TemplateJsonData(String name, JSONArray primaryItems) {
        this.name = name;
        this.primaryItems = primaryItems;
    }

    /**
     * Arguments take width before height, the reverse of field order.
     */
    public TemplateJsonData(String name, int width, int height, String path, JSONArray primaryItems, JSONArray secondaryItems) {
        this.name = name;
        this.height = height;
        this.width = width;
        this.path = path;
        this.primaryItems = primaryItems;
        this.secondaryItems = secondaryItems;
    }

    public int getHeight() {
        return height;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getChosenImagePath() {
        return chosenImagePath;
    }

    public int getWidth() {
        return width;
    }

    public JSONArray getSecondaryItems() {
        return secondaryItems;
    }

    public JSONArray getPrimaryItems() {
        return primaryItems;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public void setChosenImagePath(String chosenImagePath) {
        this.chosenImagePath = chosenImagePath;
    }
}
