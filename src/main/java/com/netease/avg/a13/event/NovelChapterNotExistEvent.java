/*
 * Carries a novel id and a chapter id, both int, set by the constructor.
 */
package com.netease.avg.a13.event;

public class NovelChapterNotExistEvent {

    public int novelId;
    public int chapterId;

    public NovelChapterNotExistEvent(int novelId, int chapterId) {
        this.novelId = novelId;
        this.chapterId = chapterId;
    }
}
