package avg.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.request.transition.ViewPropertyTransition;
import avg.listener.CallbackHolder;
import avg.thumb.UriThumbLoader;

import imageloader.core.loader.CacheStrategy;
import imageloader.core.loader.LoadCompleteCallback;
import imageloader.core.loader.LoadModel;
import imageloader.core.param.DecodeFormat;
import imageloader.core.transformation.ITransformation;
import imageloader.core.transformation.TransformHelper;
import imageloader.core.transformation.TransformSpec;
import imageloader.core.url.UrlCrop;
import imageloader.core.url.UrlQuality;
import imageloader.core.url.UrlType;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Fluent request builder. A chain starts with with(Context) or with(Fragment), which creates a
 * fresh model for the calling thread. Every setter returns the same object and edits that model,
 * so the whole chain must stay on one thread. The chain ends either with request() for
 * asynchronous loading, or with existCache() or a sync call, which blocks and belongs on a worker
 * thread. In BaseRequestor an ImageView target is preferred over a callback target, and with no
 * target request() starts no load. quality(int) accepts 0 to 100. size() sets the decode size,
 * while urlWidth/urlHeight shape the request URL. Single-transform overloads replace earlier
 * transformations rather than add to them. getLoadModel() returns the calling thread's model.
 */
public interface ImageRequest {

    /**
     * 目标上下文
     *
     * @param context 目标
     */
    ImageRequest with(Context context);

    /**
     * 使用fragment调用
     *
     * @param fragment 目标
     */
    ImageRequest with(Fragment fragment);

    /**
     * 取消请求
     *
     * @param view view
     */
    void cancel(View view);

    /**
     * 暂停请求
     */
    void pause();

    /**
     * 恢复请求
     */
    void resume();

    /**
     * 资源id
     *
     * @param resId 资源id
     */
    ImageRequest load(int resId);

    /**
     * 资源路径
     *
     * @param uri 资源路径
     */
    ImageRequest load(Uri uri);

    /**
     * 资源路径
     *
     * @param path 资源路径
     */
    ImageRequest load(String path);

    /**
     * 默认配置，仅填充未设置的项
     *
     * @param loadModel 图片配置
     */
    ImageRequest defaultConfig(LoadModel loadModel);

    /**
     * 图片缓存
     *
     * @param cacheStrategy 缓存策略
     */
    ImageRequest cacheStrategy(CacheStrategy cacheStrategy);

    /**
     * 安全模式
     *
     * @param safe true开启
     */
    ImageRequest safe(boolean safe);

    /**
     * 图片类型
     *
     * @param type 图片类型
     */
    ImageRequest type(UrlType type);

    /**
     * 开启自适应
     *
     * @param adaptive true开启
     */
    ImageRequest setAdaptive(boolean adaptive);

    /**
     * 裁剪图片
     *
     * @param crop 裁剪参数
     */
    ImageRequest crop(UrlCrop crop);

    /**
     * 显示设置
     *
     * @param scaleType 拉伸
     */
    ImageRequest scaleType(ImageView.ScaleType scaleType);

    /**
     * 开启归一化
     *
     * @param normalize true开启
     */
    ImageRequest enableNormalize(boolean normalize);

    /**
     * 通过uri加载
     *
     * @param byUri true开启
     */
    ImageRequest byUri(boolean byUri);

    /**
     * 质量
     *
     * @param urlQuality 质量
     */
    ImageRequest quality(UrlQuality urlQuality);

    /**
     * 质量
     *
     * @param quality 质量
     */
    ImageRequest quality(@androidx.annotation.IntRange(from = 0, to = 100) int quality);

    /**
     * 图片宽
     *
     * @param urlWidth 图片宽
     */
    ImageRequest urlWidth(int urlWidth);

    /**
     * 图片高
     *
     * @param urlHeight 图片高
     */
    ImageRequest urlHeight(int urlHeight);

    /**
     * 原图宽
     *
     * @param originWidth 原图宽
     */
    ImageRequest originWidth(int originWidth);

