/*
 * Keeps one slot per player event and forwards events to whatever listener fills it. Each setter
 * logs through PlayerLogger and overwrites the previous listener, so only one listener per event
 * type is held. Subclasses raise events through the notify methods, which read their slot once and
 * do nothing when it is empty; the two that return a boolean give false in that case.
 * resetListeners empties the slots in one step.
 */
package com.netease.neliveplayer;

import com.netease.neliveplayer.internal.core.common.log.PlayerLogger;
import com.netease.neliveplayer.sdk.NELivePlayer;

import java.util.List;

public abstract class AbstractMediaPlayer extends NELivePlayer {
    /**
     * The slots are public and start null. They are written by the setters and by resetListeners
     * and read by the notify methods.
     */
    public OnPreparedListener preparedListener;
    public OnCompletionListener completionListener;
    public OnBufferingUpdateListener bufferingUpdateListener;
    public OnSeekCompleteListener seekCompleteListener;
    public OnReleasedListener releasedListener;
    public OnVideoSizeChangedListener videoSizeChangedListener;
    public OnErrorListener errorListener;
    public OnInfoListener infoListener;
    public OnSubtitleListener subtitleListener;
    public OnHttpResponseInfoListener httpResponseInfoListener;
    public OnCurrentSyncContentListener currentSyncContentListener;

    /**
     * Passing null empties the slot, which turns the matching notify method into a no-op.
     */
    @Override
    public final void setOnPreparedListener(OnPreparedListener preparedListener) {
        PlayerLogger.i("NEAbstractMediaPlayer", "setOnPreparedListener:" + preparedListener);
        this.preparedListener = preparedListener;
    }

    @Override
    public final void setOnBufferingUpdateListener(OnBufferingUpdateListener bufferingUpdateListener) {
        PlayerLogger.i("NEAbstractMediaPlayer", "setOnBufferingUpdateListener:" + bufferingUpdateListener);
        this.bufferingUpdateListener = bufferingUpdateListener;
    }

    @Override
    public final void setOnCompletionListener(OnCompletionListener completionListener) {
        PlayerLogger.i("NEAbstractMediaPlayer", "setOnCompletionListener:" + completionListener);
        this.completionListener = completionListener;
    }

    @Override
    public final void setOnSeekCompleteListener(OnSeekCompleteListener seekCompleteListener) {
        PlayerLogger.i("NEAbstractMediaPlayer", "setOnSeekCompleteListener:" + seekCompleteListener);
        this.seekCompleteListener = seekCompleteListener;
    }

    @Override
    public final void setOnReleasedListener(OnReleasedListener onReleasedListener) {
        PlayerLogger.i("NEAbstractMediaPlayer", "setOnReleasedListener:" + onReleasedListener);
        this.releasedListener = onReleasedListener;
    }

    @Override
    public final void setOnVideoSizeChangedListener(OnVideoSizeChangedListener videoSizeChangedListener) {
        PlayerLogger.i("NEAbstractMediaPlayer", "setOnVideoSizeChangedListener:" + videoSizeChangedListener);
        this.videoSizeChangedListener = videoSizeChangedListener;
    }

    @Override
    public final void setOnErrorListener(OnErrorListener errorListener) {
        PlayerLogger.i("NEAbstractMediaPlayer", "setOnErrorListener:" + errorListener);
        this.errorListener = errorListener;
    }

    @Override
    public final void setOnInfoListener(OnInfoListener infoListener) {
        PlayerLogger.i("NEAbstractMediaPlayer", "setOnInfoListener:" + infoListener);
        this.infoListener = infoListener;
    }

    @Override
    public final void setOnSubtitleListener(OnSubtitleListener subtitleListener) {
        PlayerLogger.i("NEAbstractMediaPlayer", "setOnSubtitleListener:" + subtitleListener);
        this.subtitleListener = subtitleListener;
    }

    @Override
    public final void setOnHttpResponseInfoListener(OnHttpResponseInfoListener httpResponseInfoListener) {
        PlayerLogger.i("NEAbstractMediaPlayer", "setOnHttpResponseInfoListener:" + httpResponseInfoListener);
        this.httpResponseInfoListener = httpResponseInfoListener;
    }

