// Stand-in for glide-transformations' SketchFilterTransformation (GPUImage, not on the class path), held under
// app.effect: a pencil sketch look, the Sobel edge strength of the grey picture drawn dark on white.
package app.effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Works on the CPU in this stub, with a 3x3 Sobel pass over grey values that repeats the border
 * pixels at the edges; glide-transformations' SketchFilterTransformation instead runs a GPUImage
 * sketch filter on the GPU.
 */
public class SketchTransformation extends KeyedBitmapTransformation {

    @Override
    protected Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        int[] pixels = new int[width * height];
        toTransform.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] grey = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            grey[i] = (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000;
        }
        int[] out = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int x0 = Math.max(0, x - 1), x1 = Math.min(width - 1, x + 1);
                int y0 = Math.max(0, y - 1), y1 = Math.min(height - 1, y + 1);
                int gx = -grey[y0 * width + x0] - 2 * grey[y * width + x0] - grey[y1 * width + x0]
                        + grey[y0 * width + x1] + 2 * grey[y * width + x1] + grey[y1 * width + x1];
                int gy = -grey[y0 * width + x0] - 2 * grey[y0 * width + x] - grey[y0 * width + x1]
                        + grey[y1 * width + x0] + 2 * grey[y1 * width + x] + grey[y1 * width + x1];
                int v = 255 - Math.min(255, (int) Math.sqrt(gx * gx + gy * gy));
                out[y * width + x] = Color.argb(Color.alpha(pixels[y * width + x]), v, v, v);
            }
        }
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(out, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
