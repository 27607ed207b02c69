package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ReportCrashBean {
    @SerializedName("crashInfos")
    private List<CrashInfosBean> crashInfos;

    public void setCrashInfos(List<CrashInfosBean> crashInfos) {
        this.crashInfos = crashInfos;
    }

    public static class CrashInfosBean {
        @SerializedName("gameId")
        private int gameId;
        @SerializedName("engineInfo")
        private String engineInfo;
        @SerializedName("crashTime")
        private b5ph.U446 crashTime;

        public int getGameId() {
            return gameId;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public String getEngineInfo() {
            return engineInfo;
        }

        public void setEngineInfo(String engineInfo) {
            this.engineInfo = engineInfo;
        }

        public b5ph.U446 getCrashTime() {
            return crashTime;
        }

        public void setCrashTime(b5ph.U446 crashTime) {
            this.crashTime = crashTime;
        }
    }
}
