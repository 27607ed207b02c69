/*
 * Holds crash reports as a crashInfos array of CrashInfosBean records, each with a game id, engine
 * details, network details, an error text and memory figures. It does not extend BaseBean, and its
 * annotations name the JSON keys in both directions, for writing as for reading.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ReportCrashBean {

    /**
     * setCrashInfos stores the caller's list itself, so entries added to that list later become
     * part of this object.
     */
    @SerializedName("crashInfos")
    private List<CrashInfosBean> crashInfos;

    public List<CrashInfosBean> getCrashInfos() {
        return crashInfos;
    }

    public void setCrashInfos(List<CrashInfosBean> crashInfos) {
        this.crashInfos = crashInfos;
    }

    /**
     * A field left unset keeps its Java default, 0 or null; by default Gson omits null strings
     * from its output but writes the ints even when they are 0.
     */
    public static class CrashInfosBean {

        @SerializedName("gameId")
        private int gameId;
        @SerializedName("engineInfo")
        private String engineInfo;
        /**
         * crashTime is a String, not a number, so the caller chooses its format; nothing here
         * checks it.
         */
        @SerializedName("crashTime")
        private String crashTime;
        /**
         * isp, ip and network are free-form strings with no format check.
         */
        @SerializedName("isp")
        private String isp;
        @SerializedName("ip")
        private String ip;
        @SerializedName("network")
        private String network;
        @SerializedName("appErrorInfo")
        private String appErrorInfo;
        /**
         * engineType is an int with no range set here; engineInfo beside it is free text.
         */
        @SerializedName("engineType")
        private int engineType;
        /**
         * The six memory figures are int and carry no unit in this class; a caller converting from
         * a long must keep each value within int range, since a narrowing cast wraps silently.
         */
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
        @SerializedName("availableMemory")
        private int availableMemory;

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

        public String getCrashTime() {
            return crashTime;
        }

        public void setCrashTime(String crashTime) {
            this.crashTime = crashTime;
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

        public String getAppErrorInfo() {
            return appErrorInfo;
        }

        public void setAppErrorInfo(String appErrorInfo) {
            this.appErrorInfo = appErrorInfo;
        }

        public int getEngineType() {
            return engineType;
        }

        public void setEngineType(int engineType) {
            this.engineType = engineType;
        }

        public int getAppUsedMemory() {
            return appUsedMemory;
        }

        public void setAppUsedMemory(int appUsedMemory) {
            this.appUsedMemory = appUsedMemory;
        }

        public int getActiveMemory() {
            return activeMemory;
        }

        public void setActiveMemory(int activeMemory) {
            this.activeMemory = activeMemory;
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

        public int getTotalMemorySize() {
            return totalMemorySize;
        }

        public void setTotalMemorySize(int totalMemorySize) {
            this.totalMemorySize = totalMemorySize;
        }

        public int getAvailableMemory() {
            return availableMemory;
        }

        public void setAvailableMemory(int availableMemory) {
            this.availableMemory = availableMemory;
        }
    }
}
