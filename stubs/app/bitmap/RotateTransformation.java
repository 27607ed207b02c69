// Stand-in for the rotate transformation that the code holds under app.bitmap (not in glide-transformations
// 4.3.0): turns the picture by the given degrees, handing on to Glide's TransformationUtils.
package app.bitmap;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import app.effect.KeyedBitmapTransformation;

public class RotateTransformation extends KeyedBitmapTransformation {
    private final int degree;

    public RotateTransformation(int degree) {
        this.degree = degree;
    }

    @Override
    protected String key() {
        return String.valueOf(degree);
    }

    @Override
    protected Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.rotateImage(toTransform, degree);
    }
}
