/*
 * A View that carries a mute flag, set from PlayerConfig.muted at construction or later by
 * setMute. setVideoEventListener returns null.
 */
package com.netease.ntunisdk.player;

import com.netease.ntunisdk.player.PlayerEvents.VideoEventListener;

public class VideoPlayer extends android.view.View {
    public Object setVideoEventListener(VideoEventListener arg0) { return null; }
    /** What a player is built for: the request, whether it loops and is muted, and the video. */
    public static class PlayerConfig {
    /**
     * The only config field that is not final, so it can be changed after construction.
     */
    public int playerExtra;
    public final android.content.Context context;
    public final Object requestInfo;
    public final boolean loop;
    public final boolean muted;
    public final Object extra;
    public final Object videoInfo;
    public PlayerConfig(android.content.Context context, Object requestInfo, boolean loop, boolean muted, Object extra, Object videoInfo) {
        this.context = context;
        this.requestInfo = requestInfo;
        this.loop = loop;
        this.muted = muted;
        this.extra = extra;
        this.videoInfo = videoInfo;
    }
    /**
     * Returns false for every config.
     */
    public boolean isAccurateView() { return false; }
    }
    private boolean mute;
    public VideoPlayer(android.content.Context context) { super(context); }
    /**
     * The config's context becomes the view's context, and muted is the only other value taken
     * from it.
     */
    public VideoPlayer(PlayerConfig config) { super(config.context); this.mute = config.muted; }
    public void setMute(boolean mute) { this.mute = mute; }
}
