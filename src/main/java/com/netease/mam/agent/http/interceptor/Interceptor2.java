package com.netease.mam.agent.http.interceptor;

import com.netease.mam.agent.http.HttpException2;
import com.netease.mam.agent.http.HttpRequest;

public interface Interceptor2<T> {


















    void intercept(InterceptorChain<HttpRequest> arg0) throws HttpException2;
    void proceed(T arg0) throws HttpException2;
    T getRequest();
}
