package com.netease.avg.a13.event;

public class JumpGameDecorateEvent {

    /**
     * Stateless; differs from JumpGameDecorateEvent1 and 2 only by class.
     */
    public JumpGameDecorateEvent() {
    }
}
