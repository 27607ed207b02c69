/*
 * Batch crash report body: the crashInfos key carries a list, each entry naming a game id, an
 * engine description string and a crash time, so several crashes can go in one request.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ReportCrashBean {

    @SerializedName("crashInfos")
    private List<CrashInfosBean> crashInfos;

    public List<CrashInfosBean> getCrashInfos() {
        return crashInfos;
    }

    public void setCrashInfos(List<CrashInfosBean> crashInfos) {
        this.crashInfos = crashInfos;
    }

    public static class CrashInfosBean {

        @SerializedName("gameId")
        private int gameId;
        @SerializedName("engineInfo")
        private String engineInfo;
        /**
         * Stored as a long with no unit conversion, so the value is sent exactly as the caller set
         * it.
         */
        @SerializedName("crashTime")
        private long crashTime;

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

        public long getCrashTime() {
            return crashTime;
        }

        public void setCrashTime(long crashTime) {
            this.crashTime = crashTime;
        }
    }
}
