package com.netease.avg.sdk.util;

import com.sina.weibo.sdk.share.WbShareHandler;

/**
 * Shared state and conversions of the game player SDK.
 */
public class SdkUtil {

    /** The Weibo share handler of the running game, which results of a Weibo share go to. */
    public static WbShareHandler sWbShareHandler;

    /** The server type as sent in logs: 0 and 1 are the release servers ("release"), others "test". */
    public static String convertServerType(int serverType) {
        return serverType == 0 || serverType == 1 ? "release" : "test";
    }
}
