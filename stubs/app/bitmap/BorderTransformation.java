// Stand-in for the border transformation that the code holds under app.bitmap (not in glide-transformations
// 4.3.0): draws a border of the given width (in dp) and colour along the edges of the picture.
package app.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import app.effect.KeyedBitmapTransformation;

public class BorderTransformation extends KeyedBitmapTransformation {
    private final float borderWidth;
    private final int color;

    public BorderTransformation(Context context, int margin, int color) {
        this.borderWidth = margin * context.getResources().getDisplayMetrics().density;
        this.color = color;
    }

    @Override
    protected String key() {
        return borderWidth + "," + color;
    }

    @Override
    protected Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        if (borderWidth > 0) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            paint.setColor(color);
            float half = borderWidth / 2f;
            canvas.drawRect(half, half, width - half, height - half, paint);
        }
        return bitmap;
    }
}
