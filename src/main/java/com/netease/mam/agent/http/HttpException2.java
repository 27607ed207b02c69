/*
 * Unchecked exception offering the four usual RuntimeException constructors, so callers need not
 * declare it.
 */
package com.netease.mam.agent.http;

public class HttpException2 extends RuntimeException {
    public HttpException2() { }
    public HttpException2(String message) { super(message); }
    public HttpException2(String message, Throwable cause) { super(message, cause); }
    public HttpException2(Throwable cause) { super(cause); }
}
