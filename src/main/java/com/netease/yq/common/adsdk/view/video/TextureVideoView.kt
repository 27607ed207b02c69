/*
 * Wraps one MediaPlayer in a TextureView so a video plays into the view's surface. The player is
 * created in init and released only by destroy. setVideoPath resets the player and prepares it
 * asynchronously, and the prepared callback sets the prepared flag and starts playback when
 * autoStart was called. Control methods do nothing until the player is prepared. After stop, start
 * and resume also do nothing until the next setVideoPath. Each control method that acts forwards
 * to playerStateCallback through the matching on-method.
 */
package com.netease.yq.common.adsdk.view.video

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.AudioManager
import android.media.MediaPlayer
import android.util.AttributeSet
import android.util.Log
import android.view.Surface
import android.view.TextureView
import com.netease.yq.common.adsdk.tools.log.AdLog

class TextureVideoView : TextureView {
    companion object {
        const val TAG = "TextureVideoView"
    }

    /**
     * Becomes null only in destroy, and every use is null-safe, so calls made after destroy do
     * nothing.
     */
    var mediaPlayer: MediaPlayer? = null
        private set

    /**
     * True from onPrepared until the next setVideoPath, and it gates pause, resume, start, stop,
     * seekTo and both getters.
     */
    private var prepared = false
    /**
     * Set by stop and cleared only by setVideoPath, so start and resume stay blocked until a new
     * source is prepared.
     */
    private var stopped = false
    val isPrepared get() = prepared

    var onCompletionListener: MediaPlayer.OnCompletionListener? = null
    private var onPreparedListener: MediaPlayer.OnPreparedListener? = null
    private var onInfoListener: MediaPlayer.OnInfoListener? = null
    private var onVideoSizeChangedListener: MediaPlayer.OnVideoSizeChangedListener? = null
    var onErrorListener: MediaPlayer.OnErrorListener? = null
    /**
     * The first texture delivered is kept here, put back when the view gets a new one, and
     * released in destroy.
     */
    private var mSurfaceTexture: SurfaceTexture? = null
    private var mSurface: Surface? = null

    /**
     * Nothing clears this once autoStart sets it, so every later prepare also starts playback.
     */
    private var autoStart = false

    var playerStateCallback: IPlayerStateCallback? = null

    interface IPlayerStateCallback {
        fun onStart()
        fun onStop()
        fun onPause()
        fun onResume()
        fun onDestroy()
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init()
    }

