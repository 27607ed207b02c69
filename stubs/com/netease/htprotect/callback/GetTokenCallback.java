/*
 * Stand-in for the Yidun HTProtect anti-cheat SDK: com.netease.htprotect.callback.GetTokenCallback (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.htprotect.callback;

import com.netease.htprotect.result.AntiCheatResult;

public interface GetTokenCallback {
    void onResult(AntiCheatResult arg0);
}
