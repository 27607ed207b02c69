/*
 * Gson model of three ints read from "orientation", "gameId" and "componentType"; each stays 0
 * when its key is absent.
 */
package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;

public class FlutterUiModelChangeBean {

    /**
     * A plain int, so which number stands for which orientation is decided by whoever writes the
     * JSON, not by this class.
     */
    @SerializedName("orientation")
    private int orientation;
    @SerializedName("gameId")
    private int gameId;
    @SerializedName("componentType")
    private int componentType;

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

    public int getComponentType() {
        return componentType;
    }

    public void setComponentType(int componentType) {
        this.componentType = componentType;
    }
}
