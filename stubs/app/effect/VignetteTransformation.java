// Stand-in for glide-transformations' VignetteFilterTransformation (GPUImage, not on the class path), held under
// app.effect: darkens the picture towards its edges, from clear at 30% of the half diagonal to black at 75%.
package app.effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class VignetteTransformation extends KeyedBitmapTransformation {

    @Override
    protected Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        float radius = (float) Math.hypot(width, height) / 2f;
        Paint shade = new Paint(Paint.ANTI_ALIAS_FLAG);
        shade.setShader(new RadialGradient(width / 2f, height / 2f, radius,
                new int[]{Color.TRANSPARENT, Color.TRANSPARENT, Color.BLACK}, new float[]{0f, 0.3f, 0.75f},
                Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, width, height, shade);
        return bitmap;
    }
}