    /**
     * 原图高
     *
     * @param originHeight 原图高
     */
    ImageRequest originHeight(int originHeight);

    /**
     * 自动尺寸
     *
     * @param autoSize false关闭
     */
    ImageRequest autoSize(boolean autoSize);

    /**
     * 解码尺寸
     *
     * @param width  宽
     * @param height 高
     */
    ImageRequest size(int width, int height);

    /**
     * 占位图的id
     *
     * @param drawableId 占位图id
     */
    ImageRequest place(int drawableId);

    /**
     * 占位图
     *
     * @param drawable 占位图
     */
    ImageRequest place(Drawable drawable);

    /**
     * 出错的占位图
     *
     * @param drawableRes 占位图
     */
    ImageRequest error(int drawableRes);

    /**
     * 出错的占位图
     *
     * @param drawable 占位图
     */
    ImageRequest error(Drawable drawable);

    /**
     * 回调方式展示图片
     *
     * @param callback 回调
     */
    ImageRequest target(LoadCompleteCallback<?> callback);

    /**
     * 绑定到ImageView
     *
     * @param imageView 绑定
     */
    ImageRequest target(ImageView imageView);

    /**
     * 图片变换
     *
     * @param func 变换
     */
    ImageRequest transform(TransformHelper.Func func);

    /**
     * 图片变换
     *
     * @param func   变换
     * @param params 参数
     */
    ImageRequest transform(TransformHelper.Func func, @NonNull Map<TransformHelper.Param, Object> params);

    /**
     * 图片变换
     *
     * @param transformation 变换
     */
    ImageRequest transform(ITransformation transformation);

    /**
     * 图片变换
     *
     * @param transformSpecs 变换
     */
    ImageRequest transform(TransformSpec... transformSpecs);

    /**
     * 图片变换
     *
     * @param transformations 变换
     */
    ImageRequest transform(List<TransformSpec> transformations);

    /**
     * 按Bitmap加载
     */
    ImageRequest asBitmap();

    /**
     * 强制支持gif
     */
    ImageRequest asGif();

    /**
     * 强制支持webp动图
     */
    ImageRequest asWebAnim();

    /**
     * uri缩略图加载器
     *
     * @param thumbLoader 自定义加载器
     */
    ImageRequest uriThumbLoader(UriThumbLoader thumbLoader);

    /**
     * 复用下载
     */
    ImageRequest multiplexDownload(boolean download);

    /**
     * 请求图片
     */
    RequestResult request();

    /**
     * 是否存在缓存，同步方法
     */
    boolean existCache();

    /**
     * 指定图片加载最终结果的回调
     *
     * @param listener 回调
     */
    ImageRequest listener(CallbackHolder listener);

    /**
     * 支持解码配置
     *
     * @param format 解码格式
     */
    ImageRequest decodeFormat(DecodeFormat format);

    /**
     * 开启同步超时
     */
    ImageRequest enableSyncTimeout();

    /**
     * 使用etag请求图片
     *
     * @param etag 头部信息
     */
    ImageRequest etag(String etag);

    /**
     * 开启帧变换
     */
    ImageRequest enableFrameTransform();

    /**
     * 禁用网络
     */
    ImageRequest offNet();

    /**
     * 加载方式动画
     *
     * @param animator 动画
     */
    ImageRequest animate(ViewPropertyTransition.Animator animator);

    /**
     * 加载方式动画
     *
     * @param resid 动画
     */
    ImageRequest animate(int resid);

    /**
     * 同步请求，返回文件
     *
     * @return 文件
     */
    File syncGetFile();

    /**
     * 同步请求，返回Bitmap
     *
     * @return Bitmap
     */
    Bitmap syncGetBitmap();

    /**
     * 同步获取文件，不使用网络
     *
     * @return 文件
     */
    File syncGetFileOffNet();

    /**
     * 同步获取Bitmap，不使用网络
     *
     * @return Bitmap
     */
    Bitmap syncGetBitmapOffNet();

    /**
     * 获取当前线程的加载参数
     *
     * @return 加载参数
     */
    LoadModel getLoadModel();
}
