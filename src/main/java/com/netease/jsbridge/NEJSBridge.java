package com.netease.jsbridge;

/**
 * @file NEJSBridge
 */

public interface NEJSBridge {
    /**
     * call javascript registered handler
     */
    void callHandler(String handlerName, String data);

    /**
     * call javascript registered handler
     */
    void callHandler(String handlerName, CallBackFunction callBack);

    /**
     * call javascript registered handler
     */
    void callHandler(String handlerName, String data,
                            CallBackFunction callBack);

    /**
     * register handler,so that javascript can call it
     */
    void registerHandler(String handlerName, NEJBHandler handler);

    /**
     * cancel register handler.
     */
    void removeHandler(String handlerName);
}
