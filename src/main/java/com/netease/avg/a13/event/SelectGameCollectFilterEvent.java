/*
 * Carries one int type, set by the constructor.
 */
package com.netease.avg.a13.event;

public class SelectGameCollectFilterEvent {

    public int type;

    public SelectGameCollectFilterEvent(int type) {
        this.type = type;
    }
}
