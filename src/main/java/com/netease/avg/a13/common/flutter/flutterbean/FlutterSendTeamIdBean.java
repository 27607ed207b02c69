package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;

public class FlutterSendTeamIdBean {
    @SerializedName("teamId")
    private b5ph.U72 teamId;

    public b5ph.U72 getTeamId() {
        return teamId;
    }

    public void setTeamId(b5ph.U72 teamId) {
        this.teamId = teamId;
    }
}
