/*
 * Holds a native unified ad's loader, its response and its load listener list, all nullable.
 */
package com.netease.yq.common.adsdk.feeds.framework.beizi

import com.beizi.fusion.NativeUnifiedAd
import com.beizi.fusion.NativeUnifiedAdListener
import com.beizi.fusion.NativeUnifiedAdResponse

class FeedsBZAd(val adLoader: NativeUnifiedAd?,
                val response: NativeUnifiedAdResponse?,
                val loadListeners: MutableList<NativeUnifiedAdListener>?)
