/*
 * Request body of a game id and a role id, both ints written under their annotated keys; fields
 * never set are sent as 0.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class OneClickPunchlReqBean {
    @SerializedName("gameId")
    private int gameId;
    @SerializedName("roleId")
    private int roleId;

    public int getGameId() {
        return gameId;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }
}
