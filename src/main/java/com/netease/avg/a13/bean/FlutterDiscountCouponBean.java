/*
 * Holds an id and a name, set only by the constructor, with no accessors.
 */
package com.netease.avg.a13.bean;

public class FlutterDiscountCouponBean {
    private int id;
    private String name;

    public FlutterDiscountCouponBean(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
