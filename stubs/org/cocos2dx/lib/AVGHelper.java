// Stand-in for org.cocos2dx.lib.AVGHelper, the Cocos2d-x AVG engine's helper for hosting the engine in a fragment
// (engine host, not rebuilt): forwards to AVGNativeApi.
package org.cocos2dx.lib;

public class AVGHelper {
    public static boolean initCocosEngine(String json) {
        return AVGNativeApi.initCocosEngine(json);
    }

    public static boolean setupCocosEnginePath(String path) {
        return AVGNativeApi.setupCocosEnginePath(path);
    }

    public static void setUserInfo(String userName, int loginType) {
        AVGNativeApi.setUserInfo(userName, loginType);
    }

    public static void setGameId(int gameId) {
        AVGNativeApi.setGameId(gameId);
    }
}
