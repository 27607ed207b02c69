/*
 * Routes feed ad logs to AdLog with a tag built from the fixed mark, the scene label and an
 * optional network label, and a message of the form tag >> msg.
 */
package com.netease.yq.common.adsdk.tools.log

object FeedsLog {
    private const val MARK = "信息流广告"
    @JvmStatic
    fun e(sceneType: AdSceneType, adType: AdType? = null, tag: String?, msg: String?) {
        // For Splash with GDT the tag is 信息流广告-开屏-优量汇; with adType null the network part is
        // dropped.
        AdLog.e(
            if (adType != null) "$MARK-${sceneType.toName()}-${adType.toName()}" else "$MARK-${sceneType.toName()}",
            "$tag >> $msg"
        )
    }

    @JvmStatic
    fun i(sceneType: AdSceneType ,adType: AdType? = null, tag: String?, msg: String?) {
        AdLog.i(
            if (adType != null) "$MARK-${sceneType.toName()}-${adType.toName()}" else "$MARK-${sceneType.toName()}" , "$tag >> $msg")
    }

    @JvmStatic
    fun e(sceneType: AdSceneType ,tag: String?, msg: String?) {
        e(sceneType , null, tag, msg)
    }

    @JvmStatic
    fun i(sceneType: AdSceneType , tag: String?, msg: String?) {
        i(sceneType ,null, tag, msg)
    }


}
