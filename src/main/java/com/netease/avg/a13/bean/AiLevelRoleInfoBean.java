/*
 * Plain holder for four strings, gameId, name, roleId and roleUrl, each mapped from the JSON key
 * of the same name and null when that key is absent.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class AiLevelRoleInfoBean {

    /**
     * Ids are strings, not ints, so no numeric parsing or int overflow applies to them.
     */
    @SerializedName("gameId")
    private String gameId;
    @SerializedName("name")
    private String name;
    @SerializedName("roleId")
    private String roleId;
    @SerializedName("roleUrl")
    private String roleUrl;

    public String getGameId() {
        return gameId;
    }

    public String getName() {
        return name;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleUrl() {
        return roleUrl;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleUrl(String roleUrl) {
        this.roleUrl = roleUrl;
    }

}
