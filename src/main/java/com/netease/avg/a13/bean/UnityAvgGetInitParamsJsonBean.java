/*
 * Plain holder for an int env, an int game id and a token string, set and read only through its
 * getters and setters.
 */
package com.netease.avg.a13.bean;

public class UnityAvgGetInitParamsJsonBean {
    private int env;
    private int gameId;
    private String token;

    public int getEnv() {
        return env;
    }

    public int getGameId() {
        return gameId;
    }

    public String getToken() {
        return token;
    }

    public void setEnv(int env) {
        this.env = env;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
