// Stand-in for org.cocos2dx.lib.AvgEngineApi, the Cocos2d-x AVG engine's static API (engine host, not rebuilt):
// forwards to AVGNativeApi, as AVGEngineApi does.
package org.cocos2dx.lib;

public class AvgEngineApi {
    public static boolean initCocosEngine(String cocosEnginePath) {
        return AVGNativeApi.initCocosEngine(cocosEnginePath);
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

    public static void closeCocosEngine() {
        AVGActivity activity = AVGActivity.getInstance();
        if (activity != null) {
            activity.setCloseCocosEngineBegin();
        }
        AVGNativeApi.closeCocosEngine();
    }

    public static void setCocosEngineLogPrint(boolean enable) {
        AVGNativeApi.setCocosEngineLogPrint(enable);
    }

    public static boolean isSavingProfile() {
        return AVGNativeApi.isSavingProfile();
    }
}
