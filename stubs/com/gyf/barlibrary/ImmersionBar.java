// Stand-in for com.gyf.barlibrary.ImmersionBar (ImmersionBar 2.x; not served), also under its shrunk member names
// (a(Fragment) = with, a(boolean, float) = statusBarDarkFont, a() = init, c() = destroy). Hands on to the Window
// APIs: init() draws the content under a transparent status bar, with dark status-bar icons when asked for.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

public class ImmersionBar {
    private final Activity activity;
    private boolean darkFont;
    private float statusBarAlpha;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    public static ImmersionBar a(Fragment fragment) {
        return with(fragment);
    }

    /** Dark status-bar icons; statusAlpha is how much the bar is darkened where dark icons are unsupported. */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        darkFont = isDarkFont;
        statusBarAlpha = statusAlpha;
        return this;
    }

    public ImmersionBar a(boolean isDarkFont, float statusAlpha) {
        return statusBarDarkFont(isDarkFont, statusAlpha);
    }

    public void init() {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (darkFont) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    public void a() {
        init();
    }

    /** Nothing is held per activity, so there is nothing to release. */
    public void destroy() {
    }

    public void c() {
        destroy();
    }
}
