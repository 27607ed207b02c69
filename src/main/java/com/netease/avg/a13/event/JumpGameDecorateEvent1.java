package com.netease.avg.a13.event;

public class JumpGameDecorateEvent1 {

    /**
     * Same empty shape as JumpGameDecorateEvent; the class alone tells them apart.
     */
    public JumpGameDecorateEvent1() {
    }
}
