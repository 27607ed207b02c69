/*
 * Stand-in for the NetEase NOS upload SDK: com.netease.cloud.nos.android.core.CallRet (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.cloud.nos.android.core;

public class CallRet {
    public Object getHttpCode() { return null; }
    public Object getFileParam() { return null; }
    public Object getResponse() { return null; }
}
