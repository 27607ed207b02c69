/*
 * Creates a BorderTransformation from optional margin and color entries, each defaulting to 0.
 */
package app.transform;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

import imageloader.core.transformation.TransformHelper.Param;

import java.util.Map;

import app.bitmap.BorderTransformation;

public class BorderTransformFactory implements TransformFactory {

    /**
     * Delegates to createTransformation, passing the raw map through unchecked.
     */
    @Override
    public Object transform(Context context, Map params) {
        return createTransformation(context, params);
    }

    @Override
    public Transformation<Bitmap> createTransformation(Context context, Map<Param, Object> params) {
        int margin = 0;
        int color = 0;

        // A null map yields BorderTransformation(context, 0, 0).
        if (params != null) {
            // Each key is read on its own, so a bad Color value still keeps a valid Margin: for
            // example {Margin: 4, Color: "red"} gives margin 4 and color 0.
            if(params.containsKey(Param.Margin)) {
                try {
                    margin = (int) params.get(Param.Margin);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if(params.containsKey(Param.Color)) {
                try {
                    color = (int) params.get(Param.Color);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return new BorderTransformation(context, margin, color);
    }
}
