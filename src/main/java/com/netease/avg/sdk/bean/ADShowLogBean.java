package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class ADShowLogBean {
    @SerializedName("type")
    private int type;
    @SerializedName("slotId")
    private String slotId;
    @SerializedName("slotType")
    private int slotType;
    @SerializedName("adId")
    private String adId;
    @SerializedName("location")
    private int location;
    @SerializedName("gameId")
    private int gameId;

    public void setType(int type) {
        this.type = type;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setSlotType(int slotType) {
        this.slotType = slotType;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }
}
