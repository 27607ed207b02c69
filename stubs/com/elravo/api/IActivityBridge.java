// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.api.IActivityBridge, only the members the app calls.
// The SDK's side of a host activity: the activity forwards its lifecycle, keys and results to it.
package com.elravo.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

public interface IActivityBridge {
    void bindResources(Context context, Resources resources);

    void attachActivity(Activity activity, Resources resources);

    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onRestart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void finish();

    void onSaveInstanceState(Bundle outState);

    void onRestoreInstanceState(Bundle savedInstanceState);

    void onNewIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onWindowFocusChanged(boolean hasFocus);

    boolean onKeyDown(int keyCode, KeyEvent event);

    boolean onTouchEvent(MotionEvent event);

    /** True when the bridge handled the back press. */
    boolean onBackPressed();

    void onUserLeaveHint();

    void onAttachedToWindow();

    void onDetachedFromWindow();
}
