/*
 * Carries three Strings, title, target and content, stored in that constructor order with no
 * checks.
 */
package com.netease.avg.a13.event;

public class NovelPramSyncEvent {

    public String title;
    public String target;
    public String content;

    public NovelPramSyncEvent(String title, String target, String content) {
        this.title = title;
        this.target = target;
        this.content = content;
    }
}
