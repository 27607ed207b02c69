/*
 * Collects values that Gson writes out under the keys named in each SerializedName annotation. It
 * has no logic and, unlike the response beans, does not extend BaseBean. The int fields are always
 * present in the output, as 0 if never set, while the Integer fields can be left null.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class GameCreateReqBean {

    @SerializedName("adaptMode")
    private int adaptMode;
    /**
     * appUserUiId, doujinIpId and matchId are Integer rather than int, so null is a distinct
     * state; with Gson's default settings a null field is left out of the JSON instead of being
     * written as 0.
     */
    @SerializedName("appUserUiId")
    private Integer appUserUiId;
    @SerializedName("areaType")
    private int areaType;
    @SerializedName("coverPrior")
    private int coverPrior;
    @SerializedName("creativeType")
    private int creativeType;
    @SerializedName("doujinIpId")
    private Integer doujinIpId;
    /**
     * gameName and subtitle are not checked here; whatever value is set, including null, is passed
     * through as is.
     */
    @SerializedName("gameName")
    private String gameName;
    @SerializedName("langType")
    private int langType;
    @SerializedName("matchId")
    private Integer matchId;
    /**
     * mode, adaptMode and orientationMode are separate ints with no relation defined in this
     * class; each must be set explicitly or it is sent as 0.
     */
    @SerializedName("mode")
    private int mode;
    @SerializedName("orientationMode")
    private int orientationMode;
    @SerializedName("sourceType")
    private int sourceType;
    @SerializedName("subtitle")
    private String subtitle;

    public int getAdaptMode() {
        return adaptMode;
    }

    public Integer getAppUserUiId() {
        return appUserUiId;
    }

    public int getAreaType() {
        return areaType;
    }

    public int getCoverPrior() {
        return coverPrior;
    }

    public int getCreativeType() {
        return creativeType;
    }

    public Integer getDoujinIpId() {
        return doujinIpId;
    }

    public String getGameName() {
        return gameName;
    }

    public int getLangType() {
        return langType;
    }

    public Integer getMatchId() {
        return matchId;
    }

    public int getMode() {
        return mode;
    }

    public int getOrientationMode() {
        return orientationMode;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setAdaptMode(int adaptMode) {
        this.adaptMode = adaptMode;
    }

    public void setAppUserUiId(Integer appUserUiId) {
        this.appUserUiId = appUserUiId;
    }

    public void setAreaType(int areaType) {
        this.areaType = areaType;
    }

    public void setCoverPrior(int coverPrior) {
        this.coverPrior = coverPrior;
    }

    public void setCreativeType(int creativeType) {
        this.creativeType = creativeType;
    }

    public void setDoujinIpId(Integer doujinIpId) {
        this.doujinIpId = doujinIpId;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setLangType(int langType) {
        this.langType = langType;
    }

    public void setMatchId(Integer matchId) {
        this.matchId = matchId;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOrientationMode(int orientationMode) {
        this.orientationMode = orientationMode;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
