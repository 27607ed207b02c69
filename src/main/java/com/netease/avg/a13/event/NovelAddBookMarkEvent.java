/*
 * Carries a title, a description and a long creation time in public fields, each stored unchanged.
 */
package com.netease.avg.a13.event;

public class NovelAddBookMarkEvent {
    public String title;
    public String desc;
    public long createTime;

    public NovelAddBookMarkEvent(String title, String desc, long createTime) {
        this.title = title;
        this.desc = desc;
        this.createTime = createTime;
    }

}
