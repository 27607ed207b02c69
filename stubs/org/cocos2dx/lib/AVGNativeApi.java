// Stand-in for org.cocos2dx.lib.AVGNativeApi, the JNI bridge into the Cocos2d-x AVG game engine (a native host program
// that is not rebuilt). No engine runs: calls are remembered where a caller reads them back (the app's answers to the
// engine's requests in order), the engine reports that it is not saving a profile, and request() makes a request of
// the app's script bridge (a static method of com.netease.avg.sdk.AvgSdkUtils, found by name as the engine finds it).
package org.cocos2dx.lib;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AVGNativeApi {
    /** The app's answers, each as {cmd, param, extendParam}. */
    public static final List<String[]> sCommands = new CopyOnWriteArrayList<>();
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
        sCommands.add(new String[]{cmd, param, extendParam});
    }

    /** The engine's script calls the app's bridge method with its arguments and request id. */
    public static void request(String method, String param, String requestId) throws ReflectiveOperationException {
        Class.forName("com.netease.avg.sdk.AvgSdkUtils").getMethod(method, String.class, String.class)
                .invoke(null, param, requestId);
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
