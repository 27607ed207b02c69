/*
 * Static pass-through layer that forwards each engine request to the matching AVGNativeApi method
 * and returns its result unchanged. Most methods first write a debug line under the "avg" tag;
 * only closeCocosEngine does work of its own, marking the current AVGActivity before the native
 * close.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class AVGEngineApi {

    /**
     * The boolean comes straight from the native call, and the path is forwarded without any check
     * here.
     */
    public static boolean initCocosEngine(final String cocosEnginePath) {

        Log.d("avg", "AVGEngineApi, initCocosEngine");
        return AVGNativeApi.initCocosEngine(cocosEnginePath);
    }


    public static boolean setupCocosEnginePath(final String path) {

        Log.d("avg", "AVGEngineApi, setupCocosEnginePath");
        return AVGNativeApi.setupCocosEnginePath(path);
    }

    public static void setUserInfo(final String userName, final int loginType) {
        Log.d("avg", "AVGEngineApi, setUserInfo");
        AVGNativeApi.setUserInfo(userName, loginType);
    }

    public static void setGameId(final int gameId) {
        Log.d("avg", "AVGEngineApi, setGameId");
        AVGNativeApi.setGameId(gameId);
    }

    public static void closeCocosEngine() {
        Log.d("avg", "AVGEngineApi, closeCocosEngine");
        // getInstance can yield null, in which case the mark is skipped; otherwise it is set
        // before the native close begins.
        AVGActivity activity = AVGActivity.getInstance();
        if (activity != null) {
            activity.setCloseCocosEngineBegin();
        }
        AVGNativeApi.closeCocosEngine();
    }

    public static void setCocosEngineLogPrint(boolean enable) {
        Log.d("avg", "AVGEngineApi, setCocosEngineLogPrint");
        AVGNativeApi.setCocosEngineLogPrint(enable);
    }

    /**
     * Unlike most methods this one logs nothing, forwarding all three strings as given.
     */
    public static void SDK2CppCommendApi(final String cmd, final String param, final String extendParam) {
        AVGNativeApi.SDK2CppCommendApi(cmd, param, extendParam);
    }

    /**
     * Also unlogged; the answer is whatever the native side reports.
     */
    public static boolean isSavingProfile() {
        return AVGNativeApi.isSavingProfile();
    }

    public static void storeNativeCrashInfo(final String crashInfo) {
        Log.d("avg", "AVGEngineApi, storeNativeCrashInfo");
        AVGNativeApi.storeNativeCrashInfo(crashInfo);
    }

    public static void setCocosEngineResPath(final String resPath) {
        Log.d("avg", "AVGEngineApi, setCocosEngineResPath");
        AVGNativeApi.setCocosEngineResPath(resPath);
    }

    public static void makeCrash() {
        Log.d("avg", "AVGEngineApi, makeCrash");
        AVGNativeApi.makeCrash();
    }
}
