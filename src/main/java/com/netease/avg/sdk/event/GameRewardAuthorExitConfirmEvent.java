/*
 * Field-less event; receivers act on its class alone, since it carries no payload.
 */
package com.netease.avg.sdk.event;

public class GameRewardAuthorExitConfirmEvent {

    public GameRewardAuthorExitConfirmEvent() {
    }
}
