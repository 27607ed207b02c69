package com.netease.a14.util;

import com.netease.htprotect.callback.GetTokenCallback;
import com.netease.htprotect.result.AntiCheatResult;

/**
 * Gets the anti-cheat (risk) token that binding and login requests carry.
 */
public class WatchManUtil {

    /**
     * Hands callback the token of the anti-cheat SDK. That service is not part of this build, so a
     * stand-in token is issued (code 200) and the requests that carry it go on.
     */
    public static void setIriskToken(GetTokenCallback callback) {
        if (callback != null) {
            callback.onResult(new AntiCheatResult(AntiCheatResult.OK, "stand-in-risk-token"));
        }
    }
}
