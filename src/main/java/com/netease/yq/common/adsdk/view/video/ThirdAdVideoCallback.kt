/*
 * Reports one list item's video lifecycle and clicks. Each call passes the ViewHolder showing the
 * video, so the receiver can tell which item fired.
 */
package com.netease.yq.common.adsdk.view.video

import androidx.recyclerview.widget.RecyclerView

interface ThirdAdVideoCallback {
    fun onVideoInit(holder: RecyclerView.ViewHolder)
    fun onVideoStart(holder: RecyclerView.ViewHolder)
    fun onVideoPause(holder: RecyclerView.ViewHolder)
    fun onVideoStop(holder: RecyclerView.ViewHolder)
    fun onVideoResume(holder: RecyclerView.ViewHolder)
    fun onVideoComplete(holder: RecyclerView.ViewHolder)
    fun onVideoClick(holder: RecyclerView.ViewHolder)
    fun onVideoError(holder:RecyclerView.ViewHolder)
}
