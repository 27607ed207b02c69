/*
 * Adds a gameId key to the fields inherited from DynamicPageClickParam; Gson writes both together.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class PageShowGameId extends DynamicPageClickParam {

    @SerializedName("gameId")
    private int gameId;

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }
}
