/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.biz.response.Response (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nimlib.biz.response;

public class Response {
    public static class ErrorResponse extends Response {
        private final Object header;
        private final int code;
        private ErrorResponse(Object header, int code) { this.header = header; this.code = code; }
        public static ErrorResponse create(Object header, int code) { return new ErrorResponse(header, code); }
        public Object getHeader() { return header; }
        public int getCode() { return code; }
    }
}
