package com.netease.avg.a13.event;

public class JumpGameDecorateEvent2 {

    /**
     * Identical to the other two decorate events except for its type.
     */
    public JumpGameDecorateEvent2() {
    }
}
