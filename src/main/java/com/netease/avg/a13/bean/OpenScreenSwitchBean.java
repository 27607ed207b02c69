/*
 * Two int switches with no @SerializedName annotations, so a reflection-based mapper such as Gson
 * would use the field names openWelfare and welcomeAdOpen as keys.
 */
package com.netease.avg.a13.bean;

public class OpenScreenSwitchBean {
    private int openWelfare;
    private int welcomeAdOpen;

    public int getOpenWelfare() {
        return openWelfare;
    }

    public int getWelcomeAdOpen() {
        return welcomeAdOpen;
    }

    public void setOpenWelfare(int openWelfare) {
        this.openWelfare = openWelfare;
    }

    public void setWelcomeAdOpen(int welcomeAdOpen) {
        this.welcomeAdOpen = welcomeAdOpen;
    }
}
