/*
 * Describes an action on a member: an action string, the user id, a banned status and a flag for
 * whether blocking was selected. The three constructors fill none, three or all four of these
 * fields, and any field left unset keeps its default.
 */
package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;

public class FlutterMemberActionBean {

    @SerializedName("action")
    private String action;

    @SerializedName("userId")
    private int userId;

    @SerializedName("bannedStatus")
    private int bannedStatus;

    @SerializedName("selectBlockFlag") //是否选中屏蔽标识
    private boolean selectBlockFlag;

    /**
     * Leaves action null, both ints 0 and the flag false; the setters or Gson fill them
     * afterwards.
     */
    public FlutterMemberActionBean() {
    }

    /**
     * Leaves selectBlockFlag false, so callers that need it true must use the four-argument form
     * or call setSelectBlockFlag.
     */
    public FlutterMemberActionBean(String action, int userId, int bannedStatus) {
        this.action = action;
        this.userId = userId;
        this.bannedStatus = bannedStatus;
    }

    public FlutterMemberActionBean(String action, int userId, int bannedStatus, boolean selectBlockFlag) {
        this.action = action;
        this.userId = userId;
        this.bannedStatus = bannedStatus;
        this.selectBlockFlag = selectBlockFlag;
    }

    public String getAction() {
        return action;
    }

    public int getBannedStatus() {
        return bannedStatus;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isSelectBlockFlag() {
        return selectBlockFlag;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setBannedStatus(int bannedStatus) {
        this.bannedStatus = bannedStatus;
    }

    public void setSelectBlockFlag(boolean selectBlockFlag) {
        this.selectBlockFlag = selectBlockFlag;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
