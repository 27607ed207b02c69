/*
 * Carries no data; receivers can only react to its type.
 */
package com.netease.avg.a13.event;

public class JumpDecorateDetailEvent {

    public JumpDecorateDetailEvent() {
    }
}
