/*
 * Shows one video ad inside a FrameLayout and reports its playback to the attached AdInfo. Player
 * callbacks from the inflated TextureVideoView set playState, show or hide the cover image and
 * start or stop a main-looper handler. While playing, that handler polls every 100 ms to update
 * the bottom progress bar and fire quartile tracking. When the video size is reported, checkCrop
 * builds a center-crop transform from the video size and the parent's size. The state guards in
 * start, pause, resume and replay depend on the callbacks having set playState first.
 */
package com.netease.yq.common.adsdk.view.video

import android.content.Context
import android.graphics.Matrix
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar

import com.netease.yq.common.adsdk.R
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.tools.log.AdLog

import java.lang.ref.WeakReference

/**
 * 视频信息流的视频view
 */
class DspSingleMediaView : FrameLayout, IMediaView {
    companion object {
        const val TAG = "DspMediaView"
        const val MSG_UPDATE_PROGRESS = 1

        /**
         * Playback states for playState; the public play controls only forward to the player when
         * the current state allows it.
         */
        const val PLAY_STATE_INIT = 0
        const val PLAY_STATE_PLAYING = 1
        const val PLAY_STATE_PAUSE = 2
        const val PLAY_STATE_COMPLETE = 3
        const val PLAY_STATE_ERROR = 4
    }

    var adInfo: AdInfo? = null

    private var videoView: TextureVideoView? = null
    private var videoWidth: Int = 0
    private var videoHeight: Int = 0

    var dspVideoCover: ImageView? = null
    var bottomProgress: ProgressBar? = null
    var thirdAdVideoCallback: ThirdAdVideoCallback? = null
    /**
     * Holds the view through a weak reference and posts on the main looper, so it can touch the
     * progress bar directly.
     */
    private var handler = ProgressHandler(this)

    /**
     * Quartile flags, cleared when setVideoPath loads a path, so each quartile event is sent once
     * per load.
     */
    private var hasProgress1_4 = false
    private var hasProgress2_4 = false
    private var hasProgress3_4 = false
    private var playState = PLAY_STATE_INIT

    /**
     * dwidth/dheight are the video size from the size-changed listener; vwidth/vheight are the
     * parent's size, kept from the first nonzero read.
     */
    private var dwidth = 0
    private var dheight = 0
    private var vwidth = 0
    private var vheight = 0

    /**
     * Last path passed to the player, used by setVideoPath to spot a repeated path.
     */
    private var url: String? = null

    //是否一直去检测是否需要裁剪
    private var needCheckCrop = true

    constructor(context: Context): super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * Inflates the layout into this view, starts muted and wires the callbacks that keep
     * playState, the cover and the progress polling in step with the player.
     */
    private fun init() {
        val view = LayoutInflater.from(context).inflate(R.layout.yq_ad_dsp_media_view, this)
        videoView = view.findViewById(R.id.dsp_video_view)
        dspVideoCover = view.findViewById(R.id.dsp_video_cover)
        bottomProgress = view.findViewById(R.id.bottom_progress)
        videoView?.setInitMute(true)
        videoView?.setOnVideoSizeChangedListener { mp, width, height ->
            dwidth = width
            dheight = height
            checkCrop()
        }
        //播放器回调 所有 下面的几个方法都执行
        videoView?.playerStateCallback = (object : TextureVideoView.IPlayerStateCallback {
            override fun onDestroy() {
                playState = PLAY_STATE_INIT
            }

            override fun onPause() {
                playState = PLAY_STATE_PAUSE
                // Playback time is sent in whole seconds and the polling stops, so progress and
                // quartiles freeze while paused.
                adInfo?.trackVideoPause(getPlayedSeconds())
                if (handler.hasMessages(MSG_UPDATE_PROGRESS)) {
                    handler.removeMessages(MSG_UPDATE_PROGRESS)
                }
            }

            override fun onResume() {
                playState = PLAY_STATE_PLAYING
                dspVideoCover?.visibility = View.GONE
                adInfo?.trackVideoStart(getPlayedSeconds())
                // The hasMessages check keeps a second polling loop from starting when start or
                // resume fires while one is already queued.
                if (!handler.hasMessages(MSG_UPDATE_PROGRESS)) {
                    handler.sendEmptyMessage(MSG_UPDATE_PROGRESS)
                }
            }

            override fun onStart() {
                playState = PLAY_STATE_PLAYING
                dspVideoCover?.visibility = View.GONE
                adInfo?.trackVideoStart(getPlayedSeconds())
                if (!handler.hasMessages(MSG_UPDATE_PROGRESS)) {
                    handler.sendEmptyMessage(MSG_UPDATE_PROGRESS)
                }
            }

            // Marks the video complete and shows the cover again over the last frame.
            override fun onStop() {
                playState = PLAY_STATE_COMPLETE
                dspVideoCover?.visibility = View.VISIBLE

                if (handler.hasMessages(MSG_UPDATE_PROGRESS)) {
                    handler.removeMessages(MSG_UPDATE_PROGRESS)
                }
            }
        })
        videoView?.onCompletionListener = MediaPlayer.OnCompletionListener {
            playState = PLAY_STATE_COMPLETE
            AdLog.d(TAG, "onComplete state:$playState")
            // End and complete are reported only after at least one whole second has played.
            if (getPlayedSeconds() > 0) {
                adInfo?.trackVideoEnd(getPlayedSeconds())
                adInfo?.trackVideoComplete(getPlayedSeconds())
            }
        }
        videoView?.onErrorListener = MediaPlayer.OnErrorListener { _, what, extra ->
            AdLog.d(TAG, "onError what:$what extra:$extra")
            playState = PLAY_STATE_ERROR
            dspVideoCover?.visibility = View.VISIBLE
            true
        }
    }

