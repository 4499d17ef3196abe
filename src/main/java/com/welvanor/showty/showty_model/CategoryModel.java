/*
 * Gson fills the private fields of this plain holder for one category by reflection, and each
 * getter returns the value as read.
 */
package com.welvanor.showty.showty_model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one template category, from the "categories" array of the list response.
 */
public class CategoryModel {

    /**
     * A field missing from the JSON keeps its Java default: 0 for id, null for the strings.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    /**
     * Order the category screen opens with: "newest", "oldest", "popular" or "random".
     */
    @SerializedName("sort_by")
    private String sortBy;

    @SerializedName("image")
    private String image;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSortBy() {
        return sortBy;
    }

    public String getImage() {
        return image;
    }
}
