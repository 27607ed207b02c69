package com.netease.a14.callback;

/**
 * Result of an order created through AVG.createOrder: the server's answer as a JSON string.
 */
public interface TestCallBack {
    void onError(String s);

    void onSuccess(String s);
}
