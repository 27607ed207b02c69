/*
 * Stand-in for the NetEase live player (NELivePlayer) SDK: com.netease.neliveplayer.sdk.NELivePlayer (outside code, not served by any registry).
 * Only the members the app calls; no native decoder behind it: create() hands back a player that never
 * prepares, so no listener fires.
 */
package com.netease.neliveplayer.sdk;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.netease.neliveplayer.AbstractMediaPlayer;
import com.netease.neliveplayer.sdk.model.NESDKConfig;

import java.util.List;

public abstract class NELivePlayer {

    public interface OnPreparedListener {
        void onPrepared(NELivePlayer player);
    }

    public interface OnCompletionListener {
        void onCompletion(NELivePlayer player);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(NELivePlayer player, int percent);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(NELivePlayer player);
    }

    public interface OnReleasedListener {
        void onReleased(NELivePlayer player);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(NELivePlayer player, int width, int height, int sarNum, int sarDen);
    }

    public interface OnErrorListener {
        boolean onError(NELivePlayer player, int what, int extra);
    }

    public interface OnInfoListener {
        boolean onInfo(NELivePlayer player, int what, int extra);
    }

    public interface OnSubtitleListener {
        void onSubtitle(boolean clean, int time, String content);
    }

    public interface OnHttpResponseInfoListener {
        void onHttpResponseInfo(int responseCode, String info);
    }

    public interface OnCurrentSyncContentListener {
        void onCurrentSyncContent(List<String> info);
    }

    public interface OnCurrentPositionListener {
        void onCurrentPosition(long position);
    }

    public interface OnSupportDecodeListener {
        void onSupportDecode(boolean support);
    }

    /** Loads the player's native libraries by name. */
    public interface LibraryLoader {
        void loadLibrary(String libName);
    }

    /**
     * Both arguments are ignored here, whereas the SDK sets itself up from the context and config
     * before players are created.
     */
    public static void init(Context context, NESDKConfig config) {
    }

    public static NELivePlayer create() {
        return new AbstractMediaPlayer() {
        };
    }

    /**
     * The loader is ignored here and no native library is loaded; in the SDK the loader is how the
     * player's native libraries get loaded.
     */
    public static NELivePlayer create(LibraryLoader loader) {
        return create();
    }

    public abstract void setOnPreparedListener(OnPreparedListener listener);

    public abstract void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

    public abstract void setOnCompletionListener(OnCompletionListener listener);

    public abstract void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    public abstract void setOnReleasedListener(OnReleasedListener listener);

    public abstract void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    public abstract void setOnErrorListener(OnErrorListener listener);

    public abstract void setOnInfoListener(OnInfoListener listener);

    public abstract void setOnSubtitleListener(OnSubtitleListener listener);

    public abstract void setOnHttpResponseInfoListener(OnHttpResponseInfoListener listener);

    public abstract void setOnCurrentSyncContentListener(OnCurrentSyncContentListener listener);

    public void setOnCurrentPositionListener(long interval, OnCurrentPositionListener listener) {
    }

    public void setDataSource(String path) {
    }

    public void setDisplay(SurfaceHolder holder) {
    }

    public void setSurface(Surface surface) {
    }

    public void setShouldAutoplay(boolean autoplay) {
    }

    public void setLooping(int count) {
    }

    public void setBufferStrategy(int strategy) {
    }

    public void setHardwareDecoder(boolean hardware) {
    }

    public void setPlaybackTimeout(long timeout) {
    }

    public void setBufferSize(int size) {
    }

    public void prepareAsync() {
    }

    public void start() {
    }

    public void pause() {
    }

    public void stop() {
    }

    public void reset() {
    }

    public void release() {
    }

    public void seekTo(long position) {
    }

    /**
     * This and the getters below return fixed values (false or 0) in this stub, whereas the SDK
     * reports the state of the stream being played.
     */
    public boolean isPlaying() {
        return false;
    }

    public long getDuration() {
        return 0;
    }

    public long getCurrentPosition() {
        return 0;
    }

    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    public void setVolume(float volume) {
    }

    public void setMute(boolean mute) {
    }
}
