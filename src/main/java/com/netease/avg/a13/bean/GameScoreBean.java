/*
 * Pairs an integer game id with an integer score under the keys "gameId" and "score"; absent keys
 * leave both at 0 after parsing.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class GameScoreBean {

    @SerializedName("gameId")
    private int gameId;
    @SerializedName("score")
    private int score;

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
