/*
 * Starts and pauses video ads in a RecyclerView feed according to how much of each video is on
 * screen. As a scroll listener, it starts qualifying videos when scrolling settles to idle and
 * stops playing ones while the list moves. As a ThirdAdVideoCallback, it records which adapter
 * positions are playing from the player's own start, resume, pause, complete, error and stop
 * events. The shared playingHolderMap therefore changes only through those callbacks, not through
 * the start or stop requests, so the player must report back here for the scroll logic to see a
 * video as playing. Type checks, view lookup and playback are delegated to an AutoPlayBridge,
 * which create builds for DspMediaView items of one view type.
 */
package com.netease.yq.common.adsdk.waterfall.dsp

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.netease.yq.common.adsdk.R
import com.netease.yq.common.adsdk.feeds.framework.ext.findVisibleItems
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.view.video.DspMediaView
import com.netease.yq.common.adsdk.view.video.ThirdAdVideoCallback

import kotlin.math.abs

class ThirdAdVideoAutoPlayController(
    private val autoPlayBridge: AutoPlayBridge
) : RecyclerView.OnScrollListener(), ThirdAdVideoCallback {

    /**
     * Maps adapter position to holder for videos the player reported as started or resumed. Each
     * ending event removes the entry, which lets a later idle pass start that position again.
     */
    private val playingHolderMap = sortedMapOf<Int, RecyclerView.ViewHolder>()

    /**
     * Scratch rect reused for every child to avoid allocating on each scroll event. Its contents
     * mean something only right after a getGlobalVisibleRect call returned true.
     */
    private val videoRect = Rect()

    interface AutoPlayBridge {
        fun isViewHolderVideoType(holder: RecyclerView.ViewHolder): Boolean

        fun getVideoView(holder: RecyclerView.ViewHolder): View?

        fun startVideo(holder: RecyclerView.ViewHolder): Boolean

        fun stopVideo(holder: RecyclerView.ViewHolder): Boolean

        fun queryFirstVisibleItemPosition(recyclerView: RecyclerView): Int

        fun queryLastVisibleItemPosition(recyclerView: RecyclerView): Int
    }

    companion object {
        const val TAG = "ThirdAdVideoAutoPlayController"

        /**
         * Ratios compare the visible video height with the whole item's measured height. For a
         * 400px item, 150px visible gives 0.375, which is above 0.3, so the video starts on idle.
         */
        private const val triggerPlayingPercent = 0.3
        /**
         * Stopping happens below 1 - 0.8 = 0.2, under 80px for a 400px item. The 0.2 to 0.3 gap
         * keeps a video from flipping between start and stop around a single threshold.
         */
        private const val triggerStopPercent = 0.8

        internal fun log(msg: String) {
            AdLog.d(TAG, msg)
        }

        @JvmStatic
        fun create(dspAdItemViewType: Int): ThirdAdVideoAutoPlayController {
            return ThirdAdVideoAutoPlayController(object : AutoPlayBridge {
                private val mediaViewId = R.id.yq_ad_dsp_media_view

                // Needs the matching view type plus a media view that exists and is VISIBLE. Items
                // whose media view is invisible or gone are skipped by both scroll handlers.
                override fun isViewHolderVideoType(holder: RecyclerView.ViewHolder): Boolean {
                    val mediaView = findMediaView(holder)
                    return holder.itemViewType == dspAdItemViewType && mediaView != null && mediaView.visibility == View.VISIBLE
                }

                override fun getVideoView(holder: RecyclerView.ViewHolder): View? {
                    return if (holder.itemViewType == dspAdItemViewType) {
                        findMediaView(holder)
                    } else null
                }

                // Returns true whether or not a media view was found or started.
                override fun startVideo(holder: RecyclerView.ViewHolder): Boolean {
                    if (holder.itemViewType == dspAdItemViewType) {
                        log("DspMediaView start")
                        findMediaView(holder)?.start()
                    }
                    return true
                }

                override fun stopVideo(holder: RecyclerView.ViewHolder): Boolean {
                    if (holder.itemViewType == dspAdItemViewType) {
                        log("DspMediaView pause")
                        findMediaView(holder)?.pause()
                    }
                    return true
                }

                private fun findMediaView(holder: RecyclerView.ViewHolder): DspMediaView? {
                    return holder.itemView.findViewById<DspMediaView>(mediaViewId)
                }

                override fun queryFirstVisibleItemPosition(recyclerView: RecyclerView): Int {
                    // Reads index 0 of findVisibleItems as the first visible position and index 1
                    // as the last.
                    return recyclerView.findVisibleItems()[0]
                }

                override fun queryLastVisibleItemPosition(recyclerView: RecyclerView): Int {
                    return recyclerView.findVisibleItems()[1]
                }
            })
        }

    }


    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val firstVisiblePos = autoPlayBridge.queryFirstVisibleItemPosition(recyclerView)
        val lastVisiblePos = autoPlayBridge.queryLastVisibleItemPosition(recyclerView)
        // Tests the list's current scrollState rather than newState. Visible positions are queried
        // on every state change, but starting happens only when idle.
        if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            // A negative position means no visible range, so nothing is started.
            if (firstVisiblePos < 0 || lastVisiblePos < 0) return
            for (i in 0 until recyclerView.childCount) {
                val child = recyclerView.getChildAt(i)
                val holder = recyclerView.getChildViewHolder(child)
                val position = holder.adapterPosition
                if (!autoPlayBridge.isViewHolderVideoType(holder)) {
                    continue
                }
                val videoView = autoPlayBridge.getVideoView(holder)
                // A null video view, or one clipped entirely off screen, counts as not visible.
                val pass = videoView?.getGlobalVisibleRect(videoRect) ?: false
                // Starts only attached items inside the visible range that are not already
                // recorded as playing. A zero measured height is excluded before dividing.
                if (firstVisiblePos <= position && position <= lastVisiblePos && !playingHolderMap.containsKey(
                        position
                    )
                    && pass && holder.itemView.measuredHeight > 0 &&
                    1f * (videoRect.bottom - videoRect.top) / holder.itemView.measuredHeight > triggerPlayingPercent
                ) {
                    log("try startVideo position:$position firstVisiblePos:$firstVisiblePos lastVisiblePos:$lastVisiblePos")
                    autoPlayBridge.startVideo(holder)
                }
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val firstVisiblePos = autoPlayBridge.queryFirstVisibleItemPosition(recyclerView)
        val lastVisiblePos = autoPlayBridge.queryLastVisibleItemPosition(recyclerView)
        // Returns only when dy is 0 and dx is not positive.
        if (dx <= 0 && abs(dy) <= 0) {
            return
        }
        if (firstVisiblePos < 0 || lastVisiblePos < 0) {
            return
        }
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            val holder = recyclerView.getChildViewHolder(child)
            val position = getAdapterPosition(holder)
            if (!autoPlayBridge.isViewHolderVideoType(holder)) {
                continue
            }
            val videoView = autoPlayBridge.getVideoView(holder)
            // A video scrolled completely out of view yields pass false, so this branch does not
            // stop it.
            val pass = videoView?.getGlobalVisibleRect(videoRect) ?: false
            // Stop a playing video once less than (1 - triggerStopPercent) of the item is visible
            if (playingHolderMap.containsKey(position) && pass &&
                holder.itemView.measuredHeight > 0 &&
                1f * (videoRect.bottom - videoRect.top) / holder.itemView.measuredHeight < 1 - triggerStopPercent
            ) {
                // The entry stays in playingHolderMap until the player reports onVideoPause or
                // another ending event.
                autoPlayBridge.stopVideo(holder)
            }
        }
    }

    override fun onVideoInit(holder: RecyclerView.ViewHolder) {

    }

    override fun onVideoStart(holder: RecyclerView.ViewHolder) {
        log("onVideoStart position:${getAdapterPosition(holder)}")
        // Start and resume both record the holder under its current adapter position. This
        // overwrites any holder already stored for that position.
        playingHolderMap[getAdapterPosition(holder)] = holder
    }

    override fun onVideoResume(holder: RecyclerView.ViewHolder) {
        log("onVideoResume position:${getAdapterPosition(holder)}")
        playingHolderMap[getAdapterPosition(holder)] = holder
    }

    override fun onVideoPause(holder: RecyclerView.ViewHolder) {
        log("onVideoPause position:${getAdapterPosition(holder)}")
        // Removing the entry here is what lets the next idle pass start this position again.
        playingHolderMap.remove(getAdapterPosition(holder))
    }

    override fun onVideoComplete(holder: RecyclerView.ViewHolder) {
        log("onVideoComplete position:${getAdapterPosition(holder)}")
        playingHolderMap.remove(getAdapterPosition(holder))
    }

    override fun onVideoError(holder: RecyclerView.ViewHolder) {
        log("onVideoError position:${getAdapterPosition(holder)}")
        playingHolderMap.remove(getAdapterPosition(holder))
    }

    override fun onVideoStop(holder: RecyclerView.ViewHolder) {
        log("onVideoStop position:${getAdapterPosition(holder)}")
        playingHolderMap.remove(getAdapterPosition(holder))
    }

    override fun onVideoClick(holder: RecyclerView.ViewHolder) {
        // Clicks are only logged and leave the playing state unchanged.
        log("onVideoClick position:${getAdapterPosition(holder)}")
    }

    private fun getAdapterPosition(holder: RecyclerView.ViewHolder): Int {
        return holder.adapterPosition
    }

    /**
     * Forgets all playing positions without pausing any video. Afterwards, scrolling will not stop
     * those videos until the player reports them as started again, and an idle pass may start them
     * again.
     */
    fun clear() {
        playingHolderMap.clear()
    }
}
