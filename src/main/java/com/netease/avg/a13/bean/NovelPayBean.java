/*
 * Payment request body naming a novel, a chapter and a goods type as ints, plus targetId and extra
 * as Strings, each sent under its annotated JSON key.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class NovelPayBean {
    @SerializedName("chapterId")
    private int chapterId;
    /**
     * Plain String, so any structured payload has to be turned into text before setExtra.
     */
    @SerializedName("extra")
    private String extra;
    @SerializedName("goodsType")
    private int goodsType;
    @SerializedName("novelId")
    private int novelId;
    /**
     * Held as a String even though novelId and chapterId are ints, so it is not limited to numeric
     * ids.
     */
    @SerializedName("targetId")
    private String targetId;

    public int getChapterId() {
        return chapterId;
    }

    public String getExtra() {
        return extra;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public int getNovelId() {
        return novelId;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public void setNovelId(int novelId) {
        this.novelId = novelId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }
}
