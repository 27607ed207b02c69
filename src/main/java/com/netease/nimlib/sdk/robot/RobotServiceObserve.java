package com.netease.nimlib.sdk.robot;

import com.netease.nimlib.apt.annotation.NIMService;
import com.netease.nimlib.i.e;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.robot.model.RobotChangedNotify;

/**
 * Robot 相关的服务观察者接口
 */
@e
@NIMService("机器人服务观察者")
public interface RobotServiceObserve {

    /**
     * 注册/注销机器人变更通知观察者
     */
    void observeRobotChangedNotify(Observer<RobotChangedNotify> observer, boolean register);
}
