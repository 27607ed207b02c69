/*
 * Holds the fields of one ad display log entry as plain values, each mapped by Gson to the JSON
 * key in its annotation; it does not extend BaseBean, so it has no state block.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class ADShowLogBean {

    /**
     * Primitive int fields read 0 when a key is missing from parsed JSON and are written as 0 when
     * unset, so an unset type cannot be told apart from type 0.
     */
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
    /**
     * String fields stay null until set, and Gson leaves null fields out of its output by default,
     * so an unset appId is omitted from the JSON.
     */
    @SerializedName("appId")
    private String appId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSlotId() {
        return slotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public int getSlotType() {
        return slotType;
    }

    public void setSlotType(int slotType) {
        this.slotType = slotType;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
