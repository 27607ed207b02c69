/*
 * A LinearLayout that hands extra drawing and layout work to a BaseHelper typed to LinearLayout
 * and built from the same attributes. Every constructor chains to the three-argument one, which
 * creates the final helper. In dispatchDraw and onLayout the framework work runs first and the
 * helper follows. getHelper exposes the helper.
 */
package com.netease.yq.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.netease.yq.common.view.helper.BaseHelper;
import com.netease.yq.common.view.iface.Helper;

/**
 * YQ自定义ViewGroup
 */
@SuppressWarnings("unused")
public class YQLinearLayout extends LinearLayout implements Helper<BaseHelper<LinearLayout>> {
    /**
     * Final and assigned once in the three-argument constructor, which every other constructor
     * reaches.
     */
    private final BaseHelper<LinearLayout> mHelper;

    public YQLinearLayout(Context context) {
        this(context, null);
    }

    public YQLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YQLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHelper = new BaseHelper<>(context, this, attrs);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Runs after the children are drawn, so the helper paints over them.
        mHelper.dispatchDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Called after super lays out the children, so the helper sees their final bounds.
        mHelper.onLayout(changed, l, t, r, b);
    }

    @Override
    public BaseHelper<LinearLayout> getHelper() {
        return mHelper;
    }
}
