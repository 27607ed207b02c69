package com.netease.mam.agent.http.interceptor;

/**
 * The rest of the interceptor pipeline, as seen from outside an interceptor.
 */
public interface InterceptorChain<T> extends Interceptor.InterceptorChain<T> {
}
