// Stand-in for glide-transformations' PixelationFilterTransformation (GPUImage, not on the class path), held under
// app.effect: shows the picture as blocks of pixel x pixel (10 by default).
package app.effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class PixelateTransformation extends KeyedBitmapTransformation {
    private final float pixel;

    public PixelateTransformation() {
        this(10f);
    }

    public PixelateTransformation(float pixel) {
        this.pixel = Math.max(1f, pixel);
    }

    @Override
    protected String key() {
        return String.valueOf(pixel);
    }

    @Override
    protected Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        int smallWidth = Math.max(1, Math.round(width / pixel));
        int smallHeight = Math.max(1, Math.round(height / pixel));
        Bitmap small = Bitmap.createScaledBitmap(toTransform, smallWidth, smallHeight, false);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(small, null, new Rect(0, 0, width, height), new Paint());
        if (small != toTransform) {
            small.recycle();
        }
        return bitmap;
    }
}
