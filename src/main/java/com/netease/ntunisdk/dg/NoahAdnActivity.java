/*
 * Hosts the debug UI of the SdkDebugEnvoy singleton. If the singleton is not initialised, the
 * activity closes at once. Otherwise it hides the soft keyboard, pans the window on text input and
 * hands itself over to build the UI. Resume and destroy are passed on so the UI can refresh and
 * release.
 */
package com.netease.ntunisdk.dg;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.elravo.api.SdkDebugEnvoy;

public class NoahAdnActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!SdkDebugEnvoy.getInstance().isInit()) {
            finish();
            return;
        }
        Window window = getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }

        SdkDebugEnvoy.getInstance().createDebugUI(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SdkDebugEnvoy.getInstance().releaseDebugUI(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        SdkDebugEnvoy.getInstance().resumeDebugUI(this);
    }
}
