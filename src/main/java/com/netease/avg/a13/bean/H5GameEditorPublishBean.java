package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class H5GameEditorPublishBean {
    @SerializedName("gameId")
    private b5ph.U236 gameId;

    public b5ph.U236 getGameId() {
        return gameId;
    }

    public void setGameId(b5ph.U236 gameId) {
        this.gameId = gameId;
    }
}
