package com.netease.nimlib.sdk.passthrough;

import com.netease.nimlib.apt.annotation.NIMService;
import com.netease.nimlib.i.e;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.passthrough.model.PassthroughNotifyData;

/**
 * 透传服务观察者协议
 */
@NIMService("透传服务观察者")
@e
public interface PassthroughServiceObserve {
    /**
     * 注册/注销事件接收观察者
     * <p>
     * 注册该接收观察者后，sdk 会通知您收到的透传通知
     *
     * @param observer 被观察者
     * @param register 是否注册
     */
    void observePassthroughNotify(Observer<PassthroughNotifyData> observer, boolean register);
}
