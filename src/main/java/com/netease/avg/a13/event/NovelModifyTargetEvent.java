/*
 * Carries a String id and a String hrefType, both set by the constructor.
 */
package com.netease.avg.a13.event;

public class NovelModifyTargetEvent {

    public String id;
    public String hrefType;

    public NovelModifyTargetEvent(String id, String hrefType) {
        this.id = id;
        this.hrefType = hrefType;
    }
}
