/*
 * Wraps a TextureVideoView for an ad item in a RecyclerView. It keeps its own playState, which
 * decides whether start, pause, resume and replay reach the player. setVideoPath binds the clip
 * together with its ViewHolder and AdInfo. After that, the player's start, resume, pause, stop,
 * completion and error callbacks set playState, show or hide the cover image, and report played
 * seconds to thirdAdVideoCallback and AdInfo. While playing, ProgressHandler polls the position
 * every 100 ms to fill bottomProgress, and the pause, stop and destroy paths cancel that polling.
 * The callbacks pass holder!!, so whenever thirdAdVideoCallback is set, setVideoPath must run
 * before playback events arrive.
 */
package com.netease.yq.common.adsdk.view.video

import android.content.Context
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.netease.yq.common.adsdk.R
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.tools.log.AdLog
import java.lang.ref.WeakReference

class DspMediaView : FrameLayout, IMediaView {

    private var videoView: TextureVideoView? = null
    private var url: String? = null
    /**
     * Set by setVideoPath. It is used for logged positions and passed to each thirdAdVideoCallback
     * call.
     */
    private var holder: RecyclerView.ViewHolder? = null

    /**
     * Holds one of the PLAY_STATE_* values. The player callbacks, destroy and stop write it, and
     * the public controls read it before touching the player.
     */
    private var playState = PLAY_STATE_INIT
    var dspVideoCover: ImageView? = null

    var thirdAdVideoCallback : ThirdAdVideoCallback? = null
    var adInfo: AdInfo? = null
    var bottomProgress: ProgressBar? = null

    /**
     * Created during construction; it drives the 100 ms progress loop and is emptied by destroy.
     */
    private val handler = ProgressHandler(this)

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        LayoutInflater.from(context)
            .inflate(
                R.layout.yq_ad_dsp_media_view,
                this,
            )

        videoView = findViewById(R.id.dsp_video_view)
        dspVideoCover = findViewById(R.id.dsp_video_cover)
        bottomProgress = findViewById(R.id.bottom_progress)


