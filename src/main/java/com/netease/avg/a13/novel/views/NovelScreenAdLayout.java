package com.netease.avg.a13.novel.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * An ad slot between the paragraphs of a chapter. NovelRichView clicks mLoadBtn the first time
 * the slot scrolls into view, which loads the ad, and then sets mHasShowed so it loads once.
 */
public class NovelScreenAdLayout extends RelativeLayout {
    public View mLoadBtn;
    public boolean mHasShowed = false;

    public NovelScreenAdLayout(Context context) {
        super(context);
    }

    public NovelScreenAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
