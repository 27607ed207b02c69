/*
 * Gson model of a type flag string plus a width and a height, taken from "typeFlag", "width" and
 * "height".
 */
package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;

public class FlutterWidgetSelectPicBean {

    @SerializedName("typeFlag")
    private String typeFlag;
    /**
     * Width and height are floats, so fractional sizes in the JSON are kept; missing keys give
     * 0.0.
     */
    @SerializedName("width")
    private float width;
    @SerializedName("height")
    private float height;

    public String getTypeFlag() {
        return typeFlag;
    }

    public void setTypeFlag(String typeFlag) {
        this.typeFlag = typeFlag;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }
}
