/*
 * Carries a play flag, an audio URL and an int id; the constructor takes the URL second and the id
 * last.
 */
package com.netease.avg.a13.event;

public class GameMeterialPlayAudioEvent {

    public boolean play;
    public int id;
    public String audioUrl;

    public GameMeterialPlayAudioEvent(boolean play, String audioUrl, int id) {
        this.play = play;
        this.audioUrl = audioUrl;
        this.id = id;
    }

}
