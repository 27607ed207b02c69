/*
 * Gson request body of two ints, gameId and roleId, written under keys of the same names. An unset
 * value is sent as 0 rather than left out.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class AiResetReqBean {

    @SerializedName("gameId")
    private int gameId;
    @SerializedName("roleId")
    private int roleId;

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }
}
