// Stand-in for org.cocos2dx.lib.AvgEngineActivity, the Cocos2d-x activity that hosts the AVG game engine (engine host,
// not rebuilt): a plain Activity whose init() (run from onCreate) builds the root FrameLayout mFrameLayout with an
// empty AVGGameView and shows it; onDestroy closes the engine, so the activity starts and exits without an engine.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AvgEngineActivity extends Activity {
    protected FrameLayout mFrameLayout = null;
    protected AVGGameView mGameView = null;
    private final AVGActivity mAvgActivity = new AVGActivity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AVGActivity.setInstance(mAvgActivity);
        init();
    }

    public void init() {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mFrameLayout = new FrameLayout(this);
        mFrameLayout.setLayoutParams(params);
        mGameView = new AVGGameView(this);
        mFrameLayout.addView(mGameView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(mFrameLayout);
    }

    public AVGGameView getGameView() {
        return mGameView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (AVGActivity.getInstance() == mAvgActivity) {
            AVGActivity.setInstance(null);
        }
        if (AVGNativeApi.isEngineOpen()) {
            AVGNativeApi.closeCocosEngine();
        }
    }
}
