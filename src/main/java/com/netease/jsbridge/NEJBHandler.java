/*
 * Receives a JavaScript request's data plus a responder for its reply.
 */
package com.netease.jsbridge;

/**
 * @file NEJBHandler
 */

public interface NEJBHandler {
    void handler(String data, CallBackFunction function);
}
