/*
 * Holds the parameters of one ad display on top of PageShowParam. Gson writes these nine fields
 * under their keys together with any fields the superclass declares. Values are stored exactly as
 * set, with no checks.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class NovelAdShowParam extends PageShowParam {
    /**
     * String fields left unset stay null, and Gson's default settings leave null fields out of the
     * JSON.
     */
    @SerializedName("adsourceId")
    private String adsourceId;
    /**
     * ecpm is a String, not a number, so it is sent as a JSON string and any arithmetic on it
     * needs a parse first.
     */
    @SerializedName("ecpm")
    private String ecpm;
    /**
     * networkFirmId, platform, srcId and srcType are ints that default to 0, so an unset value is
     * still sent as 0 rather than left out.
     */
    @SerializedName("networkFirmId")
    private int networkFirmId;
    @SerializedName("placementId")
    private String placementId;
    @SerializedName("platform")
    private int platform;
    @SerializedName("scenarioId")
    private String scenarioId;
    @SerializedName("srcId")
    private int srcId;
    @SerializedName("srcType")
    private int srcType;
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
