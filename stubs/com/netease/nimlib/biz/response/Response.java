/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.biz.response.Response (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nimlib.biz.response;

public class Response {
    public static class ErrorResponse {
    }
    public static final int ErrorResponse = 0;
}
