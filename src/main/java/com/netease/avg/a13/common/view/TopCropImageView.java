/*
 * Scales its image to fill the view while keeping the image's top edge fixed, and recomputes the
 * image matrix each time the frame is set. The constructors switch to matrix scaling, so the
 * matrix built in setFrame is the one used for drawing.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TopCropImageView extends ImageView {


    public TopCropImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public TopCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public TopCropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public boolean setFrame(int l, int t, int r, int b) {
        // With no drawable there is nothing to scale, so only the frame is set.
        if (getDrawable() == null) {
            return super.setFrame(l, t, r, b);
        }
        // Scale to cover the view from the top edge; centre horizontally when the height decides the scale
        Matrix matrix = getImageMatrix();
        float scaleFactor, scaleFactorWidth, scaleFactorHeight;
        scaleFactorWidth = (float) (r - l) / (float) getDrawable().getIntrinsicWidth();
        scaleFactorHeight = (float) (b - t) / (float) getDrawable().getIntrinsicHeight();
        // Takes the larger ratio so the image covers both sides. Example: a 100x50 view and a
        // 200x200 image give ratios 0.5 and 0.25. It uses 0.5, making the image 100x100, and the
        // part below the view is cut.
        scaleFactor = (scaleFactorWidth > scaleFactorHeight) ? scaleFactorWidth : scaleFactorHeight;
        matrix.setScale(scaleFactor, scaleFactor, 0, 0);
        if (scaleFactor == scaleFactorHeight) {
            // Example: a 100x200 view and a 200x200 image pick the height ratio 1.0. The image is
            // 100 px too wide, so dx = -50, which centres it.
            float dx = -((getDrawable().getIntrinsicWidth() * scaleFactor - (r - l)) / 2);
            matrix.postTranslate(dx, 0);
        }
        setImageMatrix(matrix);
        return super.setFrame(l, t, r, b);
    }

}
