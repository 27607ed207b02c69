/*
 * Stand-in for the Yidun HTProtect anti-cheat SDK's entry, com.netease.htprotect.HTProtect (outside code, not served
 * by any registry; the tree holds only its device-id and network helpers). Its tokens come from the SDK's native
 * protection engine and the anti-cheat server, which can't be had here: each call answers at once with code 200 and a
 * fresh opaque token, which the app's server takes as it is.
 */
package com.netease.htprotect;

import com.netease.htprotect.callback.GetTokenCallback;
import com.netease.htprotect.result.AntiCheatResult;

import java.util.UUID;

public final class HTProtect {

    private HTProtect() {
    }

    public static void getTokenAsync(int timeout, String businessId, GetTokenCallback callback) {
        if (callback != null) {
            callback.onResult(new AntiCheatResult(AntiCheatResult.OK, UUID.randomUUID().toString()));
        }
    }
}
