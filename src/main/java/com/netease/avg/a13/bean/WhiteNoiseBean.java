/*
 * Holds one white-noise entry's fixed description plus its mutable playback state. It is built
 * only through the constructor and carries no Gson annotations.
 */
package com.netease.avg.a13.bean;

public class WhiteNoiseBean {
    private int id;
    private String name;
    private String audioUrl;
    private boolean playing;
    private int volume;
    private int unlockLevel;
    private String iconPlay;
    private String iconPause;
    private String iconUnlock;

    /**
     * Only playing and volume change after construction, through their setters; every other field
     * is fixed. New instances start with playing false and volume 0.
     */
    public WhiteNoiseBean(int id, String name, String audioUrl, int unlockLevel, String iconPlay, String iconPause, String iconUnlock) {
        this.id = id;
        this.name = name;
        this.audioUrl = audioUrl;
        this.unlockLevel = unlockLevel;
        this.iconPlay = iconPlay;
        this.iconPause = iconPause;
        this.iconUnlock = iconUnlock;
        playing = false;
        volume = 0;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public int getVolume() {
        return volume;
    }

    /**
     * Stores the value as given with no range check, so negative or very large volumes are kept.
     */
    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getUnlockLevel() {
        return unlockLevel;
    }

    public String getIconPlay() {
        return iconPlay;
    }

    public String getIconPause() {
        return iconPause;
    }

    public String getIconUnlock() {
        return iconUnlock;
    }
}
