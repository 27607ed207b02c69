package com.netease.nimlib.sdk.nos;

import com.netease.nimlib.apt.annotation.NIMService;
import com.netease.nimlib.i.e;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.nos.model.NosTransferInfo;
import com.netease.nimlib.sdk.nos.model.NosTransferProgress;

/**
 * 网易云存储服务观察者
 */
@NIMService("网易云存储服务观察者")
@e
public interface NosServiceObserve {

    /**
     * 监听NOS传输进度通知
     *
     * @param observer 观察者回调
     * @param register true 表示注册，false表示注销
     */
    void observeNosTransferProgress(Observer<NosTransferProgress> observer, boolean register);

    /**
     * 监听NOS传输状态通知
     *
     * @param observer 观察者回调
     * @param register true 表示注册，false表示注销
     */
    void observeNosTransferStatus(Observer<NosTransferInfo> observer, boolean register);
}