    /**
     * Runs each time the video size changes, and whenever called from outside, unless
     * setCheckCrop(false) turned it off.
     */
    fun checkCrop() {
        if (!needCheckCrop) {
            return
        }
        try {

            // With no parent there is no target size yet, so nothing is done until a later call.
            parent ?: return
            if (vwidth == 0 || vheight == 0) {
                vwidth = (parent as ViewGroup).width
                vheight = (parent as ViewGroup).height
            }
            // Any zero size would give a divide by zero or an empty scale, so the method waits for
            // real sizes.
            if (vwidth == 0 || vheight == 0 || dwidth == 0 || dheight == 0)  {
                return
            }
            var lp = Matrix()

            // Wider video than the box: 1920x1080 in a 1080x1080 parent gives 1920*1080 >
            // 1080*1080, so scale = 1920, x is stretched by 1920/1080 ≈ 1.78 and shifted by
            // (1080-1920)*0.5+0.5 = -419.5, truncated to -419, centering the cut.
            if (dwidth * vheight > vwidth * dheight) {
                //按y轴高度对齐，裁剪x方向
                var scale = (vheight.toFloat() / dheight) * dwidth
                lp.setScale(scale / vwidth, 1f)
                lp.postTranslate((((vwidth - scale) * 0.5f + 0.5f).toInt().toFloat()), (0.5f).toInt().toFloat())
            } else {
                //按x轴宽度对齐， 裁剪y方向
                var scale = (vwidth.toFloat() / dwidth) * dheight
                lp.setScale(1f, scale / vheight)
                lp.postTranslate((0.5f).toInt().toFloat(), (((vheight - scale) * 0.5f + 0.5f).toInt().toFloat()))
            }
            // Compares the new matrix with the current transform and calls setTransform only when
            // they differ, so repeated calls with the same sizes leave the view as it is.
            var tempf = FloatArray(9)
            lp.getValues(tempf)

            var tempf2 = FloatArray(9)
            var tempMatrix = Matrix()
            videoView?.getTransform(tempMatrix)
            tempMatrix.getValues(tempf2)
            if (!tempf.contentEquals(tempf2)) {
                videoView?.setTransform(lp)
            }
        } catch (exception: Exception) {
            AdLog.d("checkCrop exception:${exception}")
        }
    }

    /**
     * Resets to INIT first so that later pause/resume calls are ignored, then drops every pending
     * handler message so no poll runs after the player is destroyed.
     */
    fun destroy() {
        playState = PLAY_STATE_INIT
        videoView?.stop()
        videoView?.destroy()
        handler.removeCallbacksAndMessages(null)
        AdLog.d(TAG, "pause pos:${getAdapterPosition()} state:$playState")
    }

