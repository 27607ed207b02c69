/*
 * Keys of resources used on the Flutter side, here one Lottie asset.
 */
package com.netease.yq.common.adsdk.flutter.flutter_native.interfaces

/**
 *  存储Flutter端用到的特定资源
 */
object FlutterResourceConst {
    const val lineCommentGuide: String = "lottie:line_comment_guide"
}
