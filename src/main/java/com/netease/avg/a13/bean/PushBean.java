/*
 * Gson model for a flat push message object with no data wrapper: gameId, roleId, type, url,
 * todayIndex and widgetFlag are each bound by their @SerializedName key, and absent keys leave 0
 * or null.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class PushBean {

    @SerializedName("gameId")
    private int gameId;
    @SerializedName("roleId")
    private int roleId;
    @SerializedName("type")
    private int type;
    @SerializedName("url")
    private String url;
    @SerializedName("todayIndex")
    private int todayIndex;
    @SerializedName("widgetFlag")
    private int widgetFlag;

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * roleId, todayIndex and widgetFlag have no setters, so they hold only what parsing put there.
     */
    public int getRoleId() {
        return roleId;
    }

    public int getTodayIndex() {
        return todayIndex;
    }

    public int getWidgetFlag() {
        return widgetFlag;
    }
}
