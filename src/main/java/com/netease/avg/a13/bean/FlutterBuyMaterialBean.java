/*
 * Holds one id, set only by the constructor; it has no accessors.
 */
package com.netease.avg.a13.bean;

public class FlutterBuyMaterialBean {
    private int id;

    public FlutterBuyMaterialBean(int id) {
        this.id = id;
    }
}
