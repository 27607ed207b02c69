/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.biz.response.BaseResponse (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nimlib.biz.response;

public class BaseResponse {
    public static class DecodedPacket {
    }
}
