// Stand-in for org.cocos2dx.lib.AVGActivity, the Cocos2d-x AVG engine's activity registry (engine host, not rebuilt):
// holds the running engine activity and whether closing the engine has begun.
package org.cocos2dx.lib;

public class AVGActivity {
    private static AVGActivity sInstance;
    private boolean mCloseCocosEngineBegin;

    public static AVGActivity getInstance() {
        return sInstance;
    }

    static void setInstance(AVGActivity instance) {
        sInstance = instance;
    }

    public void setCloseCocosEngineBegin() {
        mCloseCocosEngineBegin = true;
    }

    public boolean isCloseCocosEngineBegin() {
        return mCloseCocosEngineBegin;
    }
}
