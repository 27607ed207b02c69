/*
 * Keeps two static JCVideoPlayer slots, one fullscreen and one list, and treats the fullscreen one
 * as current whenever it is set; LivePlayer sends every playback event to that current player. The
 * bulk methods call the same method on each non-null slot, fullscreen first.
 */
package app.player;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

public class VideoPlayerManager {

    public static JCVideoPlayer listPlayer;
    public static JCVideoPlayer fullscreenPlayer;

    public static void setAllEnabled(boolean enabled) {
        if (fullscreenPlayer != null) {
            fullscreenPlayer.f(enabled);
        }
        if (listPlayer != null) {
            listPlayer.f(enabled);
        }
    }

    public static void setAllFlags(boolean clearFlags, boolean setFlags) {
        if (fullscreenPlayer != null) {
            fullscreenPlayer.g(clearFlags, setFlags);
        }
        if (listPlayer != null) {
            listPlayer.g(clearFlags, setFlags);
        }
    }

    /**
     * Each set slot has z() called and is then cleared, so getCurrentPlayer returns null
     * afterwards.
     */
    public static void releaseAll() {
        if (fullscreenPlayer != null) {
            fullscreenPlayer.z();
            fullscreenPlayer = null;
        }
        if (listPlayer != null) {
            listPlayer.z();
            listPlayer = null;
        }
    }

    /**
     * Falls back to the list player only when no fullscreen player is set, and returns null when
     * neither is.
     */
    public static JCVideoPlayer getCurrentPlayer() {
        if (getFullscreenPlayer() != null) {
            return getFullscreenPlayer();
        } else {
            return getListPlayer();
        }
    }

    public static JCVideoPlayer getListPlayer() {
        return listPlayer;
    }

    public static JCVideoPlayer getFullscreenPlayer() {
        return fullscreenPlayer;
    }

    public static void setListPlayer(JCVideoPlayer listPlayer) {
        VideoPlayerManager.listPlayer = listPlayer;
    }

    public static void setFullscreenPlayer(JCVideoPlayer fullscreenPlayer) {
        VideoPlayerManager.fullscreenPlayer = fullscreenPlayer;
    }
}