    /**
     * Unlike the other setters, this one is not final, so a subclass may override it, and its log
     * line carries a different prefix.
     */
    @Override
    public void setOnCurrentSyncContentListener(OnCurrentSyncContentListener currentSyncContentListener) {
        PlayerLogger.i("NEAbstractMediaPlayer", "[user call]setOnCurrentSyncContentListener,listener:" + currentSyncContentListener);
        this.currentSyncContentListener = currentSyncContentListener;
    }

    /**
     * Reading the field into a local first means the null check and the call use the same
     * reference, even if a setter or resetListeners replaces the field in between. Every notify
     * method below follows the same pattern.
     */
    public final void notifyOnPrepared() {
        OnPreparedListener listener = preparedListener;
        if(listener!=null){
            listener.onPrepared(this);
        }
    }

    public final void notifyOnCompletion() {
        OnCompletionListener listener = completionListener;
        if(listener!=null){
            listener.onCompletion(this);
        }
    }

    /**
     * Logs the listener before dispatching, even when it is null.
     */
    public final void notifyOnReleased(){
        PlayerLogger.i("NEAbstractMediaPlayer", "notifyOnReleased, listener:" + releasedListener);
        OnReleasedListener listener = releasedListener;
        if (listener != null) {
            listener.onReleased(this);
        }
    }

    /**
     * The value goes to onBufferingUpdate unchanged, and no range is checked here.
     */
    public final void notifyOnBufferingUpdate(int i) {
        OnBufferingUpdateListener listener = bufferingUpdateListener;
        if(listener!=null){
            listener.onBufferingUpdate(this, i);
        }
    }

    public final void notifyOnSeekComplete() {
        OnSeekCompleteListener listener = seekCompleteListener;
        if(listener!=null){
            listener.onSeekComplete(this);
        }
    }

    /**
     * Returns what the listener returns, or false when there is none, so callers cannot tell a
     * missing listener from one that returned false.
     */
    public final boolean notifyOnInfo(int what, int extra) {
        OnInfoListener listener = infoListener;
        if(listener!=null){
            return listener.onInfo(this, what, extra);
        }
        return false;
    }

    /**
     * All four sizes are passed through in the same order and are not checked or combined here.
     */
    public final void notifyOnVideoSizeChanged(int width, int height, int arWidth, int arHeight) {
        OnVideoSizeChangedListener listener = videoSizeChangedListener;
        if (listener != null) {
            listener.onVideoSizeChanged(this, width, height, arWidth, arHeight);
        }
    }

    /**
     * Logs what and extra before dispatching, so every error is logged whether or not a listener
     * is set.
     */
    public final boolean notifyOnError(int what, int extra) {
        PlayerLogger.i("NEAbstractMediaPlayer", "notifyOnError,what:" + what + ",extra:" + extra);
        OnErrorListener listener = errorListener;
        if (listener != null) {
            return listener.onError(this, what, extra);
        }
        return false;
    }

    /**
     * This listener and the next two receive only the event data, with no reference to the player.
     */
    public final void notifyOnSubtitle(boolean clean, int time, String content) {
        OnSubtitleListener listener = subtitleListener;
        if (listener != null) {
            listener.onSubtitle(clean, time, content);
        }
    }

    public final void notifyOnHttpResponseInfo(int responseCode, String info) {
        OnHttpResponseInfoListener listener = httpResponseInfoListener;
        if (listener != null) {
            listener.onHttpResponseInfo(responseCode, info);
        }
    }

    public final void notifyOnCurrentSyncContent(List<String> info) {
        OnCurrentSyncContentListener listener = currentSyncContentListener;
        if (listener != null) {
            listener.onCurrentSyncContent(info);
        }
    }

    /**
     * releasedListener is not cleared here, so notifyOnReleased still reaches it after a reset.
     */
    public void resetListeners() {
        PlayerLogger.i("NEAbstractMediaPlayer", "resetListeners");
        preparedListener=null;
        bufferingUpdateListener=null;
        completionListener=null;
        seekCompleteListener=null;
        videoSizeChangedListener=null;
        errorListener=null;
        infoListener=null;
        subtitleListener = null;
        httpResponseInfoListener = null;
        currentSyncContentListener = null;
    }

}
