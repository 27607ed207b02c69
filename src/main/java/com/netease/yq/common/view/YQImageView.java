/*
 * ImageView that passes its drawing and its laid-out size to a BaseHelper. After the normal draw,
 * the helper clears the rounded corners and strokes the border over the result.
 */
package com.netease.yq.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.netease.yq.common.view.helper.BaseHelper;
import com.netease.yq.common.view.iface.Helper;

/**
 * YQ自定义ImageView：圆角与描边由 BaseHelper 绘制
 */
@SuppressWarnings("unused")
public class YQImageView extends AppCompatImageView implements Helper<BaseHelper> {
    private BaseHelper mHelper;

    public YQImageView(Context context) {
        this(context, null);
    }

    public YQImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YQImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHelper = new BaseHelper<>(context, this, attrs);
    }

    public void setCorner(float corner) {
        // A positive radius also puts the view on a hardware layer, which the corner clearing
        // needs.
        mHelper.setCorner(corner);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // The helper draws after super.draw, so corner clearing and border cover everything drawn,
        // background included.
        mHelper.dispatchDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The new bounds let the helper rebuild its corner path for the current size.
        mHelper.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public BaseHelper getHelper() {
        return mHelper;
    }
}
