/*
 * Runs a list of interceptors one after another. Each chain object knows its position and the
 * request it carries, and each interceptor continues the run by calling proceed on the chain it
 * was handed, which may carry a replaced request.
 */
package com.netease.mam.agent.http.interceptor;

import com.netease.mam.agent.http.HttpException2;

import java.util.List;

public class RealInterceptorChain<T> implements Interceptor.InterceptorChain<T> {
    private final List<Interceptor<T>> interceptors;
    private final int index;
    private T request;

    public RealInterceptorChain(T request, List<Interceptor<T>> interceptors, int index) {
        this.interceptors = interceptors;
        this.index = index;
        this.request = request;
    }

    @Override
    public void proceed(T request) throws HttpException2 {
        // Past the last interceptor proceed does nothing, and this is what ends the run.
        if (index >= interceptors.size()) return;

        RealInterceptorChain next = new RealInterceptorChain(request, interceptors, index + 1);
        Interceptor<T> interceptor = interceptors.get(index);
        interceptor.intercept(next);
    }

    @Override
    public T getRequest() {
        return request;
    }
}
