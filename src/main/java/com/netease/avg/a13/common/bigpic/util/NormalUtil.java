package com.netease.avg.a13.common.bigpic.util;

import android.content.Context;

/**
 * Unit conversion of the big picture viewer.
 */
public class NormalUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
