package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class H5ShareImageInfo {
    @SerializedName("destination")
    private b5ph.U239 destination;
    @SerializedName("image")
    private b5ph.U240 image;
    @SerializedName("description")
    private b5ph.U241 description;

    public b5ph.U239 getDestination() {
        return destination;
    }

    public void setDestination(b5ph.U239 destination) {
        this.destination = destination;
    }

    public b5ph.U240 getImage() {
        return image;
    }

    public void setImage(b5ph.U240 image) {
        this.image = image;
    }

    public b5ph.U241 getDescription() {
        return description;
    }

    public void setDescription(b5ph.U241 description) {
        this.description = description;
    }
}
