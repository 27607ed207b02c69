/*
 * Clips an image view's drawing to a rounded rectangle inside its padding, using cornerRadius in
 * pixels for both axes. The clip path is rebuilt from the current size on every draw, so size
 * changes need no extra handling.
 */
package com.netease.ntunisdk.download.manager.view.roundimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundedImageView extends ImageView {

    public Path path = new Path();
    public RectF bounds = new RectF();


    public int cornerRadius;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCornerRadius(int cornerRadius) {
        // Does not invalidate, so a new radius shows only on the next redraw.
        this.cornerRadius = cornerRadius;
    }

    @Override
    public void onDraw(Canvas canvas) {
        bounds.set(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());

        path.reset();
        path.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
