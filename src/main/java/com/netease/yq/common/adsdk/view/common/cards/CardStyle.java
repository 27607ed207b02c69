/*
 * Every constant returns the same layout resource, so the style never changes which layout is
 * inflated.
 */
package com.netease.yq.common.adsdk.view.common.cards;

import com.netease.yq.common.adsdk.R;

/**
 * 信息流广告卡片的四种样式，由 YQAdCardStyleView 按素材选择。四种样式共用同一套卡片视图
 * （头像、昵称、标题、素材区与详情区），差别在 YQAdCardStyleView 对尺寸与可见性的设置。
 */
public enum CardStyle {
    STYLE_01,
    STYLE_02,
    STYLE_03,
    STYLE_04;

    public int getLayoutRes() {
        return R.layout.yq_ad_card_style_view;
    }
}
