package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;

public class FlutterUiModelChangeBean {
    @SerializedName("orientation")
    private int orientation;
    @SerializedName("gameId")
    private int gameId;
    @SerializedName("componentType")
    private b5ph.U423 componentType;

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public b5ph.U423 getComponentType() {
        return componentType;
    }

    public void setComponentType(b5ph.U423 componentType) {
        this.componentType = componentType;
    }
}
