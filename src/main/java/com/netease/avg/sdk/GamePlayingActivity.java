/*
 * Hosts one game-playing fragment, for either the native engine or H5, in a fullscreen activity
 * whose orientation comes from the launch intent. onCreate reads the screen and engine types,
 * fixes the orientation, hides the system bars and adds the fragment when NTAvg.sAppType is 1.
 * From then on, currentFragment receives QQ and Weibo share results, window focus changes and key
 * events, each routed by the fragment's concrete type. Back presses do nothing here.
 */
package com.netease.avg.sdk;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.netease.avg.sdk.util.SdkUtil;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.Tencent;

import org.cocos2dx.lib.Cocos2dxReflectionHelper;

public class GamePlayingActivity extends AppCompatActivity{

    private Fragment currentFragment;
    /**
     * Read from the intent in onCreate; 2 means portrait and any other value means landscape, with
     * 1 as the default.
     */
    private int playType;
    /**
     * 1 selects NativePlayingFragment and any other value selects H5PlayingFragment; it stays 1
     * when there is no intent or extra.
     */
    private int engineType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if(getIntent() != null) {
            playType = getIntent().getIntExtra(BasePlayingFragment.EXTRA_SCREEN_TYPE, 1);
            engineType = getIntent().getIntExtra(BasePlayingFragment.EXTRA_ENGINE_TYPE, 1);
        }
        // A playType of 2 locks portrait, while 1 (the default) or any other value locks
        // landscape; this is set before super.onCreate and setContentView.
        if (playType == 2) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onCreate(savedInstanceState);

        initSystemUi();
        setContentView(R.layout.playing_activity_layout);
        // For any other app type no fragment is added here, so currentFragment stays null and all
        // the routing below is skipped until addFragment is called.
        if (NTAvg.sAppType == 1) {
            addFragment(getIntent());
        }
    }

    /**
     * Builds the fragment from the given intent and adds it into container1; it relies on
     * engineType, which onCreate has already read.
     */
    public void addFragment(Intent intent){
        FragmentManager fm = this.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if(engineType == 1) {
            currentFragment = new NativePlayingFragment(intent);
        }else{
            currentFragment = new H5PlayingFragment(intent);
        }
        ft.add(R.id.container1, currentFragment);
        // Commits even after the activity state has been saved, accepting that this addition may
        // be lost on restore rather than throwing.
        ft.commitAllowingStateLoss();
    }

    public void removeFragment(){
        if(currentFragment != null){
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(currentFragment);
            ft.commitAllowingStateLoss();
        }
    }


    /**
     * Passes QQ SDK results to the current fragment, which acts as the listener; share result
     * codes under REQUEST_API also go through handleResultData.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (currentFragment != null && currentFragment instanceof NativePlayingFragment) {
            Tencent.onActivityResultData(requestCode, resultCode, data, (NativePlayingFragment) currentFragment);
            if (requestCode == Constants.REQUEST_API) {
                if (resultCode == Constants.REQUEST_QQ_SHARE
                        || resultCode == Constants.REQUEST_QZONE_SHARE
                        || resultCode == Constants.REQUEST_OLD_SHARE) {
                    Tencent.handleResultData(data, (NativePlayingFragment) currentFragment);
                }

            }
        }
        if (currentFragment != null && currentFragment instanceof H5PlayingFragment) {
            Tencent.onActivityResultData(requestCode, resultCode, data, (H5PlayingFragment) currentFragment);
            if (requestCode == Constants.REQUEST_API) {
                if (resultCode == Constants.REQUEST_QQ_SHARE
                        || resultCode == Constants.REQUEST_QZONE_SHARE
                        || resultCode == Constants.REQUEST_OLD_SHARE) {
                    Tencent.handleResultData(data, (H5PlayingFragment) currentFragment);
                }

            }
        }
    }

    // 接收到分享的intent，交给handler判断是否来自微博
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The Weibo handler is a shared static in SdkUtil; while it is unset, share result intents
        // are ignored.
        WbShareHandler shareHandler = SdkUtil.sWbShareHandler;
        if (shareHandler != null && currentFragment != null && currentFragment instanceof NativePlayingFragment) {
            shareHandler.doResultIntent(intent, (NativePlayingFragment) currentFragment);
        }
        if (shareHandler != null && currentFragment != null && currentFragment instanceof H5PlayingFragment) {
            shareHandler.doResultIntent(intent, (H5PlayingFragment) currentFragment);
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Only the native fragment is told about focus changes; an H5 fragment gets none.
        super.onWindowFocusChanged(hasFocus);
        if (currentFragment != null && currentFragment instanceof NativePlayingFragment) {
            ((NativePlayingFragment) currentFragment).handleWindowFocusChanged(hasFocus);
        }
    }


    /**
     * Without a super call, the default back handling, which would finish the activity, never
     * runs.
     */
    @Override
    public void onBackPressed() {

    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The fragment sees every key event first; returning true consumes the event, otherwise
        // normal dispatch continues.
        if (currentFragment != null && currentFragment instanceof NativePlayingFragment) {
            boolean remove = ((NativePlayingFragment) currentFragment).handleKeyEvent(event);
            if (remove) {
                return true;
            }
        } else if(currentFragment != null && currentFragment instanceof H5PlayingFragment){
            boolean remove = ((H5PlayingFragment) currentFragment).handleKeyEvent(event);
            if(remove){
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * On API 19 and up, looks up six View system UI flags by name through reflection and ORs them
     * into one mask for sticky immersive fullscreen with a hidden navigation bar. The mask is then
     * applied to the decor view.
     */
    protected void initSystemUi() {
        if (Build.VERSION.SDK_INT >= 19) {
            // If a flag lookup returns null, unboxing throws NullPointerException and the whole
            // setup is skipped, leaving the default bars.
            try {
                int nHideNav = (Integer)Cocos2dxReflectionHelper.getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION");
                int nFullscreen = (Integer)Cocos2dxReflectionHelper.getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN");
                int nHideNavHide = (Integer)Cocos2dxReflectionHelper.getConstantValue(View.class, "SYSTEM_UI_FLAG_HIDE_NAVIGATION");
                int nFullScreenHide = (Integer)Cocos2dxReflectionHelper.getConstantValue(View.class, "SYSTEM_UI_FLAG_FULLSCREEN");
                int nImmersiveSticky = (Integer)Cocos2dxReflectionHelper.getConstantValue(View.class, "SYSTEM_UI_FLAG_IMMERSIVE_STICKY");
                int uiOptions = ((Integer)Cocos2dxReflectionHelper.getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_STABLE")).intValue()|nHideNav|nFullscreen|nHideNavHide|nFullScreenHide|nImmersiveSticky;
                Object[] params = {uiOptions};
                Cocos2dxReflectionHelper.invokeInstanceMethod(getWindow().getDecorView(),
                        "setSystemUiVisibility", new Class[]{Integer.TYPE}, params);
            } catch (NullPointerException e) {

            }
        }
    }
}
