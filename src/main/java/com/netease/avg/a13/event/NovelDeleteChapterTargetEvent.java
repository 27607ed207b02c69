/*
 * Carries one target String, stored by the constructor as given.
 */
package com.netease.avg.a13.event;

public class NovelDeleteChapterTargetEvent {

    public String target;

    public NovelDeleteChapterTargetEvent(String target) {
        this.target = target;
    }
}
