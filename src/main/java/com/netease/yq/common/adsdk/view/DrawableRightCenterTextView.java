/*
 * Text view that, when a left compound drawable is set, shifts all of its drawing horizontally
 * before the normal draw. The shift is half the difference between the content width and the view
 * width, where the content is the text, the drawable and the drawable padding.
 */
package com.netease.yq.common.adsdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class DrawableRightCenterTextView extends AppCompatTextView {

    public DrawableRightCenterTextView(Context context) {
        super(context);
    }

    public DrawableRightCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableRightCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable[] tmp = getCompoundDrawables();
        if (tmp != null && tmp[0] != null && getText() != null) {
            // 计算文本宽度
            float textWidth = getPaint().measureText(getText().toString());
            //getCompoundDrawablePadding()获得的是drawablePadding设置的值
            int drawablePadding = getCompoundDrawablePadding();
            int drawableWidth = 0;
            // 获取 Drawables 的宽度
            drawableWidth = tmp[0].getIntrinsicWidth();
            // 计算偏移
            float bodyWidth = textWidth + drawableWidth + drawablePadding;
            // Example: a view 200 wide with text 80, drawable 20 and padding 10 gives a content
            // width of 110 and a shift of -45, moving everything left. Content wider than the view
            // shifts it right.
            canvas.translate((bodyWidth - getWidth()) / 2, 0);
        }
        super.onDraw(canvas);
    }
}
