/*
 * A ConstraintLayout that hands extra drawing and layout work to a BaseHelper built from the same
 * attributes. The one- and two-argument constructors chain to the three-argument one, so the
 * helper is created on every path. In both dispatchDraw and onLayout the framework work runs first
 * and the helper runs after it. getHelper exposes the helper to other code.
 */
package com.netease.yq.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.netease.yq.common.view.helper.BaseHelper;
import com.netease.yq.common.view.iface.Helper;

/**
 * YQ自定义ViewGroup
 */
@SuppressWarnings("unused")
public class YQConstraintLayout extends ConstraintLayout implements Helper<BaseHelper> {
    private BaseHelper mHelper;

    public YQConstraintLayout(Context context) {
        this(context, null);
    }

    public YQConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YQConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Built after super so the layout is fully constructed before the helper reads attrs; the
        // overrides rely on this field being non-null.
        mHelper = new BaseHelper<>(context, this, attrs);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Runs after super, so whatever the helper draws lands on top of the children.
        mHelper.dispatchDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Called once super has positioned the children, so the helper sees final bounds.
        mHelper.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public BaseHelper getHelper() {
        return mHelper;
    }
}
