/*
 * Holds three strings, "destination", "image" and "description", mapped one-to-one from JSON keys
 * by Gson; nothing checks them, so each may be null when its key is absent and callers must test
 * before use.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class H5ShareImageInfo {

    @SerializedName("destination")
    private String destination;
    @SerializedName("image")
    private String image;
    @SerializedName("description")
    private String description;

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
