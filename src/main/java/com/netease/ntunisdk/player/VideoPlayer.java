package com.netease.ntunisdk.player;

import com.netease.ntunisdk.player.PlayerEvents.VideoEventListener;

public class VideoPlayer extends android.view.View {
    public Object setVideoEventListener(VideoEventListener arg0) { return null; }
    public static class PlayerConfig {
    public int playerExtra;
    public Object isAccurateView() { return null; }
    }
    private boolean mute;
    public VideoPlayer(android.content.Context context) { super(context); }
    public void setMute(boolean arg0) { this.mute = arg0; }
}
