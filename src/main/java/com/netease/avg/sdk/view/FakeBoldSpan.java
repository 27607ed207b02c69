/*
 * Fakes bold text by drawing glyph outlines as well as their fill, and can optionally recolor the
 * text.
 */
package com.netease.avg.sdk.view;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.CharacterStyle;

import com.netease.avg.sdk.NTAvg;

public class FakeBoldSpan extends CharacterStyle {

    private String mColor;

    public FakeBoldSpan() {

    }

    public FakeBoldSpan(String color) {
        this.mColor = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if (NTAvg.sUseA13Bold) {
            ds.setStyle(Paint.Style.FILL_AND_STROKE);
        }

        // The 1.2 stroke width is set every time, but it only thickens glyphs when the global flag
        // above has switched the style to fill and stroke.
        ds.setStrokeWidth(1.2f);

        if (!TextUtils.isEmpty(mColor)) {
            ds.setColor(Color.parseColor(mColor));
        }
    }
}
