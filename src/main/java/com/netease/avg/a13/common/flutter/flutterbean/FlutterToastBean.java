/*
 * Gson model of two strings, a type and a message, from the JSON keys "type" and "message"; each
 * is null when absent.
 */
package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;

public class FlutterToastBean {

    @SerializedName("type")
    private String type;
    @SerializedName("message")
    private String message;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
