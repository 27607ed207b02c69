package com.netease.ntunisdk.player;

public class VideoPlayer {
    public void setMute(boolean arg0) { }
}
