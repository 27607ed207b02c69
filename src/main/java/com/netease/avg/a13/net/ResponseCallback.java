package com.netease.avg.a13.net;

/**
 * Answer of a request made through Api; parsed like an HttpCallback's.
 */
public abstract class ResponseCallback<T> extends HttpCallback<T> {
}
