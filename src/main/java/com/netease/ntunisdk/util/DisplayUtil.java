/*
 * Converts density-independent pixels to whole device pixels using the screen density; dipToPx
 * only forwards to dp2px.
 */
package com.netease.ntunisdk.util;

import android.content.Context;

public class DisplayUtil {
    public static int dipToPx(Context context, float dip) {
        return dp2px(context, dip);
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 10 dp at density
        // 2.75 is 27.5, which gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
