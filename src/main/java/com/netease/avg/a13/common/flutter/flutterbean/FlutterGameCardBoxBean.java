/*
 * Wraps one int id under the key "gameCardBoxId"; it reads as 0 when the JSON omits the key.
 */
package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;

public class FlutterGameCardBoxBean {

    @SerializedName("gameCardBoxId")
    private int gameCardBoxId;

    public int getGameCardBoxId() {
        return gameCardBoxId;
    }

    public void setGameCardBoxId(int gameCardBoxId) {
        this.gameCardBoxId = gameCardBoxId;
    }
}