    /**
     * The player callbacks read the listener fields at the moment they fire, so listeners may be
     * assigned after construction.
     */
    private fun init() {
        mediaPlayer = MediaPlayer()
        mediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
        mediaPlayer?.setScreenOnWhilePlaying(true)
        mediaPlayer?.isLooping = false
        mediaPlayer?.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
            override fun onPrepared(mp: MediaPlayer?) {
                prepared = true
                onPreparedListener?.onPrepared(mp)
                AdLog.d(TAG, "onPrepared autoStart:${autoStart}")
                if (autoStart) {
                    start()
                }
            }
        })
        mediaPlayer?.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
            override fun onCompletion(mp: MediaPlayer?) {
                onCompletionListener?.onCompletion(mp)
            }
        })
        mediaPlayer?.setOnBufferingUpdateListener(object : MediaPlayer.OnBufferingUpdateListener {
            override fun onBufferingUpdate(mp: MediaPlayer?, percent: Int) {
            }
        })
        mediaPlayer?.setOnInfoListener(object : MediaPlayer.OnInfoListener {
            override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
                Log.d(TAG, "onInfo what:$what extra:$extra")
                // With no listener assigned, the info event counts as handled.
                return onInfoListener?.onInfo(mp, what, extra) ?: true
            }
        })
        mediaPlayer?.setOnVideoSizeChangedListener(object :
            MediaPlayer.OnVideoSizeChangedListener {
            override fun onVideoSizeChanged(mp: MediaPlayer?, width: Int, height: Int) {
                onVideoSizeChangedListener?.onVideoSizeChanged(mp, width, height)
            }
        })
        mediaPlayer?.setOnErrorListener(object : MediaPlayer.OnErrorListener {
            override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
                // Returning true when no listener is assigned marks the error as handled, so
                // MediaPlayer does not go on to call onCompletion.
                return onErrorListener?.onError(mp, what, extra) ?: true
            }
        })
        surfaceTextureListener = object : SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                val kept = mSurfaceTexture
                // If a new texture arrives while one is kept, for example after the view is
                // reattached, the kept texture is put back. The existing Surface and player output
                // then stay valid.
                if (kept != null && kept !== surface) {
                    this@TextureVideoView.setSurfaceTexture(kept)
                    return
                }
                mSurfaceTexture = surface
                // The Surface is created only once, so the player keeps drawing to the same
                // Surface for the life of the view.
                if (mediaPlayer != null && mSurface == null) {
                    mSurface = Surface(mSurfaceTexture)
                    mediaPlayer?.setSurface(mSurface)
                }
            }

            override fun onSurfaceTextureSizeChanged(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) {
                // Passes the view's new size, not the video's size, to the same listener that the
                // player's size callback uses.
                onVideoSizeChangedListener?.onVideoSizeChanged(
                    mediaPlayer,
                    width,
                    height
                )
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                // Returning false keeps TextureView from releasing the texture, so it can be
                // reattached later. destroy releases it.
                return false
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

            }
        }
    }

    /**
     * Volume 0 silences both channels and 1 restores full volume; with no player left, this does
     * nothing.
     */
    fun setInitMute(mute: Boolean) {
        if (mute) {
            mediaPlayer?.setVolume(0.0f, 0.0f)
        } else {
            mediaPlayer?.setVolume(1.0f, 1.0f)
        }
    }

    fun autoStart() { //onPrepared后开始播放
        autoStart = true
    }

    /**
     * Any exception from reset, setDataSource or prepareAsync, such as a bad or null path, is
     * logged. It is then reported to onErrorListener as MEDIA_ERROR_UNKNOWN with extra 0.
     */
    fun setVideoPath(videoPath: String?) {
        try {
            AdLog.d(TAG, "setVideoPath prepared:${prepared} url:$videoPath")
            // The player must go back to Idle through reset, since setDataSource
            // is only allowed in that state.
            if (prepared){
                mediaPlayer?.stop()
            }
            prepared = false
            stopped = false
            mediaPlayer?.reset()
            mediaPlayer?.setDataSource(videoPath)
            mediaPlayer?.prepareAsync()
        } catch (e: Exception) {
            Log.e(TAG, "setVideoPath failed", e)
            onErrorListener?.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
        }
    }

    fun setOnVideoSizeChangedListener(listener: MediaPlayer.OnVideoSizeChangedListener) {
        this.onVideoSizeChangedListener = listener
    }

    fun isPlaying(): Boolean {
        return mediaPlayer?.isPlaying ?: false
    }

    /**
     * Player exceptions are ignored, and onPause fires whenever the player is prepared, even if it
     * was not playing.
     */
    fun pause() {
        if (prepared) {
            try {
                mediaPlayer?.pause()
            } catch (e: Exception) {
            }
            onPause()
        }
    }

    /**
     * Works like start and differs only in sending onResume instead of onStart to the callback.
     */
    fun resume() {
        if (prepared && !stopped) {
            try {
                mediaPlayer?.start()
            } catch (e: Exception) {
            }
            onResume()
        }
    }

    fun start() {
        if (prepared && !stopped) {
            try {
                mediaPlayer?.start()
            } catch (e: Exception) {
            }
            onStart()
        }
    }

    /**
     * stopped is set and onStop fires even if the player's stop throws.
     */
    fun stop() {
        if (prepared) {
            try {
                mediaPlayer?.stop()
            } catch (e: Exception) {
            }
            stopped = true
            onStop()
        }
    }

    /**
     * Releases the player, then the Surface, then the texture, ignoring errors. onDestroy fires on
     * every call, including repeat calls.
     */
    fun destroy() {
        AdLog.d(TAG, "destroy")
        try {
            mediaPlayer?.release()
            mediaPlayer = null
        } catch (e: Exception) {
        }

        try {
            mSurface?.release()
            mSurface = null
            mSurfaceTexture?.release()
            mSurfaceTexture = null
        } catch (e: Exception) {
        }

        onDestroy()
    }

    fun seekTo(position: Int) {
        if (prepared) {
            try {
                mediaPlayer?.seekTo(position)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Returns milliseconds, or 0 before prepare, after destroy or when the player throws.
     */
    fun getDuration(): Int {
        return if (prepared) {
            try {
                mediaPlayer?.duration ?: 0
            } catch (e: Exception) {
                0
            }
        } else {
            0
        }
    }

    /**
     * Follows the same 0 fallbacks as getDuration.
     */
    fun getCurrentPosition(): Int {
        return if (prepared) {
            try {
                mediaPlayer?.currentPosition ?: 0
            } catch (e: Exception) {
                0
            }
        } else {
            0
        }
    }

    /**
     * These on-methods only notify playerStateCallback. Calling one directly does not touch the
     * player.
     */
    fun onStart() {
        playerStateCallback?.onStart()
    }

    fun onPause() {
        playerStateCallback?.onPause()
    }

    fun onResume() {
        playerStateCallback?.onResume()
    }

    fun onStop() {
        playerStateCallback?.onStop()
    }

    fun onDestroy() {
        playerStateCallback?.onDestroy()
    }
}
