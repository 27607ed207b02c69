/*
 * Creates a MaskTransformation from the MaskId entry of the parameter map.
 */
package app.transform;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

import imageloader.core.transformation.TransformHelper.Param;

import java.util.Map;

import jp.wasabeef.glide.transformations.MaskTransformation;

public class MaskTransformFactory implements TransformFactory {

    @Override
    public Object transform(Context context, Map params) {
        return createTransformation(context, params);
    }

    @Override
    public Transformation<Bitmap> createTransformation(Context context, Map<Param, Object> params) {
        // The id defaults to 0 and keeps that value when the map is null, the key is missing, or
        // the value is not an Integer; otherwise it is passed on unchanged.
        int redResId = 0;
        if (params != null
                && params.containsKey(Param.MaskId)) {
            try {
                redResId = (int) params.get(Param.MaskId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new MaskTransformation(redResId);
    }
}
