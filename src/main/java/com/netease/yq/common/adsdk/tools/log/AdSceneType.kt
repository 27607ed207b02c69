/*
 * Lists the ad placements used as log tag segments; toName gives each its Chinese label, and
 * FeedsLog builds its tag from it.
 */
package com.netease.yq.common.adsdk.tools.log

enum class AdSceneType{
    NONE,//未知

    DiscoverFeeds,//发现页
    TagRecommendFeeds,//标签推荐
    TagNewFeeds,//标签最新
    TagHotFeeds,//标签最热
    SearchFeeds,//搜索
    SearchPosts,//搜索文章
    VideoFeeds,//视频流
    PostDetailFeeds,//相关推荐
    Splash,//开屏
    Reward,//激励

    ;

    fun toName():String{
        // Having no else branch, this when stops compiling if a constant is added without a label.
        return when(this){
            NONE ->"未定义场景"
            DiscoverFeeds -> "发现页"
            TagRecommendFeeds -> "标签推荐"
            TagNewFeeds -> "标签最新"
            TagHotFeeds -> "标签最热"
            SearchFeeds -> "搜索"
            SearchPosts -> "搜索文章"
            VideoFeeds -> "视频流"
            PostDetailFeeds -> "相关推荐"
            Splash -> "开屏"
            Reward -> "激励"
        }
    }
}
