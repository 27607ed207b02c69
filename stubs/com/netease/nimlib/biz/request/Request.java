/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.biz.request.Request (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nimlib.biz.request;

public class Request {
    public Object getHeader() { return null; }
}
