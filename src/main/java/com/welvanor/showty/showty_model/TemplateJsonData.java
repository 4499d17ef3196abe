package com.welvanor.showty.showty_model;

import org.json.JSONArray;

/**
 * The short constructor leaves count and index at 0 and path and secondaryItems null.
 */
public class TemplateJsonData {
    private String name;
    private int count;
    private int index;
    private String path;
    /**
     * Starts null and changes only through setExtra.
     */
    private String extra = null;
    private JSONArray primaryItems;
    private JSONArray secondaryItems;
    private boolean flagged = false;

    public TemplateJsonData(String name, JSONArray primaryItems) {
        this.name = name;
        this.primaryItems = primaryItems;
    }

    /**
     * Arguments take index before count, the reverse of field order.
     */
    public TemplateJsonData(String name, int index, int count, String path, JSONArray primaryItems, JSONArray secondaryItems) {
        this.name = name;
        this.count = count;
        this.index = index;
        this.path = path;
        this.primaryItems = primaryItems;
        this.secondaryItems = secondaryItems;
    }

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getExtra() {
        return extra;
    }

    public int getIndex() {
        return index;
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

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
