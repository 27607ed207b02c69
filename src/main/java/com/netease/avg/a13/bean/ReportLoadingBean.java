/*
 * Describes one loading measurement through the nested LoadingInfoBean: the game id, engine and
 * network details, where loading happened, its timings and memory figures. The outer class
 * declares no fields of its own, so LoadingInfoBean is the type that carries the data.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class ReportLoadingBean {


    /**
     * Static nested, so it can be built without an outer ReportLoadingBean instance.
     */
    public static class LoadingInfoBean {

        @SerializedName("engineInfo")
        private String engineInfo;
        /**
         * loadingLocation is free text with no fixed set of values here.
         */
        @SerializedName("loadingLocation")
        private String loadingLocation;
        /**
         * gameId is int, as in the crash report; left unset, it reads and writes as 0.
         */
        @SerializedName("gameId")
        private int gameId;
        @SerializedName("isp")
        private String isp;
        @SerializedName("ip")
        private String ip;
        @SerializedName("network")
        private String network;
        /**
         * loadingTime, loadingBeginTime and loadingEndTime are all Strings; nothing here computes
         * the duration from the begin and end values or checks that they agree, so the caller sets
         * all three.
         */
        @SerializedName("loadingTime")
        private String loadingTime;
        @SerializedName("loadingBeginTime")
        private String loadingBeginTime;
        @SerializedName("loadingEndTime")
        private String loadingEndTime;
        /**
         * The three memory figures are int with no unit set here; this class lacks the
         * activeMemory, totalMemorySize and availableMemory fields of
         * ReportCrashBean.CrashInfosBean, so the two records are not interchangeable.
         */
        @SerializedName("appUsedMemory")
        private int appUsedMemory;
        @SerializedName("memorySpace")
        private int memorySpace;
        @SerializedName("freeMemorySpace")
        private int freeMemorySpace;

        public String getEngineInfo() {
            return engineInfo;
        }

        public void setEngineInfo(String engineInfo) {
            this.engineInfo = engineInfo;
        }

        public String getLoadingLocation() {
            return loadingLocation;
        }

        public void setLoadingLocation(String loadingLocation) {
            this.loadingLocation = loadingLocation;
        }

        public int getGameId() {
            return gameId;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public String getIsp() {
            return isp;
        }

        public void setIsp(String isp) {
            this.isp = isp;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getNetwork() {
            return network;
        }

        public void setNetwork(String network) {
            this.network = network;
        }

        public String getLoadingTime() {
            return loadingTime;
        }

        public void setLoadingTime(String loadingTime) {
            this.loadingTime = loadingTime;
        }

        public String getLoadingBeginTime() {
            return loadingBeginTime;
        }

        public void setLoadingBeginTime(String loadingBeginTime) {
            this.loadingBeginTime = loadingBeginTime;
        }

        public String getLoadingEndTime() {
            return loadingEndTime;
        }

        public void setLoadingEndTime(String loadingEndTime) {
            this.loadingEndTime = loadingEndTime;
        }

        public int getAppUsedMemory() {
            return appUsedMemory;
        }

        public void setAppUsedMemory(int appUsedMemory) {
            this.appUsedMemory = appUsedMemory;
        }

        public int getMemorySpace() {
            return memorySpace;
        }

        public void setMemorySpace(int memorySpace) {
            this.memorySpace = memorySpace;
        }

        public int getFreeMemorySpace() {
            return freeMemorySpace;
        }

        public void setFreeMemorySpace(int freeMemorySpace) {
            this.freeMemorySpace = freeMemorySpace;
        }
    }
}
