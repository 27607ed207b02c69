/*
 * Wraps one public int isExit flag with a getter and setter.
 */
package com.netease.avg.sdk.bean;

public class LeftSlideBackBean {

    public int isExit;

    public int getIsExit() {
        return isExit;
    }

    public void setIsExit(int isExit) {
        this.isExit = isExit;
    }
}
