/*
 * Immutable holder pairing a name and a path with two JSON arrays, items and extras, all set at
 * construction. The name has no getter, and the other getters return the stored references.
 */
package com.welvanor.showty.showty_model;

import org.json.JSONArray;

public class JsonDataHolder {
    private String name;
    private String path;
    private JSONArray items;
    private JSONArray extras;

    public JsonDataHolder(String name, String path, JSONArray items, JSONArray extras) {
        this.name = name;
        this.path = path;
        this.items = items;
        this.extras = extras;
    }

    public JSONArray getExtras() {
        return extras;
    }

    public JSONArray getItems() {
        return items;
    }

    public String getPath() {
        return path;
    }
}
