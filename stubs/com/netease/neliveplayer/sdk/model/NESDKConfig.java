/*
 * Stand-in for the NetEase live player (NELivePlayer) SDK: com.netease.neliveplayer.sdk.model.NESDKConfig (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.neliveplayer.sdk.model;

public class NESDKConfig {
}
