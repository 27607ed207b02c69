package avg.request;

import androidx.annotation.MainThread;

import imageloader.core.loader.LoadModel;

/**
 * 所有获取图片的方式都归这个接口管理
 */
public interface RequestStrategy {

    /**
     * 下载网络图片，结果由回调返回
     *
     * @param loadModel 包含网络资源数据的LoadModel
     */
    @MainThread
    RequestResult loadNetworkCallback(LoadModel loadModel);

    /**
     * 禁用网络时显示网络图片
     *
     * @param loadModel 包含网络资源数据的LoadModel
     */
    @MainThread
    RequestResult loadDisabledNetwork(LoadModel loadModel);

    /**
     * 加载本地图片，结果由回调返回
     *
     * @param loadModel 包含本地资源数据的LoadModel
     */
    @MainThread
    RequestResult loadLocal(LoadModel loadModel);

    /**
     * 显示本地图片
     *
     * @param loadModel 包含本地资源数据的LoadModel
     */
    @MainThread
    RequestResult loadLocalView(LoadModel loadModel);

    /**
     * 禁用网络时加载网络图片，结果由回调返回
     *
     * @param loadModel 包含网络资源数据的LoadModel
     */
    @MainThread
    RequestResult loadDisabledCallback(LoadModel loadModel);

    /**
     * 下载并显示网络图片
     *
     * @param loadModel 包含网络资源数据的LoadModel
     */
    @MainThread
    RequestResult loadNetworkView(LoadModel loadModel);

    /**
     * 下载并显示支持质量参数的网络图片
     *
     * @param loadModel 包含网络资源数据的LoadModel
     */
    @MainThread
    RequestResult loadQualityView(LoadModel loadModel);
}
