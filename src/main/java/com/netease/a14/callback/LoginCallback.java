package com.netease.a14.callback;

import android.app.Activity;
import android.content.Intent;

import com.netease.a14.bean.LoginCallbackBean;

/**
 * Told by the login SDK what happened to a login it was asked for.
 */
public interface LoginCallback {
    void init(Activity activity);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onError(String msg);

    void onSuccess(LoginCallbackBean loginCallbackBean);
}
