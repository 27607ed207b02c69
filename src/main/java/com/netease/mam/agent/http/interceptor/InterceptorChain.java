package com.netease.mam.agent.http.interceptor;

import com.netease.mam.agent.http.HttpRequest;

public interface InterceptorChain<T> {
    HttpRequest getRequest();
    void proceed(HttpRequest arg0);
}
