/*
 * Gson can write this bean as a JSON object with integer keys gameId and isGameEssential. It does
 * not extend BaseBean, and fields never set are written as 0.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class TopicEssentialParam {

    @SerializedName("gameId")
    private int gameId;
    @SerializedName("isGameEssential")
    private int isGameEssential;

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public int getIsGameEssential() {
        return isGameEssential;
    }

    public void setIsGameEssential(int isGameEssential) {
        this.isGameEssential = isGameEssential;
    }
}
