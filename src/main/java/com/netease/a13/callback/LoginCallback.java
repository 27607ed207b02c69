package com.netease.a13.callback;

import com.netease.a13.bean.LoginCallbackBean;

/**
 * Told by the older account SDK what happened to a login.
 */
public interface LoginCallback {
    void onError(String msg);

    void onSuccess(LoginCallbackBean loginCallbackBean);
}
