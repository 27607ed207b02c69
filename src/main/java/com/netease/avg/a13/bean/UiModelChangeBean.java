/*
 * Carries a game id and an orientation mode as two ints under the JSON keys gameId and
 * orientationMode; each reads as 0 until set or filled from JSON.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class UiModelChangeBean {
    @SerializedName("gameId")
    private int gameId;
    @SerializedName("orientationMode")
    private int orientationMode;

    public int getGameId() {
        return gameId;
    }

    public int getOrientationMode() {
        return orientationMode;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setOrientationMode(int orientationMode) {
        this.orientationMode = orientationMode;
    }
}
