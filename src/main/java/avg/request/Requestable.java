package avg.request;

import androidx.annotation.MainThread;

import imageloader.core.loader.LoadModel;

/**
 * 异步请求图片
 */
public interface Requestable {

    /**
     * 异步请求图片
     *
     * @param loadModel 请求参数holder
     */
    @MainThread
    RequestResult submit(LoadModel loadModel);
}
