/*
 * Extends Transformer with a typed factory step: transform returns the result as Object, while
 * createTransformation returns a Glide Transformation<Bitmap>. Every implementation here makes
 * transform call createTransformation.
 */
package app.transform;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.Transformation;

import imageloader.core.transformation.TransformHelper.Param;
import imageloader.core.transformation.Transformer;

import java.util.Map;

/**
 * 根据参数创建Glide的图片变换
 */
public interface TransformFactory extends Transformer {
    /**
     * 加工图片
     */
    @Override
    Object transform(Context context, @Nullable Map params);

    Transformation<Bitmap> createTransformation(Context context, @Nullable Map<Param, Object> params);
}
