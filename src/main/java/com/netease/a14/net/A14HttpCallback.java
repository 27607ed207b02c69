package com.netease.a14.net;

import com.netease.avg.a13.net.HttpCallback;

/**
 * Answer of an A14HttpClient request: onSuccess with the parsed bean, or onFailure.
 */
public abstract class A14HttpCallback<T> extends HttpCallback<T> {

    public abstract void onSuccess(T response);

    @Override
    public void onResponse(T response) {
        onSuccess(response);
    }
}
