/*
 * Carries three Strings, optId, id and hrefType, plus a hasAnotherOl flag.
 */
package com.netease.avg.a13.event;

public class NovelReadJumpChapterEvent {

    public String optId;
    public String id;
    public String hrefType;
    public boolean hasAnotherOl;

    /**
     * The three String parameters share one type, so passing them in the wrong order still
     * compiles.
     */
    public NovelReadJumpChapterEvent(String optId, String id, String hrefType, boolean hasAnotherOl) {
        this.optId = optId;
        this.id = id;
        this.hrefType = hrefType;
        this.hasAnotherOl = hasAnotherOl;
    }
}
