package avg.request;

import android.graphics.Bitmap;

import androidx.annotation.WorkerThread;

import imageloader.core.loader.LoadModel;

import java.io.File;

/**
 * 同步请求
 */
public interface SyncRequestor {

    /**
     * 同步获取bitmap
     *
     * @return Bitmap
     */
    @WorkerThread
    Bitmap getBitmap(LoadModel loadModel);

    /**
     * 同步获取文件
     *
     * @return 文件
     */
    @WorkerThread
    File getFile(LoadModel loadModel);

    /**
     * 检查是否存在缓存
     *
     * @return true存在
     */
    @WorkerThread
    boolean isCached(LoadModel loadModel);

    /**
     * 同步获取Bitmap，不使用网络
     *
     * @return Bitmap
     */
    @WorkerThread
    Bitmap getBitmapOffNet(LoadModel loadModel);

    /**
     * 同步获取文件，不使用网络
     *
     * @return 文件
     */
    @WorkerThread
    File getFileOffNet(LoadModel loadModel);
}
