/*
 * Playback milestone hooks at start, each quarter and end; each does nothing by default.
 */
package com.netease.yq.common.adsdk.view.video;

public interface IVideoTracker {
    default void onPlayStart() {}
    default void onPlay1Div4() {}
    default void onPlay2Div4() {}
    default void onPlay3Div4() {}
    default void onPlayEnd() {}
}
