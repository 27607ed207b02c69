/*
 * Builds a Glide BlurTransformation from radius and sampling entries in a parameter map, falling
 * back to the library default.
 */
package app.transform;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

import imageloader.core.transformation.TransformHelper.Param;

import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class BlurTransformFactory implements TransformFactory {

    @Override
    public Object transform(Context context, Map params) {
        return createTransformation(context, params);
    }

    @Override
    public Transformation<Bitmap> createTransformation(Context context, Map<Param, Object> params) {
        int radius;
        int sampling;

        // Both keys must be present. If either value is not an Integer the cast throws, the error
        // is printed, and the default BlurTransformation is returned even when the other value was
        // usable.
        if (params != null && params.containsKey(Param.Radius) && params.containsKey(Param.Sampling)) {
            try {
                radius = (int) params.get(Param.Radius);
                sampling = (int) params.get(Param.Sampling);

                return new BlurTransformation(radius, sampling);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return new BlurTransformation();
    }
}
