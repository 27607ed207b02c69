/*
 * Holds four int fields (code, game id, card box id and buy count) mapped to JSON keys by
 * SerializedName; it does not extend BaseBean.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class SongTangBean {

    @SerializedName("code")
    private int code;
    @SerializedName("gameId")
    private int gameId;
    @SerializedName("gameCardBoxId")
    private int gameCardBoxId;
    /**
     * The setter does no bounds check, so a zero or negative buyCount is stored as given.
     */
    @SerializedName("buyCount")
    private int buyCount;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public int getGameCardBoxId() {
        return gameCardBoxId;
    }

    public void setGameCardBoxId(int gameCardBoxId) {
        this.gameCardBoxId = gameCardBoxId;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }
}
