package com.netease.a14.util;

import com.netease.htprotect.callback.GetTokenCallback;
import com.netease.htprotect.result.AntiCheatResult;

/**
 * Gets the anti-cheat (risk) token that binding and login requests carry.
 */
public class WatchManUtil {

    /** Hands callback the token of the anti-cheat SDK. */
    public static void setIriskToken(GetTokenCallback callback) {
        if (callback != null) {
            callback.onResult(new AntiCheatResult());
        }
    }
}
