/*
 * Carries a play flag, an audio URL and an int id; the constructor takes them in play, URL, id
 * order.
 */
package com.netease.avg.a13.event;

public class GameMeterialManagePlayAudioEvent {
    public boolean play;
    public int id;
    public String audioUrl;

    public GameMeterialManagePlayAudioEvent(boolean play, String audioUrl, int id) {
        this.play = play;
        this.audioUrl = audioUrl;
        this.id = id;
    }
}
