/*
 * Builds a CropTransformation from optional width, height and crop type entries, defaulting to 0,
 * 0 and CENTER.
 */
package app.transform;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

import imageloader.core.transformation.TransformHelper.Param;

import java.util.Map;

import jp.wasabeef.glide.transformations.CropTransformation;

public class CropTransformFactory implements TransformFactory {

    /**
     * Delegates with the unchecked raw map.
     */
    @Override
    public Object transform(Context context, Map params) {
        return createTransformation(context, params);
    }

    @Override
    public Transformation<Bitmap> createTransformation(Context context, Map<Param, Object> params) {
        int width = 0;
        int height = 0;
        CropTransformation.CropType cropType = CropTransformation.CropType.CENTER;

        // Each entry is parsed on its own; a failed cast prints the error and leaves only that
        // value at its default.
        if (params != null) {
            if (params.containsKey(Param.Width)) {
                try {
                    width = (int) params.get(Param.Width);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (params.containsKey(Param.Height)) {
                try {
                    height = (int) params.get(Param.Height);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (params.containsKey(Param.CropType)) {
                try {
                    // The crop type is given as an index into CropType.values(), in declaration
                    // order, so 0 picks the first constant. A negative or too large index throws
                    // ArrayIndexOutOfBoundsException, which is caught, so CENTER remains.
                    int type = (int) params.get(Param.CropType);
                    cropType = CropTransformation.CropType.values()[type];
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return new CropTransformation(width, height, cropType);
    }
}
