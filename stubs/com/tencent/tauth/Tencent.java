// Stand-in for com.tencent.tauth.Tencent (QQ open SDK; not served). QQ is an outside sign-in and share service: no QQ
// app answers here, so nothing is ever reported as signed in or shared unless QQ's own result intent says so. The
// result handlers pass on what a QQ result intent carries: an error code as onError, a response as onComplete, and a
// cancelled or empty result as onCancel.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.common.Constants;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    private final String appId;
    private final Context context;
    private String openId;
    private String accessToken;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context == null ? null : context.getApplicationContext();
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    public String getAppId() {
        return appId;
    }

    /** Signed in only once a QQ sign-in result has set the session. */
    public boolean isSessionValid() {
        return openId != null && accessToken != null;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void logout(Context context) {
        openId = null;
        accessToken = null;
    }

    /** QQ cannot be reached here: the listener is told the sign-in did not happen. */
    public int login(Activity activity, String scope, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(Constants.ERROR_UNKNOWN, "QQ is not available", null));
        }
        return -1;
    }

    public static boolean isSupportShareToQQ(Context context) {
        return false;
    }

    private static boolean isQQRequest(int requestCode) {
        return requestCode == Constants.REQUEST_API || requestCode == Constants.REQUEST_LOGIN
                || requestCode == Constants.REQUEST_QQ_SHARE || requestCode == Constants.REQUEST_QZONE_SHARE
                || requestCode == Constants.REQUEST_OLD_SHARE || requestCode == Constants.REQUEST_OLD_QZSHARE;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (!isQQRequest(requestCode)) {
            return false;
        }
        if (resultCode == Constants.ACTIVITY_CANCEL && data == null) {
            if (listener != null) {
                listener.onCancel();
            }
            return true;
        }
        return handleResultData(data, listener);
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        if (listener == null) {
            return false;
        }
        if (data == null) {
            listener.onCancel();
            return true;
        }
        int errorCode = data.getIntExtra(Constants.KEY_ERROR_CODE, 0);
        if (errorCode != 0) {
            listener.onError(new UiError(errorCode, data.getStringExtra(Constants.KEY_ERROR_MSG),
                    data.getStringExtra(Constants.KEY_ERROR_DETAIL)));
            return true;
        }
        String response = data.getStringExtra(Constants.KEY_RESPONSE);
        if (response == null) {
            listener.onCancel();
            return true;
        }
        try {
            listener.onComplete(new JSONObject(response));
        } catch (JSONException e) {
            listener.onError(new UiError(Constants.ERROR_JSON, "服务器返回数据格式有误!", response));
        }
        return true;
    }
}
