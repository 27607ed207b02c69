/*
 * An image span that centres its drawable on the text's glyph extent rather than on the base span
 * alignment. draw moves the canvas so that the drawable's vertical middle meets the middle between
 * ascent and descent around baseline y. It logs the offset, draws and restores the canvas.
 */
package com.netease.avg.a13.common.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.netease.avg.a13.avg_log.log.L;

public class VerticalAlignImageSpan extends ImageSpan {
    public VerticalAlignImageSpan(Drawable b) {
        super(b);
    }

    public VerticalAlignImageSpan(Drawable b, int verticalAlignment) {
        super(b, verticalAlignment);
    }
    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x, int top, int y, int bottom, Paint paint)
    {
        Drawable b = getDrawable();
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Text middle is y + (ascent + descent) / 2. For example, y 100, ascent -30 and descent 8
        // give 89. Drawable bounds 0..20 give a middle of 10, so transY is 79.
        int transY = (int) ((fm.ascent + y + y + fm.descent) / 2 - (b.getBounds().bottom + b.getBounds().top) / 2) ;
        L.debug("VerticalAlignImageSpan", "transY-> " + transY);
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();

    }

}
