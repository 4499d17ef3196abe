/*
 * Gson wrapper for a response holding a status flag and one PartyVideoListData object under data,
 * which stays null when that key is absent.
 */
package com.welvanor.showty.showty_model;

import com.google.gson.annotations.SerializedName;

public class PartyModel_Video_List {

    @SerializedName("data")
    private PartyVideoListData data;

    @SerializedName("status")
    private boolean status;

    public PartyVideoListData getData() {
        return data;
    }

    public boolean getStatus() {
        return status;
    }
}
