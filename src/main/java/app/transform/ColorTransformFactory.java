/*
 * Makes a ColorFilterTransformation whose color comes from the Color entry of the parameter map.
 */
package app.transform;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

import imageloader.core.transformation.TransformHelper.Param;

import java.util.Map;

import jp.wasabeef.glide.transformations.ColorFilterTransformation;

public class ColorTransformFactory implements TransformFactory {

    @Override
    public Object transform(Context context, Map params) {
        return createTransformation(context, params);
    }

    @Override
    public Transformation<Bitmap> createTransformation(Context context, Map<Param, Object> params) {
        int color = 0;
        // Color stays 0 when the map is null or the key is absent. It also stays 0 when the value
        // is not an Integer, in which case the cast error is printed.
        if (params != null && params.containsKey(Param.Color)) {
            try {
                color = (int) params.get(Param.Color);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return new ColorFilterTransformation(color);
    }
}
