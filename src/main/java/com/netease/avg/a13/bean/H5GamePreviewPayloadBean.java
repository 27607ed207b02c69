/*
 * Maps a preview payload made of a game id, a game mode, a scene id and a reset flag; the class
 * does not extend BaseBean.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class H5GamePreviewPayloadBean {

    @SerializedName("gameId")
    private int gameId;
    @SerializedName("gameMode")
    private int gameMode;
    @SerializedName("reset")
    private boolean reset;
    @SerializedName("sceneId")
    private int sceneId;

    public int getGameId() {
        return gameId;
    }

    public int getGameMode() {
        return gameMode;
    }

    public int getSceneId() {
        return sceneId;
    }

    /**
     * This boolean getter uses the is prefix, unlike getOfficial in GameTeamChatBean, and the flag
     * is false whenever "reset" is absent.
     */
    public boolean isReset() {
        return reset;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setGameMode(int gameMode) {
        this.gameMode = gameMode;
    }

    public void setReset(boolean reset) {
        this.reset = reset;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }
}
