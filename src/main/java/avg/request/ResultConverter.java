package avg.request;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import imageloader.core.okhttp3.NosException;

/**
 * 返回结果转换器
 *
 */
public interface ResultConverter {

    /**
     * 转换为Bitmap对象
     *
     * @param drawable 待转换的drawable
     * @return Bitmap 对象
     */
    Bitmap toBitmap(Drawable drawable);

    /**
     * 异常转换
     *
     * @param exception 子类实现
     * @return NosException 子类实现
     */
    NosException toNosException(Exception exception);
}
