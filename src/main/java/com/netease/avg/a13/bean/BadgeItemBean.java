/*
 * Describes one badge as Gson reads it from JSON: each private field is bound to a key by
 * @SerializedName and reached through a plain getter and setter. The class adds no logic, so
 * values are exactly what the reply carried. Keys missing from it leave strings null and numbers
 * 0.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Unlike the response beans beside it, this class extends nothing, so it carries only the fields
 * declared here.
 */
public class BadgeItemBean {

    @SerializedName("acquireDescription")
    private String acquireDescription;
    @SerializedName("acquireUrl")
    private String acquireUrl;
    /**
     * createTime and modifyTime are longs, so values past the int range still parse; nothing here
     * keeps modifyTime at or after createTime.
     */
    @SerializedName("createTime")
    private long createTime;
    /**
     * gameCardBoxId and gameCardBoxName come from separate keys and are not checked against each
     * other.
     */
    @SerializedName("gameCardBoxId")
    private int gameCardBoxId;
    @SerializedName("gameCardBoxName")
    private String gameCardBoxName;
    @SerializedName("gameId")
    private int gameId;
    @SerializedName("gameName")
    private String gameName;
    @SerializedName("iconUrl")
    private String iconUrl;
    @SerializedName("id")
    private int id;
    /**
     * Int flag rather than boolean: the JSON must hold a number here, and getIsEquipped() hands it
     * back unchanged for callers to compare.
     */
    @SerializedName("isEquipped")
    private int isEquipped;
    /**
     * Same int-flag form as isEquipped; nothing in this class ties the two values together.
     */
    @SerializedName("isOwned")
    private int isOwned;
    @SerializedName("link")
    private String link;
    @SerializedName("modifyTime")
    private long modifyTime;
    @SerializedName("name")
    private String name;
    @SerializedName("official")
    private int official;
    /**
     * Stored as read; this class does not sort anything by it.
     */
    @SerializedName("orderId")
    private int orderId;
    /**
     * ownCardNum and taskCardNum are separate counts read from their own keys; any comparison
     * between them is left to callers.
     */
    @SerializedName("ownCardNum")
    private int ownCardNum;
    @SerializedName("sourceDescription")
    private String sourceDescription;
    @SerializedName("taskCardNum")
    private int taskCardNum;

    public String getAcquireDescription() {
        return acquireDescription;
    }

    public String getAcquireUrl() {
        return acquireUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getGameCardBoxId() {
        return gameCardBoxId;
    }

    public String getGameCardBoxName() {
        return gameCardBoxName;
    }

    public int getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getId() {
        return id;
    }

    public int getIsEquipped() {
        return isEquipped;
    }

    public int getIsOwned() {
        return isOwned;
    }

    public String getLink() {
        return link;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public String getName() {
        return name;
    }

    public int getOfficial() {
        return official;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getOwnCardNum() {
        return ownCardNum;
    }

    public String getSourceDescription() {
        return sourceDescription;
    }

    public int getTaskCardNum() {
        return taskCardNum;
    }

    public void setAcquireDescription(String acquireDescription) {
        this.acquireDescription = acquireDescription;
    }

    public void setAcquireUrl(String acquireUrl) {
        this.acquireUrl = acquireUrl;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setGameCardBoxId(int gameCardBoxId) {
        this.gameCardBoxId = gameCardBoxId;
    }

    public void setGameCardBoxName(String gameCardBoxName) {
        this.gameCardBoxName = gameCardBoxName;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsEquipped(int isEquipped) {
        this.isEquipped = isEquipped;
    }

    public void setIsOwned(int isOwned) {
        this.isOwned = isOwned;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOfficial(int official) {
        this.official = official;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setOwnCardNum(int ownCardNum) {
        this.ownCardNum = ownCardNum;
    }

    public void setSourceDescription(String sourceDescription) {
        this.sourceDescription = sourceDescription;
    }

    public void setTaskCardNum(int taskCardNum) {
        this.taskCardNum = taskCardNum;
    }
}
