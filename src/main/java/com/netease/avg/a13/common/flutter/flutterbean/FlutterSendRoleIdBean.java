package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;

public class FlutterSendRoleIdBean {
    @SerializedName("roleId")
    private b5ph.U256 roleId;

    public b5ph.U256 getRoleId() {
        return roleId;
    }

    public void setRoleId(b5ph.U256 roleId) {
        this.roleId = roleId;
    }
}
