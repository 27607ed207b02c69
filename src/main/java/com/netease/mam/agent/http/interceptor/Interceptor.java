package com.netease.mam.agent.http.interceptor;

import com.netease.mam.agent.http.HttpException2;

/**
 * One step of the APM agent's request pipeline; it may change the request, then passes it on.
 */
public interface Interceptor<T> {
    void intercept(InterceptorChain<T> chain) throws HttpException2;

    interface InterceptorChain<T> {
        void proceed(T request) throws HttpException2;

        T getRequest();
    }
}
