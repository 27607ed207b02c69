/*
 * Builds an AnyThink init config that carries the Youdao app id under "app_id" and uses the shared
 * init manager as its initializer.
 */
package com.netease.avg.a13.youdao.adapter;

import com.anythink.core.api.ATInitConfig;

public class YoudaoATInitConfig extends ATInitConfig {
    public YoudaoATInitConfig(String appId) {
        paramMap.put("app_id", appId);
        initMediation = YoudaoATInitManager.getInstance();
    }

}
