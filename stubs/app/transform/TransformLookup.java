// Stand-in for the effect lookup of the image loading library (held under app.transform beside the factories the
// tree has): forFunc(func) picks the factory for a TransformHelper.Func, create(context, params) makes its Glide
// transformation. CropCircle, which has no factory in the tree, hands on to glide-transformations.
package app.transform;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

import imageloader.core.transformation.TransformHelper;

import java.util.Map;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class TransformLookup {
    private final TransformHelper.Func mFunc;
    private final TransformFactory mFactory;

    private TransformLookup(TransformHelper.Func func, TransformFactory factory) {
        mFunc = func;
        mFactory = factory;
    }

    public static TransformLookup forFunc(TransformHelper.Func func) {
        return new TransformLookup(func, factoryOf(func));
    }

    private static TransformFactory factoryOf(TransformHelper.Func func) {
        switch (func) {
            case Blur: return new BlurTransformFactory();
            case Border: return new BorderTransformFactory();
            case CenterCrop: return new CenterCropTransformFactory();
            case Color: return new ColorTransformFactory();
            case Contrast: return new ContrastTransformFactory();
            case Crop: return new CropTransformFactory();
            case FitCenter: return new FitCenterTransformFactory();
            case Grayscale: return new GrayscaleTransformFactory();
            case Invert: return new InvertTransformFactory();
            case Mask: return new MaskTransformFactory();
            case Pixelate: return new PixelateTransformFactory();
            case Rotate: return new RotateTransformFactory();
            case Sepia: return new SepiaTransformFactory();
            case Sketch: return new SketchTransformFactory();
            case Vignette: return new VignetteTransformFactory();
            case Identity: return new IdentityTransformFactory();
            default: return null;
        }
    }

    public Transformation<Bitmap> create(Context context, Map<TransformHelper.Param, Object> params) {
        if (mFactory != null) {
            return mFactory.createTransformation(context, params);
        }
        if (mFunc == TransformHelper.Func.CropCircle) {
            return new CropCircleTransformation();
        }
        return new IdentityTransformFactory().createTransformation(context, params);
    }
}
