/*
 * Gson-mapped reply with a success flag and a message, read from the JSON keys of the same names;
 * missing keys leave false and null.
 */
package com.welvanor.showty.showty_model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApiResponse implements Serializable {

    @SerializedName("success")
    boolean success;
    @SerializedName("message")
    String message;

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }
}
