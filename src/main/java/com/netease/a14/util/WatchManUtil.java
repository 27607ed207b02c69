package com.netease.a14.util;

import com.netease.htprotect.HTProtect;
import com.netease.htprotect.callback.GetTokenCallback;

/**
 * Gets the anti-cheat (risk) token that binding and login requests carry.
 */
public class WatchManUtil {

    /** How long the anti-cheat SDK may take to issue a token. */
    private static final int TOKEN_TIMEOUT_MS = 3000;

    /**
     * Hands callback the token of the anti-cheat SDK (its code and token, or its failure). This
     * build names no business id of its own.
     */
    public static void setIriskToken(GetTokenCallback callback) {
        HTProtect.getTokenAsync(TOKEN_TIMEOUT_MS, null, callback);
    }
}
