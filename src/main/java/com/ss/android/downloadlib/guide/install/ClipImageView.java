/*
 * Image view that clips its drawing to a rounded rectangle covering the whole view. The radii and
 * fill paint are stored by the setters. On each draw, onDraw rebuilds the clip path from the
 * current size, fills it, and then lets ImageView draw the image inside it. setClip(false) makes
 * it draw as a plain ImageView.
 */
package com.ss.android.downloadlib.guide.install;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ClipImageView extends ImageView {
    /**
     * Eight values, an x and a y radius for each corner, in the order Path.addRoundRect expects.
     */
    private float radii[];
    private Paint backgroundPaint;
    private Path clipPath;
    private RectF clipBounds;
    private boolean clipEnabled = true;

    public ClipImageView(Context context) {
        super(context);
        initPaths(context);
    }

    protected void initPaths(Context context) {
        this.clipPath = new Path();
        this.clipBounds = new RectF();
    }

    protected void onDraw(Canvas canvas) {
        if (clipEnabled) {
            // The path is rebuilt on every draw so that it follows size changes.
            this.clipPath.reset();
            this.clipBounds.set(0, 0, (float) getWidth(), (float) getHeight());
            if (this.radii != null) {
                this.clipPath.addRoundRect(this.clipBounds, this.radii, Path.Direction.CW);
            }
            // Flags 3 enable anti-aliasing and bitmap filtering, which smooth the clipped edges.
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
            canvas.clipPath(this.clipPath);
            if (backgroundPaint != null) {
                canvas.drawPath(this.clipPath, backgroundPaint);
            }
        }
        super.onDraw(canvas);
    }

    /**
     * Overrides the View background: the colour is painted only inside the clip path, and only
     * while clipping is enabled.
     */
    public void setBackgroundColor(int color) {
        this.backgroundPaint = new Paint(1);
        this.backgroundPaint.setStyle(Paint.Style.FILL);
        this.backgroundPaint.setColor(color);
    }

    public void setRadius(float radii[]) {
        // A null array, or one of any other length, is ignored and the earlier radii are kept.
        if (radii != null && radii.length == 8) {
            this.radii = radii;
        }
    }

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaths(context);
    }

    public ClipImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaths(context);
    }

    public void setClip(boolean clipEnabled) {
        this.clipEnabled = clipEnabled;
    }

    /**
     * sets the same corner radius for all four corners of the round rect
     */
    public void setRoundRadius(int radius) {
        // A zero or negative radius is ignored, so this cannot clear radii that were set earlier.
        if (radius > 0) {
            float radii[] = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
            setRadius(radii);
        }
    }
}
