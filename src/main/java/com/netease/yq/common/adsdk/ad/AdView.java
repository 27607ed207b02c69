package com.netease.yq.common.adsdk.ad;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.netease.yq.common.adsdk.ad.document.AdItem;

/**
 * The banner container of the old ad protocol: ContentViewFactory puts the view of the current
 * AdItem into it, coloured with this view's text and background colours.
 */
public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdItem getAdItem() { return adItem; }
    public void setAdItem(AdItem p0) { this.adItem = p0; }
    public int getTextColor() { return textColor; }
    public void setTextColor(int p0) { this.textColor = p0; }
    public int getBgColor() { return bgColor; }
    public void setBgColor(int p0) { this.bgColor = p0; }
    protected AdItem adItem;
    protected int textColor = Color.BLACK;
    protected int bgColor = Color.WHITE;
}
