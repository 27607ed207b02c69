/*
 * Request holding a single int wear, which stays 0 until set.
 */
package com.netease.avg.a13.bean;

public class PageBgWearReq {
    private int wear;

    public int getWear() {
        return wear;
    }

    public void setWear(int wear) {
        this.wear = wear;
    }
}
