/*
 * Gson model of a flat JSON object with two int keys, "roleId" and "subRoleId"; it does not extend
 * BaseBean and has no "data" wrapper, and a fresh instance holds 0 in both.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class UpGradeBean {

    @SerializedName("roleId")
    private int roleId;
    @SerializedName("subRoleId")
    private int subRoleId;

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public int getSubRoleId() {
        return subRoleId;
    }

    public void setSubRoleId(int subRoleId) {
        this.subRoleId = subRoleId;
    }
}
