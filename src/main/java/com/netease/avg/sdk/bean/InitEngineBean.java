package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class InitEngineBean {
    @SerializedName("gameVersion")
    private int gameVersion;

    public void setGameVersion(int gameVersion) {
        this.gameVersion = gameVersion;
    }
}
