package com.netease.avg.a13.youdao.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root of R.layout.youdao_banner_ad_layout: the banner picture above its title, the view that
 * YoudaoATBannerAdapter1 hands to the mediation layer.
 */
public class YoudaoBannerLayout extends LinearLayout {

    public YoudaoBannerLayout(Context context) {
        super(context);
    }

    public YoudaoBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
