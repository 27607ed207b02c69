/*
 * Returns a new Glide CenterCrop for every request; context and params are accepted to fit
 * TransformFactory and are ignored.
 */
package app.transform;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import imageloader.core.transformation.TransformHelper.Param;

import java.util.Map;

public class CenterCropTransformFactory implements TransformFactory {

    /**
     * The raw map goes to createTransformation, which never reads it, so a null map is fine.
     */
    @Override
    public Object transform(Context context, @Nullable Map params) {
        return createTransformation(context, params);
    }

    @Override
    public Transformation<Bitmap> createTransformation(Context context, @Nullable Map<Param, Object> params) {
        return new CenterCrop();
    }
}
