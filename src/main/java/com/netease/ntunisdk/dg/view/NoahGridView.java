/*
 * A GridView that ignores the height it is offered and measures with an AT_MOST spec of a very
 * large size, so it reports the full height of all its rows instead of a clipped, scrollable
 * height.
 */
package com.netease.ntunisdk.dg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class NoahGridView extends GridView {
    public NoahGridView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits in the size bits of a MeasureSpec.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }

    public NoahGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoahGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
