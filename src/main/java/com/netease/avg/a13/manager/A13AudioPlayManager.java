/*
 * Keeps one static AudioPlayer behind a lazily created singleton facade. init must run before
 * playUrl or restart, which use the player without a null check, while getInstance and pause skip
 * it when absent.
 */
package com.netease.avg.a13.manager;

import android.app.Activity;
import android.os.Handler;

import com.netease.avg.a13.recording.waveview.AudioPlayer;

public class A13AudioPlayManager {
    public static AudioPlayer sAudioPlayer;

    /**
     * Each call rebinds the shared player to the given handler, so only the latest caller receives
     * its messages.
     */
    public static final A13AudioPlayManager getInstance(Handler handler) {
        if (sAudioPlayer != null) {
            sAudioPlayer.setHandler(handler);
        }
        return LazyHolder.INSTANCE;
    }

    public static class LazyHolder {
        private static final A13AudioPlayManager INSTANCE = new A13AudioPlayManager();

        private LazyHolder() {
        }
    }

    private A13AudioPlayManager() {
    }

    public static void init(Activity context) {
        sAudioPlayer = new AudioPlayer(context);
    }

    public void playUrl(final Activity context, String url) {
        sAudioPlayer.playUrl(context, url);
    }

    public void restart() {
        sAudioPlayer.play();
    }

    public void pause() {
        if (sAudioPlayer != null) {
            sAudioPlayer.pause();
        }
    }

}
