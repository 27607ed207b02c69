package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class ReportLoadingBean {

    public static class LoadingInfoBean {
        @SerializedName("engineInfo")
        private String engineInfo;
        @SerializedName("loadingLocation")
        private String loadingLocation;
        @SerializedName("gameId")
        private int gameId;
        @SerializedName("isp")
        private String isp;
        @SerializedName("ip")
        private String ip;
        @SerializedName("network")
        private String network;
        @SerializedName("loadingTime")
        private String loadingTime;
        @SerializedName("loadingBeginTime")
        private String loadingBeginTime;
        @SerializedName("loadingEndTime")
        private String loadingEndTime;
        @SerializedName("appUsedMemory")
        private int appUsedMemory;
        @SerializedName("memorySpace")
        private int memorySpace;
        @SerializedName("freeMemorySpace")
        private int freeMemorySpace;

        public void setEngineInfo(String engineInfo) {
            this.engineInfo = engineInfo;
        }

        public void setLoadingLocation(String loadingLocation) {
            this.loadingLocation = loadingLocation;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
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

        public void setLoadingTime(String loadingTime) {
            this.loadingTime = loadingTime;
        }

        public void setLoadingBeginTime(String loadingBeginTime) {
            this.loadingBeginTime = loadingBeginTime;
        }

        public void setLoadingEndTime(String loadingEndTime) {
            this.loadingEndTime = loadingEndTime;
        }

        public void setAppUsedMemory(int appUsedMemory) {
            this.appUsedMemory = appUsedMemory;
        }

        public void setMemorySpace(int memorySpace) {
            this.memorySpace = memorySpace;
        }

        public void setFreeMemorySpace(int freeMemorySpace) {
            this.freeMemorySpace = freeMemorySpace;
        }
    }
}
