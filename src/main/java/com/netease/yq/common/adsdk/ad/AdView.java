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
    public void setAdItem(AdItem adItem) { this.adItem = adItem; }
    public int getTextColor() { return textColor; }
    public void setTextColor(int textColor) { this.textColor = textColor; }
    public int getBgColor() { return bgColor; }
    public void setBgColor(int bgColor) { this.bgColor = bgColor; }
    protected AdItem adItem;
    protected int textColor = Color.BLACK;
    protected int bgColor = Color.WHITE;
}
