/*
 * Supplies a GrayscaleTransformation through TransformFactory without reading any parameters.
 */
package app.transform;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

import imageloader.core.transformation.TransformHelper.Param;

import java.util.Map;

import jp.wasabeef.glide.transformations.GrayscaleTransformation;

public class GrayscaleTransformFactory implements TransformFactory {

    @Override
    public Object transform(Context context, Map params) {
        return createTransformation(context, params);
    }

    /**
     * A new instance is returned per call; context and params, including a null map, are ignored.
     */
    @Override
    public Transformation<Bitmap> createTransformation(Context context, Map<Param, Object> params) {
        return new GrayscaleTransformation();
    }
}
