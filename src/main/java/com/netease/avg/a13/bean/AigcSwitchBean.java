/*
 * Holds a single int, aigcAbleOpen, which reads 0 until it is set or filled.
 */
package com.netease.avg.a13.bean;

public class AigcSwitchBean {

    private int aigcAbleOpen;

    public int getAigcAbleOpen() {
        return aigcAbleOpen;
    }

    public void setAigcAbleOpen(int aigcAbleOpen) {
        this.aigcAbleOpen = aigcAbleOpen;
    }
}
