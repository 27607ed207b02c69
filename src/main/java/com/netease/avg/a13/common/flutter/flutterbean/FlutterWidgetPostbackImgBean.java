/*
 * Gson model of two strings, an image url and a select-pic flag, under the keys "imageUrl" and
 * "selectPicFlag".
 */
package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;

public class FlutterWidgetPostbackImgBean {

    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("selectPicFlag")
    private String selectPicFlag;

    /**
     * Gson can use this no-argument constructor while reading JSON; the two-argument one sets both
     * fields at once, and both stay null when read from JSON without those keys.
     */
    public FlutterWidgetPostbackImgBean() {
    }

    public FlutterWidgetPostbackImgBean(String imageUrl, String selectPicFlag) {
        this.imageUrl = imageUrl;
        this.selectPicFlag = selectPicFlag;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSelectPicFlag() {
        return selectPicFlag;
    }

    public void setSelectPicFlag(String selectPicFlag) {
        this.selectPicFlag = selectPicFlag;
    }
}
