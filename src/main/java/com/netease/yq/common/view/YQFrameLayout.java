/*
 * A FrameLayout that hands extra drawing and layout work to a BaseHelper built from the same
 * attributes. Every constructor chains to the three-argument one, so the helper always exists. In
 * dispatchDraw and onLayout the framework work runs first and the helper follows. getHelper
 * exposes the helper.
 */
package com.netease.yq.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.netease.yq.common.view.helper.BaseHelper;
import com.netease.yq.common.view.iface.Helper;

/**
 * YQ自定义ViewGroup
 */
@SuppressWarnings("unused")
public class YQFrameLayout extends FrameLayout implements Helper<BaseHelper> {
    private BaseHelper mHelper;

    public YQFrameLayout(Context context) {
        this(context, null);
    }

    public YQFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YQFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Created after super finishes; dispatchDraw and onLayout depend on this field being set.
        mHelper = new BaseHelper<>(context, this, attrs);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Called after the children are drawn, so the helper's output sits above them.
        mHelper.dispatchDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs after super places the children, so the helper works with their final positions.
        mHelper.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public BaseHelper getHelper() {
        return mHelper;
    }
}
