/*
 * Handles WeChat Open SDK callbacks for the login flow. Each creation builds and registers the API
 * with the Base64-decoded app id, and every incoming intent goes to handleIntent, which calls back
 * onReq or onResp. onResp records the authorization code in static fields on AVG and then closes
 * the activity.
 */
package com.netease.a13.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import com.netease.a13.AVG;
import com.netease.avg.sdk.Config;
import com.netease.avg.sdk.util.Base64Util;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements
        IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d("a13_wx", "onActivityResult");
        // Relies on api having been set in onCreate; the result intent is passed to the SDK for
        // dispatch.
        api.handleIntent(data,this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The app id is stored Base64-encoded in Config and decoded at each use, and the same id
        // goes to both create and register.
        api = WXAPIFactory.createWXAPI(this, Base64Util.decodeToString(Config.wechatAppId), true);
        api.registerApp(Base64Util.decodeToString(Config.wechatAppId));

        Log.d("a13_wx", "onCreate");
        try {
            // handleIntent returns false for an intent the SDK does not recognize, so the activity
            // closes at once; an exception is only printed and leaves it open.
            if (!api.handleIntent(getIntent(), this)) {
                Log.d("a13_wx", "参数不合法，未被SDK处理，退出");
                finish();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Log.d("a13_wx", "onNewIntent");

        // Replaces the stored intent so getIntent returns the new one, and the activity finishes
        // whatever handleIntent returns.
        setIntent(intent);
        api.handleIntent(intent, this);

        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d("a13_wx", "onResp");

        Log.d("a13_wx", ":"+resp.errCode);

        // Reset before the switch so that any non-success response leaves the code empty, while
        // the login type is set for every response.
        AVG.mLoginCode = "";
        AVG.mLoginType = 1;

        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                //微信应答成功
                try{
                    // If the response is not a SendAuth.Resp, the cast throws, the exception is
                    // swallowed and the code stays empty.
                    String code = ((SendAuth.Resp) resp).code;
                    AVG.mLoginCode = code;
                }catch (Exception e){
                }
                break;

            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //用户取消
                finish();
                break;

            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                //用户拒绝授权
                finish();
                break;

            default:
                break;
        }

        finish();
    }
}
