/*
 * Gson-mapped play-log payload: session and procedure identity, the current scene and line, an
 * engine info string, a profileMode int, and a nested ClientInfoBean with device, app and memory
 * figures. PlayParam is a smaller sibling with only sceneId, sceneName, currentLine, engineInfo,
 * sessionId and profileMode under the same JSON keys, so its JSON is a subset of the outer
 * class's. Neither class extends BaseBean, and all members are plain field accessors with no
 * checks. Fields are declared between methods, but Gson maps by field and @SerializedName key, so
 * their place in the file does not affect mapping.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Every field keeps its Java default, null or 0, until set; a Gson with default settings leaves
 * null fields out when serializing.
 */
public class GamePlayLogParam {

    @SerializedName("sessionId")
    private String sessionId;
    @SerializedName("procedureId")
    private String procedureId;

    public String getProcedureId() {
        return procedureId;
    }

    public void setProcedureId(String procedureId) {
        this.procedureId = procedureId;
    }

    @SerializedName("procedureName")
    private String procedureName;
    @SerializedName("sceneId")
    private int sceneId;
    @SerializedName("sceneName")
    private String sceneName;
    @SerializedName("currentLine")
    private int currentLine;
    /**
     * A free-form String; nothing here parses or checks it.
     */
    @SerializedName("engineInfo")
    private String engineInfo;
    /**
     * Raw int; no constants for its values are defined here.
     */
    @SerializedName("profileMode")
    private int profileMode;
    /**
     * Nested object that stays null, and is left out of JSON written by a default Gson, until
     * setClientInfo is called.
     */
    @SerializedName("clientInfo")
    private ClientInfoBean clientInfo;

    public int getProfileMode() {
        return profileMode;
    }

    public void setProfileMode(int profileMode) {
        this.profileMode = profileMode;
    }

    /**
     * Device and app description; deviceHeight and deviceWidth are ints with no unit stated in
     * this class.
     */
    public static class ClientInfoBean {
        @SerializedName("osVersion")
        private String osVersion;
        @SerializedName("osName")
        private String osName;
        @SerializedName("deviceId")
        private String deviceId;
        @SerializedName("deviceHeight")
        private int deviceHeight;
        @SerializedName("deviceWidth")
        private int deviceWidth;
        @SerializedName("appVersion")
        private String appVersion;
        @SerializedName("appChannel")
        private String appChannel;

        /**
         * The four memory figures are ints with no unit given here; the class neither converts nor
         * relates them, and values beyond int range cannot be stored.
         */
        @SerializedName("activeMemory")
        private int activeMemory;
        @SerializedName("availableMemory")
        private int availableMemory;
        @SerializedName("totalMemorySize")
        private int totalMemorySize;
        @SerializedName("appUsedMemory")
        private int appUsedMemory;

        public int getActiveMemory() {
            return activeMemory;
        }

        public void setActiveMemory(int activeMemory) {
            this.activeMemory = activeMemory;
        }

        public int getAvailableMemory() {
            return availableMemory;
        }

        public void setAvailableMemory(int availableMemory) {
            this.availableMemory = availableMemory;
        }

        public int getTotalMemorySize() {
            return totalMemorySize;
        }

        public void setTotalMemorySize(int totalMemorySize) {
            this.totalMemorySize = totalMemorySize;
        }

        public int getAppUsedMemory() {
            return appUsedMemory;
        }

        public void setAppUsedMemory(int appUsedMemory) {
            this.appUsedMemory = appUsedMemory;
        }

        public String getOsVersion() {
            return osVersion;
        }

        public void setOsVersion(String osVersion) {
            this.osVersion = osVersion;
        }

        public String getOsName() {
            return osName;
        }

        public void setOsName(String osName) {
            this.osName = osName;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public int getDeviceHeight() {
            return deviceHeight;
        }

        public void setDeviceHeight(int deviceHeight) {
            this.deviceHeight = deviceHeight;
        }

        public int getDeviceWidth() {
            return deviceWidth;
        }

        public void setDeviceWidth(int deviceWidth) {
            this.deviceWidth = deviceWidth;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public String getAppChannel() {
            return appChannel;
        }

        public void setAppChannel(String appChannel) {
            this.appChannel = appChannel;
        }
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getProcedureName() {
        return procedureName;
    }

    public void setProcedureName(String procedureName) {
        this.procedureName = procedureName;
    }

    public int getSceneId() {
        return sceneId;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public int getCurrentLine() {
        return currentLine;
    }

    public void setCurrentLine(int currentLine) {
        this.currentLine = currentLine;
    }

    public String getEngineInfo() {
        return engineInfo;
    }

    public void setEngineInfo(String engineInfo) {
        this.engineInfo = engineInfo;
    }

    public ClientInfoBean getClientInfo() {
        return clientInfo;
    }

    /**
     * Stores the reference; changes made later to the same ClientInfoBean show up in this object.
     */
    public void setClientInfo(ClientInfoBean clientInfo) {
        this.clientInfo = clientInfo;
    }

    /**
     * Holds no procedureId, procedureName or clientInfo. Nothing in this file copies values
     * between it and the outer class, so each is filled on its own.
     */
    public static class PlayParam {

        @SerializedName("sceneId")
        private int sceneId;
        @SerializedName("sceneName")
        private String sceneName;
        @SerializedName("currentLine")
        private int currentLine;
        @SerializedName("engineInfo")
        private String engineInfo;

        @SerializedName("sessionId")
        private String sessionId;
        @SerializedName("profileMode")
        private int profileMode;

        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public int getProfileMode() {
            return profileMode;
        }

        public void setProfileMode(int profileMode) {
            this.profileMode = profileMode;
        }

        public int getSceneId() {
            return sceneId;
        }

        public void setSceneId(int sceneId) {
            this.sceneId = sceneId;
        }

        public String getSceneName() {
            return sceneName;
        }

        public void setSceneName(String sceneName) {
            this.sceneName = sceneName;
        }

        public int getCurrentLine() {
            return currentLine;
        }

        public void setCurrentLine(int currentLine) {
            this.currentLine = currentLine;
        }

        public String getEngineInfo() {
            return engineInfo;
        }

        public void setEngineInfo(String engineInfo) {
            this.engineInfo = engineInfo;
        }
    }

}
