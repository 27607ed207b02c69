// Stand-in for the identity effect that the code holds under app.effect: leaves the picture as it is.
package app.effect;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class IdentityTransformation extends KeyedBitmapTransformation {

    @Override
    protected Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return toTransform;
    }
}
