/*
 * Holds "gameIds" as one String, not a list; this bean does not split or parse it.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class IdsBean {

    @SerializedName("gameIds")
    private String gameIds;

    public String getGameIds() {
        return gameIds;
    }

    public void setGameIds(String gameIds) {
        this.gameIds = gameIds;
    }
}
