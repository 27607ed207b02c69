/*
 * Carries one NovelLoRelayout.LiNode reference, stored as given by the constructor.
 */
package com.netease.avg.a13.event;

import com.netease.avg.a13.novel.views.NovelLoRelayout;

public class NovelAddPramTargetEvent {

    public NovelLoRelayout.LiNode mNode;

    public NovelAddPramTargetEvent(NovelLoRelayout.LiNode node) {
        this.mNode = node;
    }
}
