/*
 * Describes one play-log record sent as JSON: scene, procedure and session identity, the current
 * line, engine details and a profile mode, plus a nested ClientInfoBean for device and app state.
 * PlayParam is a separate, smaller record that reuses six of the same keys, and no code here
 * converts between the two. Every field is reached through a plain getter and setter with no
 * validation, so callers may fill the fields in any order before serializing.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

/**
 * With a default Gson instance, String and ClientInfoBean fields left unset are omitted from the
 * output while unset int fields are written as 0, so a receiver cannot tell an unset sceneId from
 * a real 0.
 */
public class GamePlayLogParam {

   @SerializedName("sceneId")
   private int sceneId;
   @SerializedName("sceneName")
   private String sceneName;
   /**
    * Unlike sceneId, the procedure id is kept as a String, so it is sent as a JSON string and any
    * numeric value must be converted before calling setProcedureId.
    */
   @SerializedName("procedureId")
   private String procedureId;
   @SerializedName("procedureName")
   private String procedureName;
   @SerializedName("sessionId")
   private String sessionId;
   @SerializedName("currentLine")
   private int currentLine;
   /**
    * engineType is an int code and engineInfo is free text; both are sent side by side, and
    * nothing here checks that they agree.
    */
   @SerializedName("engineType")
   private int engineType;
   @SerializedName("engineInfo")
   private String engineInfo;
   @SerializedName("profileMode")
   private int profileMode;
   /**
    * Serialized as a nested JSON object under clientInfo rather than flattened into this record;
    * with default Gson settings the key appears only when setClientInfo has been given a non-null
    * bean.
    */
   @SerializedName("clientInfo")
   private ClientInfoBean clientInfo;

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

   public String getProcedureId() {
      return procedureId;
   }

   public void setProcedureId(String procedureId) {
      this.procedureId = procedureId;
   }

   public String getProcedureName() {
      return procedureName;
   }

   public void setProcedureName(String procedureName) {
      this.procedureName = procedureName;
   }

   public String getSessionId() {
      return sessionId;
   }

   public void setSessionId(String sessionId) {
      this.sessionId = sessionId;
   }

   public int getCurrentLine() {
      return currentLine;
   }

   public void setCurrentLine(int currentLine) {
      this.currentLine = currentLine;
   }

   public ClientInfoBean getClientInfo() {
      return clientInfo;
   }

   public void setClientInfo(ClientInfoBean clientInfo) {
      this.clientInfo = clientInfo;
   }

   public int getEngineType() {
      return engineType;
   }

   public void setEngineType(int engineType) {
      this.engineType = engineType;
   }

   public String getEngineInfo() {
      return engineInfo;
   }

   public void setEngineInfo(String engineInfo) {
      this.engineInfo = engineInfo;
   }

   public int getProfileMode() {
      return profileMode;
   }

   public void setProfileMode(int profileMode) {
      this.profileMode = profileMode;
   }

   /**
    * Carries sceneId, sceneName, sessionId, currentLine, engineInfo and profileMode under the same
    * JSON keys as the outer class, but has no procedure fields, engineType or clientInfo; because
    * it is a static nested class, it is built on its own without an enclosing GamePlayLogParam.
    */
   public static class PlayParam {
      @SerializedName("sceneId")
      private int sceneId;
      @SerializedName("sceneName")
      private String sceneName;
      @SerializedName("sessionId")
      private String sessionId;
      @SerializedName("currentLine")
      private int currentLine;
      @SerializedName("engineInfo")
      private String engineInfo;
      @SerializedName("profileMode")
      private int profileMode;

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

      public String getSessionId() {
         return sessionId;
      }

      public void setSessionId(String sessionId) {
         this.sessionId = sessionId;
      }
   }

   /**
    * Device and app snapshot embedded in GamePlayLogParam; the four memory values and the screen
    * size are plain ints with no unit or range fixed by this class, so the producer and the
    * receiver must agree on them.
    */
   public static class ClientInfoBean {

      @SerializedName("deviceId")
      private String deviceId;
      @SerializedName("osName")
      private String osName;
      @SerializedName("osVersion")
      private String osVersion;
      @SerializedName("appVersion")
      private String appVersion;
      @SerializedName("appChannel")
      private String appChannel;
      @SerializedName("activeMemory")
      private int activeMemory;
      @SerializedName("totalMemorySize")
      private int totalMemorySize;
      @SerializedName("appUsedMemory")
      private int appUsedMemory;
      @SerializedName("availableMemory")
      private int availableMemory;
      @SerializedName("deviceWidth")
      private int deviceWidth;
      @SerializedName("deviceHeight")
      private int deviceHeight;

      public int getActiveMemory() {
         return activeMemory;
      }

      public String getAppChannel() {
         return appChannel;
      }

      public int getAppUsedMemory() {
         return appUsedMemory;
      }

      public String getAppVersion() {
         return appVersion;
      }

      public int getAvailableMemory() {
         return availableMemory;
      }

      public int getDeviceHeight() {
         return deviceHeight;
      }

      public String getDeviceId() {
         return deviceId;
      }

      public int getDeviceWidth() {
         return deviceWidth;
      }

      public String getOsName() {
         return osName;
      }

      public String getOsVersion() {
         return osVersion;
      }

      public int getTotalMemorySize() {
         return totalMemorySize;
      }

      public void setActiveMemory(int activeMemory) {
         this.activeMemory = activeMemory;
      }

      public void setAppChannel(String appChannel) {
         this.appChannel = appChannel;
      }

      public void setAppUsedMemory(int appUsedMemory) {
         this.appUsedMemory = appUsedMemory;
      }

      public void setAppVersion(String appVersion) {
         this.appVersion = appVersion;
      }

      public void setAvailableMemory(int availableMemory) {
         this.availableMemory = availableMemory;
      }

      public void setDeviceHeight(int deviceHeight) {
         this.deviceHeight = deviceHeight;
      }

      public void setDeviceId(String deviceId) {
         this.deviceId = deviceId;
      }

      public void setDeviceWidth(int deviceWidth) {
         this.deviceWidth = deviceWidth;
      }

      public void setOsName(String osName) {
         this.osName = osName;
      }

      public void setOsVersion(String osVersion) {
         this.osVersion = osVersion;
      }

      public void setTotalMemorySize(int totalMemorySize) {
         this.totalMemorySize = totalMemorySize;
      }
   }
}
