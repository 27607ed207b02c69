/*
 * Carries a url String and an int type, both set by the constructor.
 */
package com.netease.avg.a13.event;

public class GoCommunityEvent {

    public String url;
    public int type;

    public GoCommunityEvent(String url, int type) {
        this.url = url;
        this.type = type;
    }
}
