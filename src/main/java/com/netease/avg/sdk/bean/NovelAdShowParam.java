/*
 * Adds ad-display details, namely scenario, source, placement, platform, ad source, eCPM, network
 * firm and transaction ids, to the fields inherited from PageShowParam, all mapped to JSON keys by
 * @SerializedName.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson also serializes fields declared in PageShowParam, so a parent field that maps to one of
 * these keys would make Gson reject the class for declaring duplicate JSON field names.
 */
public class NovelAdShowParam extends PageShowParam{
   @SerializedName("scenarioId")
   private String scenarioId;
   @SerializedName("srcId")
   private int srcId;
   @SerializedName("srcType")
   private int srcType;
   @SerializedName("placementId")
   private String placementId;
   @SerializedName("platform")
   private int platform;
   @SerializedName("adsourceId")
   private String adsourceId;
   /**
    * The ecpm value is kept as a String, so it is passed on exactly as given, and any arithmetic
    * on it needs an explicit parse by the caller.
    */
   @SerializedName("ecpm")
   private String ecpm;
   @SerializedName("networkFirmId")
   private int networkFirmId;
   @SerializedName("transId")
   private String transId;



   public String getAdsourceId() {
      return adsourceId;
   }

   public String getEcpm() {
      return ecpm;
   }

   public int getNetworkFirmId() {
      return networkFirmId;
   }

   public String getPlacementId() {
      return placementId;
   }

   public int getPlatform() {
      return platform;
   }

   public String getScenarioId() {
      return scenarioId;
   }

   public int getSrcId() {
      return srcId;
   }

   public int getSrcType() {
      return srcType;
   }

   public String getTransId() {
      return transId;
   }

   public void setAdsourceId(String adsourceId) {
      this.adsourceId = adsourceId;
   }

   public void setEcpm(String ecpm) {
      this.ecpm = ecpm;
   }

   public void setNetworkFirmId(int networkFirmId) {
      this.networkFirmId = networkFirmId;
   }

   public void setPlacementId(String placementId) {
      this.placementId = placementId;
   }

   public void setPlatform(int platform) {
      this.platform = platform;
   }

   public void setScenarioId(String scenarioId) {
      this.scenarioId = scenarioId;
   }

   public void setSrcId(int srcId) {
      this.srcId = srcId;
   }

   public void setSrcType(int srcType) {
      this.srcType = srcType;
   }

   public void setTransId(String transId) {
      this.transId = transId;
   }
}
