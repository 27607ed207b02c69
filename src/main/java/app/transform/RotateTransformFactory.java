/*
 * Builds a RotateTransformation from the Rotate entry of the parameter map, using 0 degrees
 * otherwise.
 */
package app.transform;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Transformation;

import imageloader.core.transformation.TransformHelper.Param;

import java.util.Map;

import app.bitmap.RotateTransformation;

public class RotateTransformFactory implements TransformFactory {

    @Override
    public Object transform(Context context, @NonNull Map params) {
        return createTransformation(context, params);
    }

    @Override
    public Transformation<Bitmap> createTransformation(Context context, @NonNull Map<Param, Object> params) {
        int degree = 0;
        // Params is still checked for null despite the annotation. A value that is not an Integer
        // is dropped without printing, so {Rotate: 90} gives 90 and {Rotate: 90L} gives 0.
        if (params != null && params.containsKey(Param.Rotate)) {
            try {
                degree = (int) params.get(Param.Rotate);
            } catch (Exception e) {
            }
        }
        return new RotateTransformation(degree);
    }
}
