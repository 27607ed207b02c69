// Stand-in for org.cocos2dx.lib.AVGNativeApi, the JNI bridge into the Cocos2d-x AVG game engine (a native host program
// that is not rebuilt). No engine runs: calls are remembered where a caller reads them back, and the engine reports
// that it is not saving a profile.
package org.cocos2dx.lib;

public class AVGNativeApi {
    private static String sEnginePath;
    private static String sResPath;
    private static int sGameId;
    private static boolean sEngineOpen;

    public static boolean initCocosEngine(String cocosEnginePath) {
        sEngineOpen = true;
        return true;
    }

    public static boolean setupCocosEnginePath(String path) {
        sEnginePath = path;
        return true;
    }

    public static void setUserInfo(String userName, int loginType) {
    }

    public static void setGameId(int gameId) {
        sGameId = gameId;
    }

    public static int getGameId() {
        return sGameId;
    }

    public static String getEnginePath() {
        return sEnginePath;
    }

    public static String getResPath() {
        return sResPath;
    }

    public static boolean isEngineOpen() {
        return sEngineOpen;
    }

    public static void closeCocosEngine() {
        sEngineOpen = false;
    }

    public static void setCocosEngineLogPrint(boolean enable) {
    }

    public static void SDK2CppCommendApi(String cmd, String param, String extendParam) {
    }

    public static boolean isSavingProfile() {
        return false;
    }

    public static void storeNativeCrashInfo(String crashInfo) {
    }

    public static void setCocosEngineResPath(String resPath) {
        sResPath = resPath;
    }

    public static void makeCrash() {
    }
}
