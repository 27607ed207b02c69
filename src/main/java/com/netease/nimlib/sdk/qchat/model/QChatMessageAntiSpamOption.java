/*
 * Mutable, Serializable holder of per-message content-check settings: two on/off flags kept as
 * boxed Booleans and five strings for custom content, a business id and the yidun callback,
 * anti-cheating and extension values. Every field starts null and changes only through its own
 * setter. Nothing here checks one field against another, so any combination, including all null,
 * can be built.
 */
package com.netease.nimlib.sdk.qchat.model;

import java.io.Serializable;

public class QChatMessageAntiSpamOption implements Serializable {

    /**
     * Boxed so that an unset flag (null) stays distinct from false. Its getter returns the field
     * as is, so unboxing it into a boolean throws NullPointerException when it was never set.
     */
    private Boolean isCustomAntiSpamEnable;

    private String customAntiSpamContent;

    private String antiSpamBusinessId;

    /**
     * Also a boxed Boolean that stays null until setAntiSpamUsingYidun is called.
     */
    private Boolean isAntiSpamUsingYidun;

    private String yidunCallback;

    /**
     * 易盾反作弊参数
     */
    private String yidunAntiCheating;

    private String yidunAntiSpamExt;

    public String getAntiSpamBusinessId() {
        return antiSpamBusinessId;
    }

    /**
     * The getter and setter drop the field's "is" prefix, so the property reads as
     * antiSpamUsingYidun; getCustomAntiSpamEnable does the same.
     */
    public Boolean getAntiSpamUsingYidun() {
        return isAntiSpamUsingYidun;
    }

    public String getCustomAntiSpamContent() {
        return customAntiSpamContent;
    }

    public Boolean getCustomAntiSpamEnable() {
        return isCustomAntiSpamEnable;
    }

    public String getYidunAntiCheating() {
        return yidunAntiCheating;
    }

    public String getYidunAntiSpamExt() {
        return yidunAntiSpamExt;
    }

    public String getYidunCallback() {
        return yidunCallback;
    }

    public void setAntiSpamBusinessId(String antiSpamBusinessId) {
        this.antiSpamBusinessId = antiSpamBusinessId;
    }

    public void setAntiSpamUsingYidun(Boolean antiSpamUsingYidun) {
        isAntiSpamUsingYidun = antiSpamUsingYidun;
    }

    public void setCustomAntiSpamContent(String customAntiSpamContent) {
        this.customAntiSpamContent = customAntiSpamContent;
    }

    public void setCustomAntiSpamEnable(Boolean customAntiSpamEnable) {
        isCustomAntiSpamEnable = customAntiSpamEnable;
    }

    public void setYidunAntiCheating(String yidunAntiCheating) {
        this.yidunAntiCheating = yidunAntiCheating;
    }

    public void setYidunAntiSpamExt(String yidunAntiSpamExt) {
        this.yidunAntiSpamExt = yidunAntiSpamExt;
    }

    public void setYidunCallback(String yidunCallback) {
        this.yidunCallback = yidunCallback;
    }

    /**
     * String fields are printed inside single quotes and the flags bare, so an unset string shows
     * as 'null' and an unset flag as null.
     */
    @Override
    public java.lang.String toString() {
        return "QChatMessageAntiSpamOption{" +
                "isCustomAntiSpamEnable=" + isCustomAntiSpamEnable +
                ", customAntiSpamContent='" + customAntiSpamContent + '\'' +
                ", antiSpamBusinessId='" + antiSpamBusinessId + '\'' +
                ", isAntiSpamUsingYidun=" + isAntiSpamUsingYidun +
                ", yidunCallback='" + yidunCallback + '\'' +
                ", yidunAntiCheating='" + yidunAntiCheating + '\'' +
                ", yidunAntiSpamExt='" + yidunAntiSpamExt + '\'' +
                '}';
    }
}
