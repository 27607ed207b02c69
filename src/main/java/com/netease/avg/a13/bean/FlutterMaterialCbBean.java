/*
 * Holds one payload string, set only by the constructor, with no accessors.
 */
package com.netease.avg.a13.bean;

public class FlutterMaterialCbBean {
    private String payload;

    public FlutterMaterialCbBean(String payload) {
        this.payload = payload;
    }
}
