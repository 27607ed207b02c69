/*
 * Extends the inherited WeChat entry activity: after the parent's onCreate, it decodes the Base64
 * app id from Config, builds a WeChat Open SDK handle and registers that id.
 */
package com.netease.avg.vivo.wxapi;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.netease.avg.sdk.Config;
import com.netease.avg.sdk.util.Base64Util;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends com.netease.a13.wxapi.WXEntryActivity {
    private IWXAPI api;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The true argument asks the SDK to check the app signature; the id is decoded again for
        // registerApp.
        api = WXAPIFactory.createWXAPI(this, Base64Util.decodeToString(Config.wechatAppId), true);
        api.registerApp(Base64Util.decodeToString(Config.wechatAppId));
    }
}
