/*
 * Holds six fields bound by SerializedName (a count, three ids, a remark string and an int flag)
 * that Gson can write to or read from JSON. It does not extend BaseBean.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class SendGiftBean {

    @SerializedName("count")
    private int count;
    @SerializedName("gameId")
    private int gameId;
    @SerializedName("giftId")
    private int giftId;
    @SerializedName("roleId")
    private int roleId;
    /**
     * remark is the only reference field and defaults to null. Gson omits null fields when
     * serializing by default, so an unset remark produces no "remark" key at all.
     */
    @SerializedName("remark")
    private String remark;
    @SerializedName("isBirthdayComment")
    private int isBirthdayComment;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getIsBirthdayComment() {
        return isBirthdayComment;
    }

    public void setIsBirthdayComment(int isBirthdayComment) {
        this.isBirthdayComment = isBirthdayComment;
    }
}
