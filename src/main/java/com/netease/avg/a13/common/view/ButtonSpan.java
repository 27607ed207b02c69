/*
 * A ClickableSpan that paints its text in the colour resource mColorId with no underline and
 * forwards taps to an optional listener.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * A clickable piece of text ("展开", "收起") drawn in the given colour without underline.
 */
public class ButtonSpan extends ClickableSpan {
    private View.OnClickListener mOnClickListener;
    private Context mContext;
    private int mColorId;

    public ButtonSpan(Context context, View.OnClickListener onClickListener, int colorId) {
        mContext = context;
        mOnClickListener = onClickListener;
        mColorId = colorId;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // mColorId is a colour resource id, not a colour value; it is resolved through the stored
        // context on every draw.
        ds.setColor(ContextCompat.getColor(mContext, mColorId));
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        // With a null listener the span still looks clickable but a tap does nothing.
        if (mOnClickListener != null) {
            mOnClickListener.onClick(widget);
        }
    }
}
