/*
 * Gson wrapper for a response holding a status flag and a list of video entries under data; the
 * list is null if that key is absent.
 */
package com.welvanor.showty.showty_model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PartyVideoListResponse {

    @SerializedName("data")
    private ArrayList<PartyModelVideoList> data;

    @SerializedName("status")
    private boolean status;

    public ArrayList<PartyModelVideoList> getData() {
        return data;
    }

    public boolean getStatus() {
        return status;
    }
}
