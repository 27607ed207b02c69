/*
 * Carries a position index and a role name, both stored without checks.
 */
package com.netease.avg.a13.event;

public class ClickHomeRolePosEvent {

    public int mPos;
    public String mRoleName;

    public ClickHomeRolePosEvent(int pos, String roleName) {
        this.mPos = pos;
        this.mRoleName = roleName;
    }
}
