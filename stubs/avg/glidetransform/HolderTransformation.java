// Stand-in for the Glide wrapper of a caller's own effect in the image loading library (held under
// avg.glidetransform): runs an imageloader ITransformation as a Glide bitmap transformation.
package avg.glidetransform;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import app.effect.KeyedBitmapTransformation;
import imageloader.core.transformation.ITransformation;

public class HolderTransformation extends KeyedBitmapTransformation {
    private final ITransformation mTransformation;

    public HolderTransformation(ITransformation transformation) {
        mTransformation = transformation;
    }

    @Override
    protected String key() {
        return mTransformation.key();
    }

    @Override
    protected Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap result = mTransformation.transform(toTransform, outWidth, outHeight);
        return result != null ? result : toTransform;
    }
}