    /**
     * Continues playback when the view is re-attached, but only if the player is prepared; resume
     * itself still requires a playing or paused state.
     */
    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isPrepared()) {
            resume()
        }
    }

    /**
     * The cover is shown on detach so a stale frame is not seen when the view comes back.
     */
    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        dspVideoCover?.visibility = View.VISIBLE
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
    }

    /**
     * Pausing is only forwarded while playing or already paused; from INIT, COMPLETE or ERROR it
     * only logs.
     */
    override fun pause() {
        if (playState != PLAY_STATE_INIT && playState != PLAY_STATE_COMPLETE && playState != PLAY_STATE_ERROR) {
            videoView?.pause()
        }
        AdLog.d("pause pos:${getAdapterPosition()} state:$playState")
    }

    /**
     * Restarts only a finished video; in every other state it only logs.
     */
    override fun replay() {
        if (playState == PLAY_STATE_COMPLETE) {
            start()
        }
        AdLog.d(TAG, "replay pos:${getAdapterPosition()} state:$playState")
    }

    override fun resume() {
        if (playState != PLAY_STATE_INIT && playState != PLAY_STATE_COMPLETE && playState != PLAY_STATE_ERROR) {
            videoView?.resume()
        }
        AdLog.d("resume pos:${getAdapterPosition()} state:$playState")
    }

    /**
     * The same path while playing is ignored, and the same path while paused resumes; any other
     * case, including a repeat after completion or an error, reloads the path and clears the
     * quartile flags.
     */
    fun setVideoPath(videoPath: String, adInfo: AdInfo?) {
        this.adInfo = adInfo
        AdLog.d(TAG, "setVideoPath pos:${getAdapterPosition()} state:$playState")
        if (url == videoPath) {
            if (playState == PLAY_STATE_PLAYING) {
                AdLog.d(TAG, "setVideoPath pos:${getAdapterPosition()}, same url playing")
                return
            } else if (playState == PLAY_STATE_PAUSE) {
                AdLog.d(TAG, "setVideoPath pos:${getAdapterPosition()}, same url paused")
                resume()
                return
            }
        }
        hasProgress1_4 = false
        hasProgress2_4 = false
        hasProgress3_4 = false
        videoView?.setVideoPath(videoPath)
        url = videoPath
    }

    /**
     * ERROR and PLAYING are left out, so a failed video cannot be started again without loading a
     * path.
     */
    override fun start() {
        if (playState == PLAY_STATE_INIT || playState == PLAY_STATE_COMPLETE || playState == PLAY_STATE_PAUSE) {
            videoView?.start()
        }
        AdLog.d(TAG, "start pos:${getAdapterPosition()} state:$playState")
    }


    /**
     * Sets COMPLETE before stopping so that replay can restart it, and reports end and completion
     * with the seconds reached.
     */
    fun stop() {
        playState = PLAY_STATE_COMPLETE
        videoView?.stop()
        AdLog.d(TAG, "pause pos:${getAdapterPosition()} state:$playState")
        adInfo?.trackVideoEnd(getPlayedSeconds())
        adInfo?.trackVideoComplete(getPlayedSeconds())
    }

    private fun getAdapterPosition(): Int {
        return -1
    }

    private fun getCurrentPosition(): Int {
        return videoView?.getCurrentPosition() ?: 0
    }

    private fun getDuration(): Int {
        return videoView?.getDuration() ?: 0
    }

    /**
     * Integer division: 2999 ms counts as 2 seconds.
     */
    private fun getPlayedSeconds(): Int {
        return getCurrentPosition() / 1000
    }

    fun autoStart() {
        videoView?.autoStart()
    }

    fun updateVideoTrack(progress: Int, playDuration: Int) {
        // The else-if chain fires at most one quartile per tick. If progress jumps from 10 to 80,
        // the first quartile fires now, the mid one 100 ms later, then the third. Each flag is
        // cleared when setVideoPath loads a path, so each event fires once per load.
        if (progress >= 25 && !hasProgress1_4) {
            hasProgress1_4 = true
            trackVideoFirstQuartile(playDuration)
        } else if (progress >= 50 && !hasProgress2_4) {
            hasProgress2_4 = true
            trackVideoMid(playDuration)
        } else if (progress >= 75 && !hasProgress3_4) {
            hasProgress3_4 = true
            trackVideoThirdQuartile(playDuration)
        }
    }
    fun trackVideoFirstQuartile(playDuration: Int) { adInfo?.trackVideoFirstQuartile(playDuration) }
    fun trackVideoMid(playDuration: Int) { adInfo?.trackVideoMid(playDuration) }
    fun trackVideoThirdQuartile(playDuration: Int) { adInfo?.trackVideoThirdQuartile(playDuration) }

    fun isPrepared(): Boolean {
        return videoView?.isPrepared ?: false
    }

    /**
     * Mute state goes through setInitMute in both directions.
     */
    override fun mute() {
        videoView?.setInitMute(true)
    }

    override fun unmute() {
        videoView?.setInitMute(false)
    }

    //设置是否一直去检测需要裁剪，默认是true
    fun setCheckCrop(needCheckCrop: Boolean) {
        this.needCheckCrop = needCheckCrop
    }

    class ProgressHandler(dspMediaView: DspSingleMediaView) : Handler(Looper.getMainLooper()) {
        private val dspMediaViewWR = WeakReference<DspSingleMediaView>(dspMediaView)//防止内存泄漏

        override fun handleMessage(msg: Message) {
            var dspMediaView = dspMediaViewWR.get()
            if (dspMediaView == null) {
                return
            }
            try {
                if (msg.what == MSG_UPDATE_PROGRESS) {
                    var duration = dspMediaView.getDuration()
                    dspMediaView.bottomProgress?.progress =
                            if (duration <= 0) 0 else (dspMediaView.getCurrentPosition() * 100 / duration)
                    dspMediaView.updateVideoTrack(dspMediaView.bottomProgress?.progress?:0, duration)
                    // Each poll schedules the next one, so the loop runs until a pause, stop,
                    // error or destroy removes the message.
                    sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 100)
                }
            } catch (e: Exception) {
            }

        }
    }
}
