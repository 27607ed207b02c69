package com.netease.a14.util;

import com.netease.avg.a13.util.ToastUtil;

/**
 * Toasts of the account SDK, shown through the app's ToastUtil.
 */
public class A14ToastUtil {

    private static final A14ToastUtil sInstance = new A14ToastUtil();

    public static A14ToastUtil getInstance() {
        return sInstance;
    }

    public void toast(String message) {
        ToastUtil.getInstance().toast(message);
    }
}
