/*
 * Gson fills this top-level response object with the page size, categories and templates, and the
 * getters hand back the parsed values.
 */
package com.welvanor.showty.showty_model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Body of the list response. The page size arrives as a string, and the JSON key templates fills
 * videos.
 */
public class PartyVideoListData {

    /**
     * Kept as text; a caller that needs a number must parse it.
     */
    @SerializedName("page_size")
    private String pageSize;

    @SerializedName("categories")
    private ArrayList<CategoryModel> categories;

    @SerializedName("templates")
    private ArrayList<PartyModelVideoList> videos;

    public ArrayList<CategoryModel> getCategories() {
        return categories;
    }

    public String getPageSize() {
        return pageSize;
    }

    public ArrayList<PartyModelVideoList> getVideos() {
        return videos;
    }

}
