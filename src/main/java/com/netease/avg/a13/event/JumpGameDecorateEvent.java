package com.netease.avg.a13.event;

public class JumpGameDecorateEvent {

    /**
     * Stateless; differs from JumpBoxDecorateEvent and JumpDecorateDetailEvent only by class.
     */
    public JumpGameDecorateEvent() {
    }
}
