package com.netease.avg.a13.common.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Avatar of a ranked fan on a game's detail page, with the rank icon of places 1 to 3.
 */
public class FansUserIconView extends TongrenFansUserIconView {

    public FansUserIconView(Context context) {
        super(context);
    }

    public FansUserIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
