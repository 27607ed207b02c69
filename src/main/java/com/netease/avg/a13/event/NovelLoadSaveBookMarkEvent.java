/*
 * Carries an id, a chapter id and a content String, all three set together by one constructor.
 */
package com.netease.avg.a13.event;

public class NovelLoadSaveBookMarkEvent {

    public int id;
    public int chapterId;
    public String content;

    public NovelLoadSaveBookMarkEvent(int id, int chapterId, String content) {
        this.id = id;
        this.chapterId = chapterId;
        this.content = content;
    }
}
