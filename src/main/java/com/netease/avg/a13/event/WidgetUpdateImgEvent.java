/*
 * Event carrying one string, img, set by its constructor; null passes through.
 */
package com.netease.avg.a13.event;

public class WidgetUpdateImgEvent {

    public String img;

    public WidgetUpdateImgEvent(String img) {
        this.img = img;
    }
}
