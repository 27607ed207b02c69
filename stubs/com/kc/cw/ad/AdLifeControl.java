// Stand-in for the OpenSet (KC) ad aggregation SDK (shipped under the renamed package com.kc): com.kc.cw.ad.AdLifeControl, only the members the app calls.
// An ad that follows its host's lifecycle, and can be cancelled and destroyed.
package com.kc.cw.ad;

public interface AdLifeControl {
    void cancel();

    void destroy();

    void onCreateLifeCycle();

    void onStartLifeCycle();

    void onRestartLifeCycle();

    void onResumeLifeCycle();

    void onPauseLifeCycle();

    void onStopLifeCycle();

    void onDestroyLifeCycle();
}
