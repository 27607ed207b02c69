package com.netease.avg.a13.common.span;

import android.content.Context;

/**
 * The small dot drawn between tags, centred on the text line.
 */
public class PointSpan extends CenterImageSpan {

    public PointSpan(Context context, int resourceId) {
        super(context, resourceId);
    }
}
