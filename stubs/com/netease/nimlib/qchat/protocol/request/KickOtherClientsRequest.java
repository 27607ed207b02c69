/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.qchat.protocol.request.KickOtherClientsRequest (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nimlib.qchat.protocol.request;

public class KickOtherClientsRequest {
    public KickOtherClientsRequest(Object arg0) { }
    public KickOtherClientsRequest() { }
}
