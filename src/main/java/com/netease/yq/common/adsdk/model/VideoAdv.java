/*
 * Holds one video ad's display data and, when present, the AdInfo it came from. valid() uses the
 * current time and showTime to decide whether the ad can be shown. addShow() and onClick() forward
 * events to the AdInfo and do nothing when it is null. The TYPE_ constants are the values meant
 * for type, which defaults to 0 and so matches none of them until it is set.
 */
package com.netease.yq.common.adsdk.model;

import androidx.annotation.Keep;

import com.netease.yq.common.adsdk.ad.AdInfo;

/**
 * description : 视频广告信息
 */
@Keep
public class VideoAdv {

    /**
     * 竖屏类型开发者按照实际情况进行上报即可
     */
    public static final int TYPE_ADAPT_SCREEN_WITH_LOGO = 2;
    /**
     * 横屏 横屏含logo都为 1
     */
    public static final int TYPE_FULL_SCREEN_WITH_LOGO = 1;
    /**
     * 横屏 不含logo
     */
    public static final int TYPE_FULL_SCREEN_NO_LOGO = 3;


    /**
     * Plain fields whose getters and setters do no checks; startTime and endTime stay 0 until set,
     * which makes valid() false at any real current time.
     */
    private long id;
    private int showTime;
    /**
     * 图片地址
     */
    private String image;
    private String url;
    private String desc;
    private long startTime;
    private long endTime;
    // 是否是广告 默认是 false
    private boolean ad;
    private AdInfo adInfo;
    private String videoUrl;
    private String source;
    /**
     * 广告的来源的显示名称
     */
    private String showDetail;

    private int type;//视频广告类型

    private boolean hasAudio;

    public void addShow(){
        if(adInfo != null){
            adInfo.addShow();
        }
    }

    /**
     * Both bounds are exclusive and are compared with System.currentTimeMillis(), so startTime and
     * endTime must be epoch milliseconds. With start 1000 and end 2000, now 1500 is valid but now
     * 2000 is not, and a showTime of 0 makes the ad invalid at any time.
     */
    public boolean valid() {
        long currentTime = System.currentTimeMillis();
        return getStartTime() < currentTime && getEndTime() > currentTime && getShowTime() > 0;
    }

    public void onClick() {
        if (adInfo != null) {
            // The false argument is passed to AdInfo.onClick unchanged; its effect is decided
            // there.
            adInfo.onClick(false);
        }
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }


    public String getDesc() {
        return desc;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getShowDetail() {
        return showDetail;
    }

    public int getShowTime() {
        return showTime;
    }

    public String getSource() {
        return source;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isAd() {
        return ad;
    }

    public boolean isHasAudio() {
        return hasAudio;
    }

    public void setAd(boolean ad) {
        this.ad = ad;
    }

    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setHasAudio(boolean hasAudio) {
        this.hasAudio = hasAudio;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setShowDetail(String showDetail) {
        this.showDetail = showDetail;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
