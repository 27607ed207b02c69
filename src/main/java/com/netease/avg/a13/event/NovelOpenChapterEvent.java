/*
 * Carries one chapter id, set by the constructor.
 */
package com.netease.avg.a13.event;

public class NovelOpenChapterEvent {

    public int chapterId;

    public NovelOpenChapterEvent(int chapterId) {
        this.chapterId = chapterId;
    }
}
