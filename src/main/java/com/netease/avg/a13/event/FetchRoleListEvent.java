/*
 * A data-free signal: the no-argument constructor sets nothing at all.
 */
package com.netease.avg.a13.event;

public class FetchRoleListEvent {
    public FetchRoleListEvent() {
    }
}
