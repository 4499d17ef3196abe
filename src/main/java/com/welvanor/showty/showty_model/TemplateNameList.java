/*
 * Gson mapping of a templates array of names; getTemplateNames returns the list itself, or null
 * when the key is missing.
 */
package com.welvanor.showty.showty_model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TemplateNameList {
    @SerializedName("templates")
    private ArrayList<String> templateNames;

    public ArrayList<String> getTemplateNames() {
        return templateNames;
    }
}
