package com.netease.avg.a13.bean;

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
        private String crashTime;
        @SerializedName("isp")
        private String isp;
        @SerializedName("ip")
        private String ip;
        @SerializedName("network")
        private String network;
        @SerializedName("appErrorInfo")
        private String appErrorInfo;
        @SerializedName("engineType")
        private int engineType;
        @SerializedName("appUsedMemory")
        private int appUsedMemory;
        @SerializedName("activeMemory")
        private int activeMemory;
        @SerializedName("memorySpace")
        private int memorySpace;
        @SerializedName("freeMemorySpace")
        private int freeMemorySpace;
        @SerializedName("totalMemorySize")
        private int totalMemorySize;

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

        public void setCrashTime(String crashTime) {
            this.crashTime = crashTime;
        }

        public void setIsp(String isp) {
            this.isp = isp;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setNetwork(String network) {
            this.network = network;
        }

        public void setAppErrorInfo(String appErrorInfo) {
            this.appErrorInfo = appErrorInfo;
        }

        public void setEngineType(int engineType) {
            this.engineType = engineType;
        }

        public void setAppUsedMemory(int appUsedMemory) {
            this.appUsedMemory = appUsedMemory;
        }

        public void setActiveMemory(int activeMemory) {
            this.activeMemory = activeMemory;
        }

        public void setMemorySpace(int memorySpace) {
            this.memorySpace = memorySpace;
        }

        public void setFreeMemorySpace(int freeMemorySpace) {
            this.freeMemorySpace = freeMemorySpace;
        }

        public void setTotalMemorySize(int totalMemorySize) {
            this.totalMemorySize = totalMemorySize;
        }
    }
}