        // Clips start muted until unmute is called.
        videoView?.setInitMute(true)
        // PLAYING is set only here, when the player reports start or resume, not when start or
        // resume is merely requested.
        videoView?.playerStateCallback = (object : TextureVideoView.IPlayerStateCallback {
            override fun onPause() {
                playState = PLAY_STATE_PAUSE
                thirdAdVideoCallback?.onVideoPause(holder!!)
                adInfo?.trackVideoPause(getPlayedSeconds())

                if (handler.hasMessages(MSG_UPDATE_PROGRESS)) {
                    handler.removeMessages(MSG_UPDATE_PROGRESS)
                }
            }

            override fun onResume() {
                playState = PLAY_STATE_PLAYING
                dspVideoCover?.visibility = GONE
                thirdAdVideoCallback?.onVideoResume(holder!!)
                adInfo?.trackVideoStart(getPlayedSeconds())

                // The hasMessages check keeps a single progress loop running even if start and
                // resume callbacks both arrive.
                if (!handler.hasMessages(MSG_UPDATE_PROGRESS)) {
                    handler.sendEmptyMessage(MSG_UPDATE_PROGRESS)
                }
            }

            override fun onStart() {
                playState = PLAY_STATE_PLAYING
                dspVideoCover?.visibility = GONE
                thirdAdVideoCallback?.onVideoStart(holder!!)
                adInfo?.trackVideoStart(getPlayedSeconds())

                if (!handler.hasMessages(MSG_UPDATE_PROGRESS)) {
                    handler.sendEmptyMessage(MSG_UPDATE_PROGRESS)
                }
            }

            override fun onStop() {
                // Stop is treated as COMPLETE, so a later replay or start can restart the clip.
                playState = PLAY_STATE_COMPLETE
                dspVideoCover?.visibility = VISIBLE
                thirdAdVideoCallback?.onVideoStop(holder!!)

                if (handler.hasMessages(MSG_UPDATE_PROGRESS)) {
                    handler.removeMessages(MSG_UPDATE_PROGRESS)
                }
            }

            override fun onDestroy() {
                // Returning to INIT lets start work again.
                playState = PLAY_STATE_INIT
            }
        })
        videoView?.onCompletionListener = (object : MediaPlayer.OnCompletionListener {
            override fun onCompletion(mp: MediaPlayer?) {
                playState = PLAY_STATE_COMPLETE
                thirdAdVideoCallback?.onVideoComplete(holder!!)
                AdLog.d(TAG, "onComplete state:" + playState)
                // getPlayedSeconds truncates, so tracking is sent only after at least one whole
                // second: a position of 999 ms gives 0 and skips both events.
                if(getPlayedSeconds() >0) {
                    adInfo?.trackVideoEnd(getPlayedSeconds())
                    adInfo?.trackVideoComplete(getPlayedSeconds())
                }
            }
        })
        // Returning true tells MediaPlayer the error is handled, so the completion listener is not
        // called for it. ERROR then blocks start, pause, resume and replay until playState returns
        // to INIT.
        videoView?.onErrorListener = (object : MediaPlayer.OnErrorListener {
            override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
                AdLog.d(TAG, "onError what:" + what + " extra:" + extra)
                playState = PLAY_STATE_ERROR
                dspVideoCover?.visibility = VISIBLE
                return true
            }
        })
    }

    /**
     * On reattach, playback resumes only if the player reports being prepared, and resume itself
     * still skips INIT, COMPLETE and ERROR.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isPrepared()) {
            resume()
        }
    }

    /**
     * Only the cover is shown here; playback is not paused by detaching.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        dspVideoCover?.visibility = VISIBLE
    }

    /**
     * removeCallbacksAndMessages(null) drops every pending progress update, whatever state the
     * player callbacks leave behind.
     */
    fun destroy() {
        playState = PLAY_STATE_INIT
        videoView?.stop()
        videoView?.destroy()
        handler.removeCallbacksAndMessages(null)
        AdLog.d(TAG, "pause pos:" + getAdapterPosition() + " state:" + playState)
    }

    override fun pause() {
        // Only PLAYING or PAUSE reach the player.
        if (playState != PLAY_STATE_INIT && playState != PLAY_STATE_COMPLETE && playState != PLAY_STATE_ERROR) {
            videoView?.pause()
        }
        AdLog.d( "pause pos:" + getAdapterPosition() + " state:" + playState)
    }

    override fun replay() {
        // Only COMPLETE restarts, and stop() also sets COMPLETE.
        if (playState == PLAY_STATE_COMPLETE) {
            start()
        }
        AdLog.d(TAG, "replay pos:" + getAdapterPosition() + " state:" + playState)
    }

    override fun resume() {
        if (playState != PLAY_STATE_INIT && playState != PLAY_STATE_COMPLETE && playState != PLAY_STATE_ERROR) {
            videoView?.resume()
        }
        AdLog.d("resume pos:" + getAdapterPosition() + " state:" + playState)
    }

    /**
     * The same URL while PLAYING is a no-op, and while PAUSE it resumes. Any other case, including
     * the same URL after COMPLETE or ERROR, loads the path again. playState is not changed here,
     * so callers still need start or autoStart.
     */
    fun setVideoPath(holder: RecyclerView.ViewHolder, videoPath: String, adInfo: AdInfo?) {
        this.holder = holder
        this.adInfo = adInfo;
        AdLog.d(TAG, "setVideoPath pos:" + getAdapterPosition() + " state:" + playState)
        if (url == videoPath) {
            if (playState == PLAY_STATE_PLAYING) {
                AdLog.d(TAG, "setVideoPath pos:" + getAdapterPosition() + ", same url playing")
                return
            } else if (playState == PLAY_STATE_PAUSE) {
                AdLog.d(TAG, "setVideoPath pos:" + getAdapterPosition() + ", same url paused")
                resume()
                return
            }
        }
        videoView?.setVideoPath(videoPath)
        url = videoPath
    }

    override fun start() {
        // Requests made in PLAYING or ERROR are ignored.
        if (playState == PLAY_STATE_INIT || playState == PLAY_STATE_COMPLETE || playState == PLAY_STATE_PAUSE) {
            videoView?.start()
        }
        AdLog.d(TAG, "start pos:" + getAdapterPosition() + " state:" + playState)
    }

    override fun mute() {
        videoView?.setInitMute(true)
    }

    /**
     * Sets COMPLETE directly and always sends end and complete tracking, unlike the completion
     * listener, which needs at least one played second.
     */
    fun stop() {
        playState = PLAY_STATE_COMPLETE
        videoView?.stop()

        AdLog.d(TAG, "pause pos:" + getAdapterPosition() + " state:" + playState)
        adInfo?.trackVideoEnd(getPlayedSeconds())
        adInfo?.trackVideoComplete(getPlayedSeconds())
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
    }

    override fun unmute() {
        videoView?.setInitMute(false)
    }

    /**
     * Returns -1 when no holder has been bound yet.
     */
    private fun getAdapterPosition(): Int {
        return if (holder != null) holder!!.adapterPosition else -1
    }

    private fun getCurrentPosition(): Int {
        return videoView?.getCurrentPosition() ?: 0
    }

    private fun getDuration(): Int {
        return videoView?.getDuration() ?: 0
    }

    /**
     * Whole seconds, truncated: 2500 ms gives 2.
     */
    private fun getPlayedSeconds() : Int {
        return (videoView?.getCurrentPosition() ?: 0)/1000
    }

    fun autoStart() {
        videoView?.autoStart()
    }

    fun isPrepared() : Boolean{
        return videoView?.isPrepared ?: false
    }

    /**
     * Runs on the main looper and holds the view only weakly. Once the view is collected,
     * handleMessage returns early and the loop stops reposting.
     */
    class ProgressHandler(dspMediaView: DspMediaView) : Handler(Looper.getMainLooper()) {

        private val dspMediaViewWR = WeakReference(dspMediaView)

        override fun handleMessage(msg: Message) {
            val dspMediaView = dspMediaViewWR.get() ?: return
            try {
                if (msg.what == MSG_UPDATE_PROGRESS) {
                    val duration: Int = dspMediaView.getDuration()
                    // Integer percent of the duration, so 4500 of 30000 ms gives 15; a duration of
                    // zero or less gives 0.
                    val percent = if (duration >0) dspMediaView.getCurrentPosition()*100/duration else 0
                    dspMediaView.bottomProgress?.progress = percent
                    // Reposts itself until a pause, stop or destroy path removes
                    // MSG_UPDATE_PROGRESS, or until an exception above skips this line.
                    sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 100)
                }
            } catch (e: Exception) {
            }
        }
    }

    companion object {
        const val TAG: String = "DspMediaView"
        // 播放状态，INIT->PLAYING
        const val PLAY_STATE_INIT = 0

        // PAUSE->RESUME->PLAYING
        const val PLAY_STATE_PLAYING = 1

        // PLAYING->PAUSE
        const val PLAY_STATE_PAUSE = 2

        // PLAYING->COMPLETE->STOP
        const val PLAY_STATE_COMPLETE = 3

        // PLAYING->ERROR->STOP
        const val PLAY_STATE_ERROR = 4

        /**
         * The only message code ProgressHandler acts on.
         */
        const val MSG_UPDATE_PROGRESS = 1
    }
}
