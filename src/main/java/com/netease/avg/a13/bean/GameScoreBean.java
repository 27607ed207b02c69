package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class GameScoreBean {
    @SerializedName("gameId")
    private int gameId;
    @SerializedName("score")
    private int score;

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
