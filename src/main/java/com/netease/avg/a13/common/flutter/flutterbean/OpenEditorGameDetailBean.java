/*
 * Gson model naming a game and a chapter: an int game id and an int chapter id plus the game's
 * name, from JSON keys "gameId", "chapterId" and "gameName".
 */
package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;

public class OpenEditorGameDetailBean {

    @SerializedName("gameId")
    private int gameId;
    /**
     * The ids default to 0 and the name to null when their keys are missing.
     */
    @SerializedName("chapterId")
    private int chapterId;
    @SerializedName("gameName")
    private String gameName;

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }
}
