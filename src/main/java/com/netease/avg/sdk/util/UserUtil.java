package com.netease.avg.sdk.util;

import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.sdk.UserInfo;

/**
 * The logged-in user as the game engine sees it.
 */
public class UserUtil {

    private static int sGameId;

    public static boolean isLogin() {
        return UserInfo.isIsLogin();
    }

    public static String getToken() {
        return AppTokenUtil.getToken();
    }

    /** The user's id, 0 when not logged in. */
    public static int getUid() {
        return UserInfo.getUId();
    }

    public static void setGameId(int gameId) {
        sGameId = gameId;
    }

    public static int getGameId() {
        return sGameId;
    }
}
