/*
 * Glide bitmap transformation that copies the source into a same-size ARGB_8888 bitmap with
 * rounded corners. The corner radius is dp times the screen density, e.g. the default 4dp at
 * density 3.0 gives 12px. When dp is 200 or more it also strokes a circular border, in one colour
 * for 201 and another for every other such value. outWidth and outHeight are ignored, so any
 * resizing must happen in another transformation.
 */
package com.netease.avg.a13.manager;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class GlideRoundTransform extends BitmapTransformation {

    /**
     * radius belongs to each instance and is set once in its constructor.
     */
    private float radius = 0f;
    /**
     * Non-null only when dp is 200 or more; null means no border is drawn.
     */
    private Paint mBorderPaint = null;

    public GlideRoundTransform(Context context) {
        this(context, 4);
    }

    public GlideRoundTransform(Context context, int dp) {
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
        if (dp >= 200) {
            mBorderPaint = new Paint();
            mBorderPaint.setAntiAlias(true);
            mBorderPaint.setStyle(Paint.Style.STROKE);
            mBorderPaint.setFilterBitmap(true);
            mBorderPaint.setColor(Color.parseColor("#FF7CC0"));
            if (dp == 201) {
                mBorderPaint.setColor(Color.parseColor("#FCA415"));
            }
            // The stroke is 8px at every density, not scaled like radius.
            mBorderPaint.setStrokeWidth(8);
        }
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        return roundCrop(pool, source);
    }

    /**
     * Reuses a pooled bitmap of the source size when one exists. The source is painted through a
     * clamped BitmapShader, so only the rounded rectangle is filled. The border circle uses the
     * width for both centre coordinates, with radius halfWidth - 4, so the 8px stroke's outer edge
     * meets the sides. A 100px-wide image gets a circle at (50, 50) of radius 46, and its stroke
     * spans 42 to 50 from the centre.
     */
    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null)
            return null;
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG));
        float halfWidth = (float) source.getWidth() / 2;
        if (mBorderPaint != null) {
            mBorderPaint.setAntiAlias(true);
            canvas.drawCircle(halfWidth, halfWidth, halfWidth - 4, mBorderPaint);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
