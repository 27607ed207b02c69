/*
 * Holds a role id and an operation stage as two ints under the keys "roleId" and "opStage"; with
 * no constructor, both stay 0 until JSON or a setter supplies them.
 */
package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;

public class FlutterEditRoleBean {

    @SerializedName("roleId")
    private int roleId;

    @SerializedName("opStage")
    private int opStage;

    public int getOpStage() {
        return opStage;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setOpStage(int opStage) {
        this.opStage = opStage;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }
}
