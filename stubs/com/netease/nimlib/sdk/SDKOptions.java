/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.sdk.SDKOptions (outside code, not served by any registry).
 * Only the members the app calls: the options the SDK was initialised with.
 */
package com.netease.nimlib.sdk;

public class SDKOptions {
    public boolean qchatAutoSubscribe;
}
