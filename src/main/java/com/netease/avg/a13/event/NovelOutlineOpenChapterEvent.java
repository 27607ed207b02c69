/*
 * Carries a novel id and a chapter id; the constructor takes them in that order.
 */
package com.netease.avg.a13.event;

public class NovelOutlineOpenChapterEvent {

    public int novelId;
    public int chapterId;

    public NovelOutlineOpenChapterEvent(int novelId, int chapterId) {
        this.novelId = novelId;
        this.chapterId = chapterId;
    }
}
