/*
 * Carries one target String in a public field set by the constructor.
 */
package com.netease.avg.a13.event;

public class NovelDeletePramTargetEvent {

    public String target;

    public NovelDeletePramTargetEvent(String target) {
        this.target = target;
    }
}
