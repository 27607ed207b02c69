/*
 * Holds one img string, set only by the constructor, with no accessors.
 */
package com.netease.avg.a13.bean;

public class FlutterUpdateImgBean {
    private String img;

    public FlutterUpdateImgBean(String img) {
        this.img = img;
    }
}
