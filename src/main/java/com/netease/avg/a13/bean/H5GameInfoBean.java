/*
 * Pairs an integer "gameId" with a "payload" string that is stored as given; any structure inside
 * the payload text is not parsed here and stays plain text for whoever reads it.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class H5GameInfoBean {

    @SerializedName("gameId")
    private int gameId;
    @SerializedName("payload")
    private String payload;

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }
}
