/*
 * A TextView that paints a speech-bubble background behind its text, but only while styleType is
 * 1. The bubble settings live in public fields: initDefaults fills them in every constructor, and
 * the setters change them. rebuildBubble reads those fields only when it builds a new
 * BubbleDrawable, which it does after each layout pass and after each size change to positive
 * dimensions. Setter calls therefore take effect only at the next rebuild. Calling
 * setBubbleStyle(1) after the last rebuild also leaves bubbleDrawable null, and nothing is painted
 * until a rebuild runs.
 */
package com.netease.ntunisdk.business.render.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.netease.ntunisdk.business.render.SdkRenderUtil;

@SuppressLint("AppCompatCustomView")
public class SdkBubbleTextView extends TextView {

    /** 样式，目前只支持 1 */
    public float styleType = -1f;
    /** 背景色 以及边框色 */
    public int bgColor, bdColor;
    /** 边框宽度  */
    public float bdWidth;
    /** 气泡尖角 */
    public float arrowWidth, arrowHeight, cornerRadius, arrowOffset;
    /** 是否开启阴影 */
    public boolean enableShadow;
    /** 一种默认的边框形状 */
    public BubbleDrawable.BubbleStyle bubbleShape;
    /** 气泡背景 */
    public BubbleDrawable bubbleDrawable;

    public SdkBubbleTextView(Context context) {
        super(context);
        initDefaults();
    }

    public SdkBubbleTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDefaults();
    }

    public SdkBubbleTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefaults();
    }

    /**
     * Runs in each constructor, so the defaults are in place before any setter. The arrow width,
     * height and offset go through SdkRenderUtil.dip2px with 4, 10 and 10. The corners are square,
     * there is no border (width 0, transparent), shadow is off, and the shape comes from
     * BubbleStyle value 0.
     */
    public final void initDefaults() {
        arrowWidth = SdkRenderUtil.dip2px(getContext(), 4f);
        arrowHeight = SdkRenderUtil.dip2px(getContext(), 10f);
        cornerRadius = 0f;
        arrowOffset = SdkRenderUtil.dip2px(getContext(), 10f);
        bgColor = BubbleDrawable.Builder.DEFAULT_COLOR;
        bubbleShape = BubbleDrawable.BubbleStyle.fromValue(0);
        enableShadow = false;
        bdWidth = 0f;
        bdColor = Color.TRANSPARENT;
    }

    /**
     * super.layout runs first so that getWidth and getHeight already hold the new bounds. A fresh
     * drawable is built on every layout call, even when the size has not changed.
     */
    @Override
    public void layout(int l, int t, int r, int b) {
        super.layout(l, t, r, b);
        updateFromView();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The bubble is drawn before super.onDraw so the text lands on top of it. The style check
        // also hides a drawable that was built while the style was still 1.
        if (isStyleOne() && bubbleDrawable != null) {
            bubbleDrawable.draw(canvas);
        }
        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero sizes skip the rebuild and keep the previous drawable.
        if (w > 0 && h > 0) {
            refreshBubbleSize(w, h);
        }
    }

    /**
     * 设置气泡的边框颜色
     */
    public void setBubbleBDColor(String color) {
        // Setting a border colour also sets the border width to dip2px of 1. Color.parseColor
        // throws IllegalArgumentException for strings it cannot parse, and in that case bdWidth
        // has already been changed.
        this.bdWidth = SdkRenderUtil.dip2px(getContext(), 1f);
        this.bdColor = Color.parseColor(color);
    }

    /**
     * 设置气泡的背景颜色
     */
    public void setBubbleBGColor(String color) {
        this.bgColor = Color.parseColor(color);
    }

    /**
     * 设置气泡边框的圆角半径
     */
    public void setBubbleCorner(int value) {
        // Stored as given, in pixels, with no dip2px conversion, unlike the arrow defaults.
        this.cornerRadius = value;
    }

    /**
     * 设置气泡的样式
     */
    public void setBubbleStyle(int style) {
        this.styleType = style;
    }

    /**
     * The bubble spans the whole view in its own coordinates. For example, w=200 and h=80 give the
     * rect (0, 0, 200, 80).
     */
    public final void refreshBubbleSize(int w, int h) {
        //注意气泡相对于宽高左边的距离
        int left = 0, top = 0;
        rebuildBubble(left, left + w, top, top + h);
    }

    /**
     * Parameter order is left, right, top, bottom, not the layout order. When the style is not 1,
     * the method returns and the old bubbleDrawable is left unchanged.
     */
    public final void rebuildBubble(int l, int r, int t, int b) {
        if (!isStyleOne()) {
            return;
        }
        //注意气泡相对于宽高左边的距离
        int left = 0, top = 0;
        // With left and top at 0, the rect equals the given bounds.
        RectF rectF = new RectF(l - left, t - top, r - left, b - top);

        bubbleDrawable = new BubbleDrawable.Builder()
                .setRect(rectF)
                .setBubbleStyle(bubbleShape)
                .setFillType(BubbleDrawable.FillType.COLOR)
                // 一般用API设置的话，圆角，箭头尺寸，箭头偏移量都以px为单位
                .setCornerRadius(cornerRadius)
                .setArrowHeight(arrowHeight)
                .setArrowWidth(arrowWidth)
                .setFillColor(bgColor)
                .setArrowOffset(arrowOffset)
                .setEnableShadow(enableShadow)
                .setBorderWidth(bdWidth)
                .setBorderColor(bdColor)
                .build();
    }

    public boolean isStyleOne () {
        return styleType == 1f;
    }

    public final void updateFromView() {
        refreshBubbleSize(getWidth(), getHeight());
    }
}
