/*
 * Request body holding a code string and a game id, which Gson writes as JSON under the keys code
 * and gameId; unlike the response beans, it does not extend BaseBean.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class KeySearchReqBean {
    @SerializedName("code")
    private String code;

    @SerializedName("gameId")
    private int gameId;

    public String getCode() {
        return code;
    }

    public int getGameId() {
        return gameId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }
}
